/*
 * Inflates the comp_keyboardpin_view layout and wraps its digit and delete buttons as typed fields
 * of a PIN keypad. inflate looks up every required child by id in a fixed order. Only when all of
 * them are found does it call the constructor, which keeps the root, the eleven buttons and the
 * cl_delete layout. A missing id ends the search at once and is reported through an exception
 * naming that resource. getRoot and getRootLayout both return the same root, one typed as View and
 * one as ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;

public final class CompKeyboardPinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton deleteButton;

    @NonNull
    public final AppCompatButton eightButton;

    @NonNull
    public final AppCompatButton fiveButton;

    @NonNull
    public final AppCompatButton fourButton;

    @NonNull
    public final AppCompatButton nineButton;

    @NonNull
    public final AppCompatButton oneButton;

    @NonNull
    public final AppCompatButton sevenButton;

    @NonNull
    public final AppCompatButton sixButton;

    @NonNull
    public final AppCompatButton threeButton;

    @NonNull
    public final AppCompatButton twoButton;

    @NonNull
    public final AppCompatButton zeroButton;

    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Fields take rootLayout, the eleven buttons and clDelete, which is exposed as
     * containerLayout. Each field is final, so a binding always points at the views of the one
     * tree it was built from.
     */
    public CompKeyboardPinBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton deleteButton, @NonNull AppCompatButton eightButton,
            @NonNull AppCompatButton fiveButton, @NonNull AppCompatButton fourButton,
            @NonNull AppCompatButton nineButton, @NonNull AppCompatButton oneButton,
            @NonNull AppCompatButton sevenButton, @NonNull AppCompatButton sixButton,
            @NonNull AppCompatButton threeButton, @NonNull AppCompatButton twoButton,
            @NonNull AppCompatButton zeroButton, @NonNull ConstraintLayout clDelete,
            @NonNull ConstraintLayout clFirst, @NonNull ConstraintLayout clFourth,
            @NonNull ConstraintLayout nextRoot, @NonNull ConstraintLayout clSecond,
            @NonNull ConstraintLayout clThird, @NonNull View viewEmpty) {
        this.root = rootLayout;
        this.deleteButton = deleteButton;
        this.eightButton = eightButton;
        this.fiveButton = fiveButton;
        this.fourButton = fourButton;
        this.nineButton = nineButton;
        this.oneButton = oneButton;
        this.sevenButton = sevenButton;
        this.sixButton = sixButton;
        this.threeButton = threeButton;
        this.twoButton = twoButton;
        this.zeroButton = zeroButton;
        this.containerLayout = clDelete;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CompKeyboardPinBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root unattached, so the
        // caller decides where to add it. The layout_ attributes on that root take effect only
        // once it gets a parent.
        View root = inflater.inflate(R.layout.comp_keyboardpin_view, null, false);

        // id is declared outside the labeled block so that, after a break, it still holds the id
        // whose lookup failed.
        int id;
        MissingId:
        {
            // Setting id before each lookup is what lets the failure path name the right view; the
            // checks run top to bottom and stop at the first null.
            id = R.id.btn_delete;
            AppCompatButton deleteButton = ViewBindings.findChildViewById(root, id);
            if (deleteButton == null) {
                break MissingId;
            }

            id = R.id.btn_eight;
            AppCompatButton eightButton = ViewBindings.findChildViewById(root, id);
            if (eightButton == null) {
                break MissingId;
            }

            // Example: if btn_delete and btn_eight exist but btn_five does not, the block exits
            // here with id equal to R.id.btn_five and none of the later lookups run.
            id = R.id.btn_five;
            AppCompatButton fiveButton = ViewBindings.findChildViewById(root, id);
            if (fiveButton == null) {
                break MissingId;
            }

            id = R.id.btn_four;
            AppCompatButton fourButton = ViewBindings.findChildViewById(root, id);
            if (fourButton == null) {
                break MissingId;
            }

            id = R.id.btn_nine;
            AppCompatButton nineButton = ViewBindings.findChildViewById(root, id);
            if (nineButton == null) {
                break MissingId;
            }

            id = R.id.btn_one;
            AppCompatButton oneButton = ViewBindings.findChildViewById(root, id);
            if (oneButton == null) {
                break MissingId;
            }

            id = R.id.btn_seven;
            AppCompatButton sevenButton = ViewBindings.findChildViewById(root, id);
            if (sevenButton == null) {
                break MissingId;
            }

            id = R.id.btn_six;
            AppCompatButton sixButton = ViewBindings.findChildViewById(root, id);
            if (sixButton == null) {
                break MissingId;
            }

            id = R.id.btn_three;
            AppCompatButton threeButton = ViewBindings.findChildViewById(root, id);
            if (threeButton == null) {
                break MissingId;
            }

            id = R.id.btn_two;
            AppCompatButton twoButton = ViewBindings.findChildViewById(root, id);
            if (twoButton == null) {
                break MissingId;
            }

            id = R.id.btn_zero;
            AppCompatButton zeroButton = ViewBindings.findChildViewById(root, id);
            if (zeroButton == null) {
                break MissingId;
            }

            id = R.id.cl_delete;
            ConstraintLayout clDelete = ViewBindings.findChildViewById(root, id);
            if (clDelete == null) {
                break MissingId;
            }

            id = R.id.cl_first;
            ConstraintLayout clFirst = ViewBindings.findChildViewById(root, id);
            if (clFirst == null) {
                break MissingId;
            }

            id = R.id.cl_fourth;
            ConstraintLayout clFourth = ViewBindings.findChildViewById(root, id);
            if (clFourth == null) {
                break MissingId;
            }

            // The root is cast here, before the cl_second lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException even if every remaining view exists; the
            // result is passed as nextRoot.
            ConstraintLayout nextRoot = (ConstraintLayout) root;
            id = R.id.cl_second;
            ConstraintLayout clSecond = ViewBindings.findChildViewById(root, id);
            if (clSecond == null) {
                break MissingId;
            }

            id = R.id.cl_third;
            ConstraintLayout clThird = ViewBindings.findChildViewById(root, id);
            if (clThird == null) {
                break MissingId;
            }

            id = R.id.view_empty;
            View viewEmpty = ViewBindings.findChildViewById(root, id);
            if (viewEmpty == null) {
                break MissingId;
            }

            // Reached only when every lookup above returned non-null, so each @NonNull constructor
            // parameter gets a real view; root is cast again for the first argument.
            return new CompKeyboardPinBinding((ConstraintLayout) root, deleteButton, eightButton, fiveButton, fourButton, nineButton, oneButton, sevenButton, sixButton, threeButton, twoButton, zeroButton, clDelete, clFirst, clFourth, nextRoot, clSecond, clThird, viewEmpty);
        }
        // getResourceName yields the full package:type/entry name, so a missing btn_five gives a
        // message ending in id/btn_five; throwing here means no partly filled binding is ever
        // returned.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Same object as getRoot, typed as ConstraintLayout so callers need no cast.
        return root;
    }
}
