/*
 * States a session can report through the response's lastState field.
 */
package com.jaldezo.usersdk.ui.otp.viewdata.session

enum class LastState {
    CONSENTED,
    OTP_VALID,
    FORM_REGISTER,
    INITIAL_STATE
}
