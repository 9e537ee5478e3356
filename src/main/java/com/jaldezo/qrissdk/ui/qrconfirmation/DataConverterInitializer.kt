/*
 * Builds a new DataConverter each time it is invoked.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import unnamed.DataConverter

private object DataConverterInitializer : () -> DataConverter {
    override fun invoke(): DataConverter = DataConverter()
}
