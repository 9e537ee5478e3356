/*
 * Holds typed references to fourteen views of the OTP layout plus its root. bind looks them up in
 * field order and builds the binding only when every one is found. Otherwise it throws
 * NullPointerException naming the first id that failed. getRoot returns the root as a plain View.
 */
package com.jaldezo.qrissdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr;

/**
 * View binding for the module_fragment_otp layout (OtpFragment): the OTP field, the SMS and
 * WhatsApp resend panels and the limit-reached panel.
 */
public final class ModuleFragmentOtpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final TextView tvOtpInputDesc;

  /**
   * Typed as PinEntryEditText, so the OTP field's view in the layout must be that class or a
   * subclass for the lookup cast to pass.
   */
  @NonNull
  public final PinEntryEditText etOtpInput;

  @NonNull
  public final TextView tvErrorOtpText;

  @NonNull
  public final TextView tvResendOtpCountdownText;

  @NonNull
  public final LinearLayout llSms;

  @NonNull
  public final TextView tvHaveNotReceivedTheCodeSms;

  @NonNull
  public final TextView tvResendOtpTextSms;

  @NonNull
  public final LinearLayout llWhatsapp;

  @NonNull
  public final TextView tvHaveNotReceivedTheCodeWhatsapp;

  @NonNull
  public final LinearLayout llResendWhatsapp;

  @NonNull
  public final TextView tvResendOtpTextWhatsapp;

  @NonNull
  public final TextView tvTryAnotherWay;

  @NonNull
  public final LinearLayout llErrorRuleOtpReached;

  /**
   * Public and unchecked: only bind guarantees that every view exists.
   */
  public ModuleFragmentOtpBinding(
      @NonNull LinearLayout rootView,
      @NonNull JaldezoSdkCompToolbarQr toolbar,
      @NonNull TextView tvOtpInputDesc,
      @NonNull PinEntryEditText etOtpInput,
      @NonNull TextView tvErrorOtpText,
      @NonNull TextView tvResendOtpCountdownText,
      @NonNull LinearLayout llSms,
      @NonNull TextView tvHaveNotReceivedTheCodeSms,
      @NonNull TextView tvResendOtpTextSms,
      @NonNull LinearLayout llWhatsapp,
      @NonNull TextView tvHaveNotReceivedTheCodeWhatsapp,
      @NonNull LinearLayout llResendWhatsapp,
      @NonNull TextView tvResendOtpTextWhatsapp,
      @NonNull TextView tvTryAnotherWay,
      @NonNull LinearLayout llErrorRuleOtpReached) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvOtpInputDesc = tvOtpInputDesc;
    this.etOtpInput = etOtpInput;
    this.tvErrorOtpText = tvErrorOtpText;
    this.tvResendOtpCountdownText = tvResendOtpCountdownText;
    this.llSms = llSms;
    this.tvHaveNotReceivedTheCodeSms = tvHaveNotReceivedTheCodeSms;
    this.tvResendOtpTextSms = tvResendOtpTextSms;
    this.llWhatsapp = llWhatsapp;
    this.tvHaveNotReceivedTheCodeWhatsapp = tvHaveNotReceivedTheCodeWhatsapp;
    this.llResendWhatsapp = llResendWhatsapp;
    this.tvResendOtpTextWhatsapp = tvResendOtpTextWhatsapp;
    this.tvTryAnotherWay = tvTryAnotherWay;
    this.llErrorRuleOtpReached = llErrorRuleOtpReached;
  }

  @NonNull
  public static ModuleFragmentOtpBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here. A null result breaks out of the labeled block and
    // skips the return, so the code after the block reports that id.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches below the root's children in order and returns null when the
      // root is not a ViewGroup. With several matches for an id, the first one found is used.
      JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOtpInputDesc;
      TextView tvOtpInputDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpInputDesc == null) {
        break missingId;
      }

      id = R.id.etOtpInput;
      // The generic result is cast on assignment, so a view of another class under etOtpInput
      // throws ClassCastException here.
      PinEntryEditText etOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (etOtpInput == null) {
        break missingId;
      }

      id = R.id.tvErrorOtpText;
      TextView tvErrorOtpText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorOtpText == null) {
        break missingId;
      }

      id = R.id.tvResendOtpCountdownText;
      TextView tvResendOtpCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtpCountdownText == null) {
        break missingId;
      }

      id = R.id.llSms;
      LinearLayout llSms = ViewBindings.findChildViewById(rootView, id);
      if (llSms == null) {
        break missingId;
      }

      id = R.id.tvHaveNotReceivedTheCodeSms;
      TextView tvHaveNotReceivedTheCodeSms = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveNotReceivedTheCodeSms == null) {
        break missingId;
      }

      id = R.id.tvResendOtpTextSms;
      TextView tvResendOtpTextSms = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtpTextSms == null) {
        break missingId;
      }

      id = R.id.llWhatsapp;
      LinearLayout llWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (llWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvHaveNotReceivedTheCodeWhatsapp;
      TextView tvHaveNotReceivedTheCodeWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveNotReceivedTheCodeWhatsapp == null) {
        break missingId;
      }

      id = R.id.llResendWhatsapp;
      // llResendWhatsapp is looked up separately from llWhatsapp, so the layout must contain both
      // ids.
      LinearLayout llResendWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (llResendWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvResendOtpTextWhatsapp;
      TextView tvResendOtpTextWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtpTextWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvTryAnotherWay;
      TextView tvTryAnotherWay = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAnotherWay == null) {
        break missingId;
      }

      id = R.id.llErrorRuleOtpReached;
      LinearLayout llErrorRuleOtpReached = ViewBindings.findChildViewById(rootView, id);
      if (llErrorRuleOtpReached == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed; a root of another class throws
      // ClassCastException.
      return new ModuleFragmentOtpBinding((LinearLayout) rootView, toolbar, tvOtpInputDesc, etOtpInput, tvErrorOtpText, tvResendOtpCountdownText, llSms, tvHaveNotReceivedTheCodeSms, tvResendOtpTextSms, llWhatsapp, tvHaveNotReceivedTheCodeWhatsapp, llResendWhatsapp, tvResendOtpTextWhatsapp, tvTryAnotherWay, llErrorRuleOtpReached);
    }
    // Example: a layout missing llErrorRuleOtpReached passes thirteen lookups, and the message
    // ends in "id/llErrorRuleOtpReached".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Declared as View although the field is a LinearLayout; callers that need LinearLayout methods
   * read rootView directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
