/*
 * Holds typed references to a LinearLayout form with a MaterialButton, a TextInputEditText and a
 * text label, all handed ready-made to the constructor. getRoot returns that LinearLayout for
 * attaching.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class InputFieldBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextView text;

    /**
     * labelTitle and layoutPaymentPassword are declared non-null but are not kept in any field.
     */
    public InputFieldBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
            @NonNull TextInputEditText inputField, @NonNull TextView text,
            @NonNull TextView labelTitle, @NonNull LinearLayout layoutPaymentPassword) {
        // Fields are final and assigned once here, so a binding keeps pointing at the same views
        // for its whole life; a re-inflated layout needs a new binding.
        this.root = rootView;
        this.button = button;
        this.inputField = inputField;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }


}
