package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.jaldezo.loprosdk.component.JaldezoSdkCompToolbar;
import com.jaldezo.paylatersdk.component.keyboardpin.CompKeyboardPinView;

/**
 * Binds the PIN screen: a custom keyboard view, the PIN entry field, a toolbar and a content
 * label. There is no inflate or bind helper, so the caller supplies views already found in one
 * layout.
 */
public final class PinEntryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CompKeyboardPinView keyboardPinView;

    @NonNull
    public final PinEntryEditText pinEntryEditText;

    @NonNull
    public final JaldezoSdkCompToolbar toolbar;

    @NonNull
    public final TextView tvContent;

    public PinEntryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull CompKeyboardPinView compKeyboardPinView,
            @NonNull ImageView imageView,
            @NonNull PinEntryEditText pinEntryEditText,
            @NonNull JaldezoSdkCompToolbar jaldezoSdkCompToolbar,
            @NonNull TextView tvContent,
            @NonNull TextView tvRegisterPin
    ) {
        // The first ConstraintLayout argument becomes the root returned by getRoot, not the second
        // one.
        this.rootView = rootView;
        this.keyboardPinView = compKeyboardPinView;
        this.pinEntryEditText = pinEntryEditText;
        this.toolbar = jaldezoSdkCompToolbar;
        this.tvContent = tvContent;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
