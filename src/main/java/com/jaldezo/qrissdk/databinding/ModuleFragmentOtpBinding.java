package com.jaldezo.qrissdk.databinding;

import com.jaldezo.qrissdk.R;

/**
 * View binding for the module_fragment_otp layout (OtpFragment): the OTP field, the SMS and
 * WhatsApp resend panels and the limit-reached panel.
 */
public final class ModuleFragmentOtpBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr toolbar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvOtpInputDesc;

  @androidx.annotation.NonNull
  public final com.alimuzaffar.lib.pin.PinEntryEditText etOtpInput;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvErrorOtpText;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvResendOtpCountdownText;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llSms;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvHaveNotReceivedTheCodeSms;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvResendOtpTextSms;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llWhatsapp;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvHaveNotReceivedTheCodeWhatsapp;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llResendWhatsapp;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvResendOtpTextWhatsapp;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTryAnotherWay;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llErrorRuleOtpReached;

  public ModuleFragmentOtpBinding(
      @androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr toolbar,
      @androidx.annotation.NonNull android.widget.TextView tvOtpInputDesc,
      @androidx.annotation.NonNull com.alimuzaffar.lib.pin.PinEntryEditText etOtpInput,
      @androidx.annotation.NonNull android.widget.TextView tvErrorOtpText,
      @androidx.annotation.NonNull android.widget.TextView tvResendOtpCountdownText,
      @androidx.annotation.NonNull android.widget.LinearLayout llSms,
      @androidx.annotation.NonNull android.widget.TextView tvHaveNotReceivedTheCodeSms,
      @androidx.annotation.NonNull android.widget.TextView tvResendOtpTextSms,
      @androidx.annotation.NonNull android.widget.LinearLayout llWhatsapp,
      @androidx.annotation.NonNull android.widget.TextView tvHaveNotReceivedTheCodeWhatsapp,
      @androidx.annotation.NonNull android.widget.LinearLayout llResendWhatsapp,
      @androidx.annotation.NonNull android.widget.TextView tvResendOtpTextWhatsapp,
      @androidx.annotation.NonNull android.widget.TextView tvTryAnotherWay,
      @androidx.annotation.NonNull android.widget.LinearLayout llErrorRuleOtpReached) {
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

  @androidx.annotation.NonNull
  public static ModuleFragmentOtpBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      com.jaldezo.qrissdk.component.JaldezoSdkCompToolbarQr toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOtpInputDesc;
      android.widget.TextView tvOtpInputDesc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOtpInputDesc == null) {
        break missingId;
      }

      id = R.id.etOtpInput;
      com.alimuzaffar.lib.pin.PinEntryEditText etOtpInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etOtpInput == null) {
        break missingId;
      }

      id = R.id.tvErrorOtpText;
      android.widget.TextView tvErrorOtpText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvErrorOtpText == null) {
        break missingId;
      }

      id = R.id.tvResendOtpCountdownText;
      android.widget.TextView tvResendOtpCountdownText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtpCountdownText == null) {
        break missingId;
      }

      id = R.id.llSms;
      android.widget.LinearLayout llSms = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llSms == null) {
        break missingId;
      }

      id = R.id.tvHaveNotReceivedTheCodeSms;
      android.widget.TextView tvHaveNotReceivedTheCodeSms = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHaveNotReceivedTheCodeSms == null) {
        break missingId;
      }

      id = R.id.tvResendOtpTextSms;
      android.widget.TextView tvResendOtpTextSms = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtpTextSms == null) {
        break missingId;
      }

      id = R.id.llWhatsapp;
      android.widget.LinearLayout llWhatsapp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvHaveNotReceivedTheCodeWhatsapp;
      android.widget.TextView tvHaveNotReceivedTheCodeWhatsapp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHaveNotReceivedTheCodeWhatsapp == null) {
        break missingId;
      }

      id = R.id.llResendWhatsapp;
      android.widget.LinearLayout llResendWhatsapp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llResendWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvResendOtpTextWhatsapp;
      android.widget.TextView tvResendOtpTextWhatsapp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtpTextWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvTryAnotherWay;
      android.widget.TextView tvTryAnotherWay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTryAnotherWay == null) {
        break missingId;
      }

      id = R.id.llErrorRuleOtpReached;
      android.widget.LinearLayout llErrorRuleOtpReached = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llErrorRuleOtpReached == null) {
        break missingId;
      }

      return new ModuleFragmentOtpBinding((android.widget.LinearLayout) rootView, toolbar, tvOtpInputDesc, etOtpInput, tvErrorOtpText, tvResendOtpCountdownText, llSms, tvHaveNotReceivedTheCodeSms, tvResendOtpTextSms, llWhatsapp, tvHaveNotReceivedTheCodeWhatsapp, llResendWhatsapp, tvResendOtpTextWhatsapp, tvTryAnotherWay, llErrorRuleOtpReached);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }
}
