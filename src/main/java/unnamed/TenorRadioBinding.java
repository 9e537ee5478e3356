/*
 * Binds an already inflated view whose root is a LinearLayoutCompat containing a radio button with
 * id rb_tenor, such as a row the caller has created.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;

public final class TenorRadioBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RadioButton rbTenor;

    public TenorRadioBinding(@NonNull LinearLayoutCompat rootView, @NonNull RadioButton rbTenor) {
        this.rootView = rootView;
        this.rbTenor = rbTenor;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Does no inflation; it looks up rb_tenor among the given view's children and throws with that
     * id's resource name if it is absent, while a root of another type fails at the cast instead.
     */
    @NonNull
    public static TenorRadioBinding bind(@NonNull View view) {
        int id = R.id.rb_tenor;
        RadioButton rbTenor = ViewBindings.findChildViewById(view, id);
        if (rbTenor != null) {
            return new TenorRadioBinding((LinearLayoutCompat) view, rbTenor);
        } else {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

}
