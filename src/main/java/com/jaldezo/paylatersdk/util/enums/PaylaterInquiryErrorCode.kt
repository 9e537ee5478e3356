/*
 * Maps each inquiry failure to its hyphenated string code, which is the constant's name with
 * underscores turned into hyphens; nothing here looks up a constant from a code.
 */
package com.jaldezo.paylatersdk.util.enums

import androidx.annotation.Keep

@Keep
enum class PaylaterInquiryErrorCode {
    NOT_ENOUGH_LIMIT {
        override val code: String get() = "NOT-ENOUGH-LIMIT"
    },
    /**
     * paylater limit is empty
     */
    LIMIT_IS_EMPTY  {
        override val code: String get() = "LIMIT-IS-EMPTY"
    },
    /**
     * Transaction is below minimum amount
     */
    TRANSACTION_IS_BELOW_MINIMUM_AMOUNT  {
        override val code: String get() = "TRANSACTION-IS-BELOW-MINIMUM-AMOUNT"
    },
    MCC_IS_HIGH  {
        override val code: String get() = "MCC-IS-HIGH"
    };
    /**
     * Each constant overrides this with a fixed string, so it never varies between calls.
     */
    abstract val code:String
}
