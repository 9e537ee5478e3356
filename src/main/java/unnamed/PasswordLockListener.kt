/*
 * Callbacks a caller implements to hear of password lock and expiry.
 */
package unnamed

interface PasswordLockListener {
    fun onPasswordTemporaryLocked()
    fun onPasswordPermanentLocked()
    fun onPasswordTransactionExpired()
}
