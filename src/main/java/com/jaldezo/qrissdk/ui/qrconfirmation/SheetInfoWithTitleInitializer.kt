/*
 * Produces a new ModuleDlgSheetInfoWithTitle on each invocation, using its no-argument
 * constructor.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import com.jaldezo.paylatersdk.util.ModuleDlgSheetInfoWithTitle

private object SheetInfoWithTitleInitializer : () -> ModuleDlgSheetInfoWithTitle {
    override fun invoke(): ModuleDlgSheetInfoWithTitle = ModuleDlgSheetInfoWithTitle()
}
