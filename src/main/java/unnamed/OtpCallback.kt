/*
 * Hooks OtpBottomSheet calls for resend, submit, limits and expiry.
 */
package unnamed

interface OtpCallback {
    fun onOtpRequest()
    fun onOtpSubmit(otp: String)
    fun onOtpRequestLimit()
    fun onOtpSubmitLimit()
    fun onOtpTransactionExpired()
}
