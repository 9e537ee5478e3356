/*
 * Holds typed references to thirteen views of the apply-voucher layout plus its root. bind looks
 * them up in field order, returns at the end of the labeled block only when all are found, and
 * otherwise throws NullPointerException naming the first missing id. The constructor is public and
 * performs no lookup, so only bind verifies the views.
 */
package com.jaldezo.qrissdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jaldezo.loprosdk.component.JaldezoSdkCompRecyclerView;
import com.jaldezo.loprosdk.component.JaldezoSdkCompToolbar;
import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompButtonErrorLabel;

/**
 * View binding for the jaldezo_sdk_lopro_apply_voucher layout (LoproApplyVoucherFragment): the
 * toolbar, the shimmer, the eligible and not-eligible sections with their lists and "view more"
 * rows, the empty layout and the bottom button.
 */
public final class JaldezoSdkLoproApplyVoucherBinding implements ViewBinding {
  /**
   * Public here as well as returned by getRoot, so callers can reach the root either way.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final JaldezoSdkCompToolbar toolbar;

  @NonNull
  public final ShimmerFrameLayout rvApplyVoucherShimmer;

  @NonNull
  public final LinearLayoutCompat llVoucherAll;

  /**
   * The two sections are LinearLayout, while llVoucherAll is LinearLayoutCompat. Each lookup is
   * cast to its field's type, so changing a tag's class in the layout needs the matching field
   * type here.
   */
  @NonNull
  public final LinearLayout llVoucherEligible;

  @NonNull
  public final JaldezoSdkCompRecyclerView rvLoproEligibleVoucher;

  @NonNull
  public final ConstraintLayout clViewMoreEligible;

  @NonNull
  public final TextView btnViewMoreEligible;

  @NonNull
  public final LinearLayout llVoucherNotEligible;

  @NonNull
  public final JaldezoSdkCompRecyclerView rvLoproNotEligibleVoucher;

  @NonNull
  public final ConstraintLayout clViewMoreNotEligible;

  @NonNull
  public final TextView btnViewMoreNotEligible;

  @NonNull
  public final ConstraintLayout emptyLayoutApplyVoucher;

  @NonNull
  public final JaldezoSdkCompButtonErrorLabel btnUsePromo;

  /**
   * Takes the views as given; nothing here checks them beyond the annotations.
   */
  public JaldezoSdkLoproApplyVoucherBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull JaldezoSdkCompToolbar toolbar,
      @NonNull ShimmerFrameLayout rvApplyVoucherShimmer,
      @NonNull LinearLayoutCompat llVoucherAll,
      @NonNull LinearLayout llVoucherEligible,
      @NonNull JaldezoSdkCompRecyclerView rvLoproEligibleVoucher,
      @NonNull ConstraintLayout clViewMoreEligible,
      @NonNull TextView btnViewMoreEligible,
      @NonNull LinearLayout llVoucherNotEligible,
      @NonNull JaldezoSdkCompRecyclerView rvLoproNotEligibleVoucher,
      @NonNull ConstraintLayout clViewMoreNotEligible,
      @NonNull TextView btnViewMoreNotEligible,
      @NonNull ConstraintLayout emptyLayoutApplyVoucher,
      @NonNull JaldezoSdkCompButtonErrorLabel btnUsePromo) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvApplyVoucherShimmer = rvApplyVoucherShimmer;
    this.llVoucherAll = llVoucherAll;
    this.llVoucherEligible = llVoucherEligible;
    this.rvLoproEligibleVoucher = rvLoproEligibleVoucher;
    this.clViewMoreEligible = clViewMoreEligible;
    this.btnViewMoreEligible = btnViewMoreEligible;
    this.llVoucherNotEligible = llVoucherNotEligible;
    this.rvLoproNotEligibleVoucher = rvLoproNotEligibleVoucher;
    this.clViewMoreNotEligible = clViewMoreNotEligible;
    this.btnViewMoreNotEligible = btnViewMoreNotEligible;
    this.emptyLayoutApplyVoucher = emptyLayoutApplyVoucher;
    this.btnUsePromo = btnUsePromo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JaldezoSdkLoproApplyVoucherBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so an early exit from the block leaves it naming the view
    // that failed.
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's descendants through each child in order, not the
      // root itself. A root that is not a ViewGroup makes every lookup null, so bind would fail at
      // the toolbar.
      JaldezoSdkCompToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_apply_voucher_shimmer;
      ShimmerFrameLayout rvApplyVoucherShimmer = ViewBindings.findChildViewById(rootView, id);
      if (rvApplyVoucherShimmer == null) {
        break missingId;
      }

      id = R.id.ll_voucher_all;
      LinearLayoutCompat llVoucherAll = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherAll == null) {
        break missingId;
      }

      id = R.id.ll_voucher_eligible;
      LinearLayout llVoucherEligible = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherEligible == null) {
        break missingId;
      }

      id = R.id.rv_lopro_eligible_voucher;
      // The result is cast to the variable's type as it is assigned, so a view of another class
      // under this id throws ClassCastException here rather than the missing-view exception.
      JaldezoSdkCompRecyclerView rvLoproEligibleVoucher = ViewBindings.findChildViewById(rootView, id);
      if (rvLoproEligibleVoucher == null) {
        break missingId;
      }

      id = R.id.cl_view_more_eligible;
      ConstraintLayout clViewMoreEligible = ViewBindings.findChildViewById(rootView, id);
      if (clViewMoreEligible == null) {
        break missingId;
      }

      id = R.id.btn_view_more_eligible;
      TextView btnViewMoreEligible = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMoreEligible == null) {
        break missingId;
      }

      id = R.id.ll_voucher_not_eligible;
      LinearLayout llVoucherNotEligible = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherNotEligible == null) {
        break missingId;
      }

      id = R.id.rv_lopro_not_eligible_voucher;
      JaldezoSdkCompRecyclerView rvLoproNotEligibleVoucher = ViewBindings.findChildViewById(rootView, id);
      if (rvLoproNotEligibleVoucher == null) {
        break missingId;
      }

      id = R.id.cl_view_more_not_eligible;
      ConstraintLayout clViewMoreNotEligible = ViewBindings.findChildViewById(rootView, id);
      if (clViewMoreNotEligible == null) {
        break missingId;
      }

      id = R.id.btn_view_more_not_eligible;
      TextView btnViewMoreNotEligible = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMoreNotEligible == null) {
        break missingId;
      }

      id = R.id.empty_layout_apply_voucher;
      ConstraintLayout emptyLayoutApplyVoucher = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutApplyVoucher == null) {
        break missingId;
      }

      id = R.id.btn_use_promo;
      JaldezoSdkCompButtonErrorLabel btnUsePromo = ViewBindings.findChildViewById(rootView, id);
      if (btnUsePromo == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed; a root that is not a
      // LinearLayoutCompat throws ClassCastException.
      return new JaldezoSdkLoproApplyVoucherBinding((LinearLayoutCompat) rootView, toolbar, rvApplyVoucherShimmer, llVoucherAll, llVoucherEligible, rvLoproEligibleVoucher, clViewMoreEligible, btnViewMoreEligible, llVoucherNotEligible, rvLoproNotEligibleVoucher, clViewMoreNotEligible, btnViewMoreNotEligible, emptyLayoutApplyVoucher, btnUsePromo);
    }
    // Example: a layout without btn_use_promo passes the first twelve lookups and leaves id at
    // R.id.btn_use_promo, so the message ends in "id/btn_use_promo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
