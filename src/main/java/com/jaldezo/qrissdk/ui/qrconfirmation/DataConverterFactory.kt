/*
 * Each call builds a new DataConverter through its no-argument constructor.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import unnamed.DataConverter

internal object DataConverterFactory : () -> DataConverter {
    override fun invoke() = DataConverter()
}
