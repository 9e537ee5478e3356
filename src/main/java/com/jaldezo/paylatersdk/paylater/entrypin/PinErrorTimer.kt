/*
 * Shows the PIN error on tick and clears the entered PIN after one second, without the last-chance
 * sheet.
 */
package com.jaldezo.paylatersdk.paylater.entrypin

import android.os.CountDownTimer

class PinErrorTimer(private val fragment: PaylaterEntryPinFragment): CountDownTimer(
    1000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        fragment.showErrorPin()
    }

    override fun onFinish() {
        fragment.binding.password.text = null
    }

}
