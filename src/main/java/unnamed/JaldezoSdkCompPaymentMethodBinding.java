package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.paymentmethod.CompJaldeZoBalanceView;
import com.jaldezo.qrissdk.component.paymentmethod.CompPaylaterBalanceView;

/**
 * Binding that holds the JaldeZo balance component and the paylater balance component under one
 * LinearLayoutCompat root.
 */
public final class JaldezoSdkCompPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CompJaldeZoBalanceView jaldezoBalance;

  @NonNull
  public final CompPaylaterBalanceView paylaterBalance;

  public JaldezoSdkCompPaymentMethodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CompJaldeZoBalanceView jaldezoBalance,
      @NonNull CompPaylaterBalanceView paylaterBalance) {
    this.rootView = rootView;
    this.jaldezoBalance = jaldezoBalance;
    this.paylaterBalance = paylaterBalance;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static JaldezoSdkCompPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached, so the caller attaches the root.
    View rootView = inflater.inflate(R.layout.jaldezo_sdk_comp_payment_method, null, false);
    int id;
    // A missing required view leaves the block with its id set.
    missingId: {
      // Field names differ from the ids: compJaldezoBalance fills jaldezoBalance and
      // compPaylaterBalance fills paylaterBalance. Renaming a field does not change which id is
      // looked up.
      id = R.id.compJaldezoBalance;
      CompJaldeZoBalanceView jaldezoBalance = ViewBindings.findChildViewById(rootView, id);
      if (jaldezoBalance == null) {
        break missingId;
      }

      id = R.id.compPaylaterBalance;
      CompPaylaterBalanceView paylaterBalance = ViewBindings.findChildViewById(rootView, id);
      if (paylaterBalance == null) {
        break missingId;
      }

      // The root cast requires a LinearLayoutCompat.
      return new JaldezoSdkCompPaymentMethodBinding((LinearLayoutCompat) rootView, jaldezoBalance,
          paylaterBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
