/*
 * Works as a no-argument callback that sends an account-locked event back to the previous screen
 * and leaves PIN entry.
 */
package com.jaldezo.paylatersdk.paylater.entrypin

import androidx.navigation.fragment.findNavController

import com.jaldezo.paylatersdk.paylater.CallbackCode
import com.jaldezo.paylatersdk.paylater.ModuleEvent

class OnAccountLockedAction(private val fragment: PaylaterEntryPinFragment): () -> Unit {
    override fun invoke() {
        // The event is stored before popping so the previous entry can read it when it resumes.
        // Without a previous entry, it is dropped.
        fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "paylaterCallback",
            ModuleEvent(CallbackCode.ON_ERROR_ACCOUNT_LOCKED)
        )
        fragment.findNavController().popBackStack()
    }
}
