/*
 * Values the session response's isUserExist field can take, matched by name.
 */
package com.jaldezo.usersdk.ui.otp.viewdata.session

enum class UserExist {
    REG_BE,
    REG_CUST,
    NOT_REG,
    ERROR
}
