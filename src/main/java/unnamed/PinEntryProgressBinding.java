package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding for a PIN entry with a progress indicator, built only through its constructor.
 */
public final class PinEntryProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final PinEntryEditText pinEntry;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * textThird, whole_layout and pinEntryLayout are declared non-null but not stored. The six
     * remaining views become fields.
     */
    public PinEntryProgressBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton button, @NonNull TextView textFirst,
            @NonNull TextView textSecond, @NonNull TextView textThird,
            @NonNull LinearLayout whole_layout, @NonNull PinEntryEditText pinEntry,
            @NonNull LinearLayout pinEntryLayout, @NonNull CircularProgressIndicator progressIndicator) {
        this.root = rootView;
        this.button = button;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.pinEntry = pinEntry;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
