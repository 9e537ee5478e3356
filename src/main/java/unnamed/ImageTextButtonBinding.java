/*
 * Wraps a LinearLayout row holding a MaterialButton, an image and a text label. Callers pass views
 * they have already found to the constructor and read them back through final fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ImageTextButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public ImageTextButtonBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton button, @NonNull MaterialButton inputField,
            @NonNull ImageView image, @NonNull TextView text, @NonNull LinearLayout whole_layout,
            @NonNull TextView textView3) {
        // rootView is kept as root and returned unchanged by getRoot.
        this.root = rootView;
        this.button = button;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
