/*
 * Shows the PIN error and a last-chance info sheet on tick, then clears the entered PIN when the
 * one-second countdown finishes.
 */
package com.jaldezo.paylatersdk.paylater.entrypin

import android.os.CountDownTimer

class LastChancePinTimer(private val fragment: PaylaterEntryPinFragment): CountDownTimer(
    1000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        fragment.showErrorPin()
        fragment.dlgSheetInfoWithTitle.lastChancePin(fragment.requireContext())
    }

    override fun onFinish() {
        fragment.binding.password.text = null
    }

}
