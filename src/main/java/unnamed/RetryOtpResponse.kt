/*
 * Mutable holder for a phone number, OTP id and expiry string; every field is nullable and
 * defaults to null.
 */
package unnamed

data class RetryOtpResponse(
    var phoneNumber: String? = null,
    var otpId: Int? = null,
    var expiry: String? = null
)
