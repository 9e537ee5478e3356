/*
 * Inflates the full-screen info dialog layout and exposes as public final fields its two buttons,
 * a Lottie animation, title and description labels, and a merchant block with a name and a
 * transaction date. The static inflate method is the only factory here. It inflates the layout
 * detached from any parent and looks up each child by id in a fixed order. It then either builds
 * the binding from all eight views or throws, naming the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldezo.qrissdk.R;
import com.google.android.material.button.MaterialButton;

public final class InfoFullscreenDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnOkFirst;

  @NonNull
  public final MaterialButton btnOkSecond;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout merchantInfo;

  @NonNull
  public final TextView nameMerchant;

  @NonNull
  public final TextView transactionDate;

  public InfoFullscreenDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnOkFirst, @NonNull MaterialButton btnOkSecond,
      @NonNull LottieAnimationView animation, @NonNull TextView labelDescription,
      @NonNull TextView labelTitle, @NonNull LinearLayout merchantInfo,
      @NonNull TextView nameMerchant, @NonNull TextView transactionDate) {
    this.rootView = rootView;
    this.btnOkFirst = btnOkFirst;
    this.btnOkSecond = btnOkSecond;
    this.animation = animation;
    this.labelDescription = labelDescription;
    this.labelTitle = labelTitle;
    this.merchantInfo = merchantInfo;
    this.nameMerchant = nameMerchant;
    this.transactionDate = transactionDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFullscreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root unattached, so the
    // caller must add getRoot to a dialog or container itself.
    View rootView = inflater.inflate(R.layout.dlg_info_fullscreen, null, false);
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      id = R.id.btnOkFirst;
      MaterialButton btnOkFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnOkFirst == null) {
        break missingId;
      }

      id = R.id.btnOkSecond;
      MaterialButton btnOkSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnOkSecond == null) {
        break missingId;
      }

      // The animation field is filled from the imgIcon id, not from an id called animation, so
      // layout edits must keep imgIcon on the Lottie view.
      id = R.id.imgIcon;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.labelDescription;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.ll_merchant_info;
      LinearLayout merchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (merchantInfo == null) {
        break missingId;
      }

      id = R.id.tv_name_merchant;
      TextView nameMerchant = ViewBindings.findChildViewById(rootView, id);
      if (nameMerchant == null) {
        break missingId;
      }

      id = R.id.tv_transaction_date;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat; any other root
      // type fails here with a ClassCastException rather than the missing-view error.
      return new InfoFullscreenDialogBinding((LinearLayoutCompat) rootView, btnOkFirst, btnOkSecond,
          animation, labelDescription, labelTitle, merchantInfo, nameMerchant, transactionDate);
    }
    // Only the first failed lookup is reported. If both imgIcon and labelTitle were absent, the
    // block would stop at imgIcon and the message would end with that id's full name in
    // package:id/entry form. getResourceName itself throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
