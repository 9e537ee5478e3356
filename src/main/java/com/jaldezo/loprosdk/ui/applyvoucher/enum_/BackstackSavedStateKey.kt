/*
 * Lists the two keys for saving a selected voucher and payment method.
 */
package com.jaldezo.loprosdk.ui.applyvoucher.enum_

internal enum class BackstackSavedStateKey {
    SelectedVoucher,
    SelectedPaymentMethod
}
