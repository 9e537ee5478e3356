/*
 * Creates a new DlgSheetInfoConfirmation on each call, using its no-argument constructor.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import com.jaldezo.paylatersdk.util.DlgSheetInfoConfirmation

private object SheetInfoConfirmationInitializer : () -> DlgSheetInfoConfirmation {
    override fun invoke(): DlgSheetInfoConfirmation = DlgSheetInfoConfirmation()
}
