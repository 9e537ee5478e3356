package com.jaldezo.qrissdk.ui.qrpaylatertenor

import unnamed.DataConverter

/**
 * Factory object that supplies a [DataConverter].
 *
 * A new [DataConverter] is created each time the factory is invoked.
 *
 * @see DataConverter
 */
internal object DataConverterFactory: () -> DataConverter {
    /**
     * Each call builds a separate converter; nothing is cached here.
     */
    override fun invoke(): DataConverter {
        return DataConverter()
    }
}
