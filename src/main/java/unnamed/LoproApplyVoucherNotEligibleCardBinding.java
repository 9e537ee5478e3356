/*
 * Inflates or binds one voucher card shown as not usable and keeps typed references to its seven
 * required children and its LinearLayoutCompat root. inflate builds the card with the parent's
 * layout parameters, adds it to the parent when asked and passes it to bind. bind looks up each id
 * in order and throws on the first one absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldezo.qrissdk.R;

/**
 * Binding for one voucher card that cannot be used (lopro_apply_voucher_not_eligible_card): the
 * same lines and badges as the eligible card, without selection.
 */
public final class LoproApplyVoucherNotEligibleCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitleVoucher;

  @NonNull
  public final TextView tvMaxCashbackInfo;

  @NonNull
  public final TextView tvMinTrxInfo;

  /**
   * Read from card_ap_not_eli rather than card_ap. The eligible card's binding looks up the other
   * id, so each binding fits only its own layout.
   */
  @NonNull
  public final TextView cardApNotEli;

  @NonNull
  public final TextView cardPlNotEli;

  @NonNull
  public final TextView tvLihatDetail;

  public LoproApplyVoucherNotEligibleCardBinding(@NonNull LinearLayoutCompat root,
      @NonNull ImageView ivLogo,
      @NonNull TextView tvTitleVoucher,
      @NonNull TextView tvMaxCashbackInfo,
      @NonNull TextView tvMinTrxInfo,
      @NonNull TextView cardApNotEli,
      @NonNull TextView cardPlNotEli,
      @NonNull TextView tvLihatDetail) {
    this.root = root;
    this.ivLogo = ivLogo;
    this.tvTitleVoucher = tvTitleVoucher;
    this.tvMaxCashbackInfo = tvMaxCashbackInfo;
    this.tvMinTrxInfo = tvMinTrxInfo;
    this.cardApNotEli = cardApNotEli;
    this.cardPlNotEli = cardPlNotEli;
    this.tvLihatDetail = tvLihatDetail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static LoproApplyVoucherNotEligibleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies LayoutParams for the root without the inflater attaching it, and
    // attaching is done below only when asked.
    View root = inflater.inflate(R.layout.lopro_apply_voucher_not_eligible_card, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the eligible card, no card_content or rb_select_voucher is looked up, so a layout that
   * lacks them still binds.
   */
  @NonNull
  public static LoproApplyVoucherNotEligibleCardBinding bind(@NonNull View rootView) {
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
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

      id = R.id.card_ap_not_eli;
      TextView cardApNotEli = ViewBindings.findChildViewById(rootView, id);
      if (cardApNotEli == null) {
        break missingId;
      }

      id = R.id.card_pl_not_eli;
      TextView cardPlNotEli = ViewBindings.findChildViewById(rootView, id);
      if (cardPlNotEli == null) {
        break missingId;
      }

      // This is the last lookup: a layout missing tv_lihat_detail passes six lookups and then
      // throws naming that id.
      id = R.id.tv_lihat_detail;
      TextView tvLihatDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatDetail == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root that is not a LinearLayoutCompat throws
      // ClassCastException instead.
      return new LoproApplyVoucherNotEligibleCardBinding((LinearLayoutCompat) rootView, ivLogo, tvTitleVoucher, tvMaxCashbackInfo, tvMinTrxInfo, cardApNotEli, cardPlNotEli, tvLihatDetail);
    }
    // id holds the first id not found, since each step assigns it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
