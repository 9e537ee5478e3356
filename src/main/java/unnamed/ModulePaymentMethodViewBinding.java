/*
 * Inflates the payment method layout, finds each required child by id, and builds a nested binding
 * for the included shimmer placeholder before it finishes the outer lookups. Two labeled blocks
 * share the failure path. The outer missingId block covers the whole layout, and the inner
 * missingShimmerId block covers only the shimmer subtree; each ends in a NullPointerException
 * naming the first id it could not find. The constructor only assigns, so inflate is where
 * presence is checked. Callers get a FrameLayout root through getRoot and the typed children
 * through the public final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompTextViewLoading;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public final class ModulePaymentMethodViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the View that inflate returns; getRoot hands back this
   * same object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnActivate;

  /**
   * Its layout id differs from the field name, so trace it from the R.id used in inflate rather
   * than by name.
   */
  @NonNull
  public final JaldezoSdkCompTextViewLoading errorAmount;

  /**
   * Found by searching the whole inflated tree; the shimmer layout uses the same id for a view of
   * its own.
   */
  @NonNull
  public final ImageView ivMaucash;

  @NonNull
  public final ImageView iconBalanceLogo;

  @NonNull
  public final JaldezoSdkCompTextViewLoading labelAmount;

  @NonNull
  public final TextView labelBalanceTitle;

  /**
   * A nested binding, not a View. Its views are reached through its own fields, and its root
   * through its getRoot.
   */
  @NonNull
  public final PaymentMethodShimmerBinding layoutPaymentMethodShimmer;

  @NonNull
  public final TextView limitAmount;

  @NonNull
  public final LinearLayoutCompat llFooterInfo;

  @NonNull
  public final TextView maupaylaterTitle;

  /**
   * Field names are camel case while many of the layout ids use underscores, so search by the id
   * in inflate when tracing a field back to the layout.
   */
  @NonNull
  public final LinearLayoutCompat payMethodJaldezo;

  @NonNull
  public final LinearLayoutCompat payMethodPaylater;

  @NonNull
  public final TextView paylaterErrorMessage;

  @NonNull
  public final ImageView radiobuttonJaldezo;

  @NonNull
  public final ImageView radiobuttonCheckJaldezo;

  @NonNull
  public final ImageView radiobuttonCheckPaylater;

  @NonNull
  public final ImageView radiobuttonPaylater;

  /**
   * Argument order must match the call in inflate. Several neighbours share a type (ImageView,
   * LinearLayoutCompat, TextView), so a swap still compiles and binds the wrong view.
   */
  public ModulePaymentMethodViewBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnActivate,
      @NonNull JaldezoSdkCompTextViewLoading errorAmount, @NonNull ImageView ivMaucash,
      @NonNull ImageView iconBalanceLogo, @NonNull ImageView ivVerified,
      @NonNull JaldezoSdkCompTextViewLoading labelAmount, @NonNull TextView labelBalanceTitle,
      @NonNull LinearLayoutCompat layoutPaymentMethod,
      @NonNull PaymentMethodShimmerBinding layoutPaymentMethodShimmer,
      @NonNull TextView limitAmount, @NonNull LinearLayoutCompat llFooterInfo,
      @NonNull TextView maupaylaterTitle, @NonNull LinearLayoutCompat payMethodJaldezo,
      @NonNull LinearLayoutCompat payMethodPaylater, @NonNull TextView paylaterErrorMessage,
      @NonNull ImageView radiobuttonJaldezo, @NonNull FrameLayout radiobuttonJaldezoContainer,
      @NonNull ImageView radiobuttonCheckJaldezo, @NonNull ImageView radiobuttonCheckPaylater,
      @NonNull ImageView radiobuttonPaylater) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.errorAmount = errorAmount;
    this.ivMaucash = ivMaucash;
    this.iconBalanceLogo = iconBalanceLogo;
    this.labelAmount = labelAmount;
    this.labelBalanceTitle = labelBalanceTitle;
    this.layoutPaymentMethodShimmer = layoutPaymentMethodShimmer;
    this.limitAmount = limitAmount;
    this.llFooterInfo = llFooterInfo;
    this.maupaylaterTitle = maupaylaterTitle;
    this.payMethodJaldezo = payMethodJaldezo;
    this.payMethodPaylater = payMethodPaylater;
    this.paylaterErrorMessage = paylaterErrorMessage;
    this.radiobuttonJaldezo = radiobuttonJaldezo;
    this.radiobuttonCheckJaldezo = radiobuttonCheckJaldezo;
    this.radiobuttonCheckPaylater = radiobuttonCheckPaylater;
    this.radiobuttonPaylater = radiobuttonPaylater;
  }

  /**
   * Returns the FrameLayout type, narrower than ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding with every field set, or throws: NullPointerException for a missing id,
   * ClassCastException from a root cast.
   */
  @NonNull
  public static ModulePaymentMethodViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root detached, with no layout
    // params from a parent; the caller adds it to a container.
    View view = inflater.inflate(R.layout.module_payment_method_view, null, false);
    // Holds the id of the outer lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: btn_activate is
      // checked first and radiobuttonPaylater last.
      id = R.id.btn_activate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(view, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.errorAmountJaldezo;
      JaldezoSdkCompTextViewLoading errorAmount = ViewBindings.findChildViewById(view, id);
      if (errorAmount == null) {
        break missingId;
      }

      id = R.id.ic_maucash;
      ImageView ivMaucash = ViewBindings.findChildViewById(view, id);
      if (ivMaucash == null) {
        break missingId;
      }

      id = R.id.iconBalanceLogo;
      ImageView iconBalanceLogo = ViewBindings.findChildViewById(view, id);
      if (iconBalanceLogo == null) {
        break missingId;
      }

      id = R.id.ivVerified;
      ImageView ivVerified = ViewBindings.findChildViewById(view, id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.labelAmountJaldezo;
      JaldezoSdkCompTextViewLoading labelAmount = ViewBindings.findChildViewById(view, id);
      if (labelAmount == null) {
        break missingId;
      }

      id = R.id.labelBalanceTitle;
      TextView labelBalanceTitle = ViewBindings.findChildViewById(view, id);
      if (labelBalanceTitle == null) {
        break missingId;
      }

      id = R.id.layoutPaymentMethod;
      LinearLayoutCompat layoutPaymentMethod = ViewBindings.findChildViewById(view, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }

      id = R.id.layoutPaymentMethodShimmer;
      // Looked up as a plain View because only its subtree is searched below. It is cast to
      // LinearLayoutCompat only after eight shimmer lookups succeed.
      View layoutPaymentMethodShimmer = ViewBindings.findChildViewById(view, id);
      if (layoutPaymentMethodShimmer == null) {
        break missingId;
      }

      // Bind the included shimmer placeholder layout; its missing views are reported against it
      int shimmerId;
      // A failed lookup here breaks only this inner block. shimmerId is left set and id still
      // holds layoutPaymentMethodShimmer, so the throw after the block names the shimmer child
      // that is absent.
      missingShimmerId: {
        // The id is the same as the outer icon lookup, but the search is limited to
        // layoutPaymentMethodShimmer, so it returns the copy inside the placeholder.
        shimmerId = R.id.ic_maucash;
        ImageView shimmerIcMaucash = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerIcMaucash == null) {
          break missingShimmerId;
        }

        // The shimmer ids from here on are not reused in the outer lookups, yet they are still
        // searched only inside the placeholder's subtree.
        shimmerId = R.id.shimmerBalanceAmountLabel;
        ShimmerFrameLayout shimmerBalanceAmountLabel = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerBalanceAmountLabel == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerBalanceAmountLabelHolder;
        FrameLayout shimmerBalanceAmountLabelHolder = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerBalanceAmountLabelHolder == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerBalanceCheck;
        ShimmerFrameLayout shimmerBalanceCheck = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerBalanceCheck == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerBalanceCheckHolder;
        FrameLayout shimmerBalanceCheckHolder = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerBalanceCheckHolder == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerBalanceIcon;
        ShimmerFrameLayout shimmerBalanceIcon = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerBalanceIcon == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerBalanceTitle;
        ShimmerFrameLayout shimmerBalanceTitle = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerBalanceTitle == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerBalanceTitleHolder;
        FrameLayout shimmerBalanceTitleHolder = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerBalanceTitleHolder == null) {
          break missingShimmerId;
        }

        // The cast comes in the middle of the sequence. If the shimmer root is not a
        // LinearLayoutCompat, a ClassCastException is thrown here and the later shimmer ids are
        // never checked.
        LinearLayoutCompat shimmerRoot = (LinearLayoutCompat) layoutPaymentMethodShimmer;

        // Container lookups run after the cast, so a missing container is reported only when the
        // root type is right.
        shimmerId = R.id.shimmerContainerBalance;
        LinearLayoutCompat shimmerContainerBalance = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerContainerBalance == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerContainerPaylater;
        LinearLayoutCompat shimmerContainerPaylater = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerContainerPaylater == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerPaylaterCheck;
        ShimmerFrameLayout shimmerPaylaterCheck = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerPaylaterCheck == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerPaylaterErrorMsg;
        ShimmerFrameLayout shimmerPaylaterErrorMsg = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerPaylaterErrorMsg == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerPaylaterErrorMsgHolder;
        FrameLayout shimmerPaylaterErrorMsgHolder = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerPaylaterErrorMsgHolder == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerPaylaterIcon;
        ShimmerFrameLayout shimmerPaylaterIcon = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerPaylaterIcon == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerPaylaterLabelInfo;
        ShimmerFrameLayout shimmerPaylaterLabelInfo = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerPaylaterLabelInfo == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerPaylaterLabelInfoHolder;
        FrameLayout shimmerPaylaterLabelInfoHolder = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerPaylaterLabelInfoHolder == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerPaylaterLimitInfo;
        ShimmerFrameLayout shimmerPaylaterLimitInfo = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerPaylaterLimitInfo == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerPaylaterTitle;
        ShimmerFrameLayout shimmerPaylaterTitle = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerPaylaterTitle == null) {
          break missingShimmerId;
        }

        shimmerId = R.id.shimmerPaylaterTitleHolder;
        FrameLayout shimmerPaylaterTitleHolder = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerPaylaterTitleHolder == null) {
          break missingShimmerId;
        }

        // Last of the twenty shimmer lookups; passing it means the whole placeholder subtree has
        // been found.
        shimmerId = R.id.shimmerPaylaterVerified;
        ShimmerFrameLayout shimmerPaylaterVerified = ViewBindings.findChildViewById(layoutPaymentMethodShimmer, shimmerId);
        if (shimmerPaylaterVerified == null) {
          break missingShimmerId;
        }

        // Built only after every shimmer lookup and the root cast pass, so the nested binding is
        // never half filled before the outer lookups resume.
        PaymentMethodShimmerBinding binding_layoutPaymentMethodShimmer = new PaymentMethodShimmerBinding(
            shimmerRoot, shimmerIcMaucash, shimmerBalanceAmountLabel, shimmerBalanceAmountLabelHolder,
            shimmerBalanceCheck, shimmerBalanceCheckHolder, shimmerBalanceIcon, shimmerBalanceTitle,
            shimmerBalanceTitleHolder, shimmerRoot, shimmerContainerBalance, shimmerContainerPaylater,
            shimmerPaylaterCheck, shimmerPaylaterErrorMsg, shimmerPaylaterErrorMsgHolder,
            shimmerPaylaterIcon, shimmerPaylaterLabelInfo, shimmerPaylaterLabelInfoHolder,
            shimmerPaylaterLimitInfo, shimmerPaylaterTitle, shimmerPaylaterTitleHolder,
            shimmerPaylaterVerified);

        // Outer lookups resume inside the inner block. Their breaks target missingId, so a missing
        // outer view skips the shimmer throw and is reported through the outer view's resources.
        id = R.id.limit_amount;
        TextView limitAmount = ViewBindings.findChildViewById(view, id);
        if (limitAmount == null) {
          break missingId;
        }

        id = R.id.ll_footer_info;
        LinearLayoutCompat llFooterInfo = ViewBindings.findChildViewById(view, id);
        if (llFooterInfo == null) {
          break missingId;
        }

        id = R.id.maupaylater_title;
        TextView maupaylaterTitle = ViewBindings.findChildViewById(view, id);
        if (maupaylaterTitle == null) {
          break missingId;
        }

        id = R.id.pay_method_jaldezo;
        LinearLayoutCompat payMethodJaldezo = ViewBindings.findChildViewById(view, id);
        if (payMethodJaldezo == null) {
          break missingId;
        }

        // Bound from pay_method_paylater.
        id = R.id.pay_method_paylater;
        LinearLayoutCompat payMethodPaylater = ViewBindings.findChildViewById(view, id);
        if (payMethodPaylater == null) {
          break missingId;
        }

        id = R.id.paylater_error_message;
        TextView paylaterErrorMessage = ViewBindings.findChildViewById(view, id);
        if (paylaterErrorMessage == null) {
          break missingId;
        }

        id = R.id.radiobuttonJaldezo;
        ImageView radiobuttonJaldezo = ViewBindings.findChildViewById(view, id);
        if (radiobuttonJaldezo == null) {
          break missingId;
        }

        id = R.id.radiobuttonJaldezoContainer;
        FrameLayout radiobuttonJaldezoContainer = ViewBindings.findChildViewById(view, id);
        if (radiobuttonJaldezoContainer == null) {
          break missingId;
        }

        id = R.id.radiobuttonCheckJaldezo;
        ImageView radiobuttonCheckJaldezo = ViewBindings.findChildViewById(view, id);
        if (radiobuttonCheckJaldezo == null) {
          break missingId;
        }

        id = R.id.radiobuttonCheckPaylater;
        ImageView radiobuttonCheckPaylater = ViewBindings.findChildViewById(view, id);
        if (radiobuttonCheckPaylater == null) {
          break missingId;
        }

        id = R.id.radiobuttonPaylater;
        ImageView radiobuttonPaylater = ViewBindings.findChildViewById(view, id);
        if (radiobuttonPaylater == null) {
          break missingId;
        }

        // The cast assumes the layout root is a FrameLayout. By this point every lookup above has
        // succeeded, and the arguments follow the constructor's order.
        return new ModulePaymentMethodViewBinding((FrameLayout) view, btnActivate, errorAmount, ivMaucash,
            iconBalanceLogo, ivVerified, labelAmount, labelBalanceTitle, layoutPaymentMethod,
            binding_layoutPaymentMethodShimmer, limitAmount, llFooterInfo, maupaylaterTitle,
            payMethodJaldezo, payMethodPaylater, paylaterErrorMessage, radiobuttonJaldezo,
            radiobuttonJaldezoContainer, radiobuttonCheckJaldezo, radiobuttonCheckPaylater,
            radiobuttonPaylater);
      }
      // Reached only through break missingShimmerId; shimmerId then holds the id of the shimmer
      // child that was not found.
      String missingShimmerId = layoutPaymentMethodShimmer.getResources().getResourceName(shimmerId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingShimmerId));
    }
    // Reached only through break missingId, from either block; id holds the outer view that was
    // not found. For example, with llFooterInfo absent, the message ends with its resource name
    // and no shimmer id appears.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
