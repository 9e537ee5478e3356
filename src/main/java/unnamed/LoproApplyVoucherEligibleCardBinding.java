/*
 * Inflates or binds one eligible voucher card and keeps typed references to its nine required
 * children and its LinearLayoutCompat root. inflate creates the card with the parent's layout
 * parameters, adds it when asked and passes it to bind. bind looks up each id in order and stops
 * at the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldezo.qrissdk.R;

/**
 * Binding for one eligible voucher card (lopro_apply_voucher_eligible_card): logo, title, the
 * cashback and minimum-transaction lines, the payment-method badges, "Lihat detail" and the
 * selection radio inside the clickable card content.
 */
public final class LoproApplyVoucherEligibleCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat cardContent;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitleVoucher;

  @NonNull
  public final TextView tvMaxCashbackInfo;

  @NonNull
  public final TextView tvMinTrxInfo;

  @NonNull
  public final TextView cardAp;

  @NonNull
  public final TextView cardPl;

  @NonNull
  public final TextView tvLihatDetail;

  @NonNull
  public final RadioButton rbSelectVoucher;

  public LoproApplyVoucherEligibleCardBinding(@NonNull LinearLayoutCompat root,
      @NonNull LinearLayoutCompat cardContent,
      @NonNull ImageView ivLogo,
      @NonNull TextView tvTitleVoucher,
      @NonNull TextView tvMaxCashbackInfo,
      @NonNull TextView tvMinTrxInfo,
      @NonNull TextView cardAp,
      @NonNull TextView cardPl,
      @NonNull TextView tvLihatDetail,
      @NonNull RadioButton rbSelectVoucher) {
    this.root = root;
    this.cardContent = cardContent;
    this.ivLogo = ivLogo;
    this.tvTitleVoucher = tvTitleVoucher;
    this.tvMaxCashbackInfo = tvMaxCashbackInfo;
    this.tvMinTrxInfo = tvMinTrxInfo;
    this.cardAp = cardAp;
    this.cardPl = cardPl;
    this.tvLihatDetail = tvLihatDetail;
    this.rbSelectVoucher = rbSelectVoucher;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static LoproApplyVoucherEligibleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the card's
    // root from parent, while adding the view is left to the next step.
    View root = inflater.inflate(R.layout.lopro_apply_voucher_eligible_card, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as inflate above. The root must be a LinearLayoutCompat
   * that holds every id below.
   */
  @NonNull
  public static LoproApplyVoucherEligibleCardBinding bind(@NonNull View rootView) {
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      // card_content is searched only among the descendants, so the root's own id never satisfies
      // it, and the card root and card_content are separate views.
      id = R.id.card_content;
      LinearLayoutCompat cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_title_voucher;
      TextView tvTitleVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVoucher == null) {
        break missingId;
      }

      id = R.id.tv_max_cashback_info;
      TextView tvMaxCashbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCashbackInfo == null) {
        break missingId;
      }

      id = R.id.tv_min_trx_info;
      TextView tvMinTrxInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTrxInfo == null) {
        break missingId;
      }

      id = R.id.card_ap;
      TextView cardAp = ViewBindings.findChildViewById(rootView, id);
      if (cardAp == null) {
        break missingId;
      }

      id = R.id.card_pl;
      TextView cardPl = ViewBindings.findChildViewById(rootView, id);
      if (cardPl == null) {
        break missingId;
      }

      id = R.id.tv_lihat_detail;
      TextView tvLihatDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatDetail == null) {
        break missingId;
      }

      // The radio button is the last lookup. For example, a card layout without rb_select_voucher
      // passes eight lookups and then throws naming rb_select_voucher.
      id = R.id.rb_select_voucher;
      RadioButton rbSelectVoucher = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectVoucher == null) {
        break missingId;
      }

      // The root cast happens after every lookup, so a root of another type throws
      // ClassCastException and not the missing-view error.
      return new LoproApplyVoucherEligibleCardBinding((LinearLayoutCompat) rootView, cardContent, ivLogo, tvTitleVoucher, tvMaxCashbackInfo, tvMinTrxInfo, cardAp, cardPl, tvLihatDetail, rbSelectVoucher);
    }
    // Reached only through a break, so id names the first missing resource in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
