/*
 * Supplies OtpViewModel instances to ViewModelProvider, injecting the authentication service and
 * cache given at construction.
 */
package com.jaldezo.usersdk.ui.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import unnamed.AuthenticationService
import unnamed.CacheAuth

@Suppress("UNCHECKED_CAST")
internal class OtpViewModelFactory(
    private val authenticationService: AuthenticationService,
    private val cacheAuth: CacheAuth
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked; each call returns a new OtpViewModel cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OtpViewModel(
            authenticationService = authenticationService,
            cacheAuth = cacheAuth
        ) as T
    }
}
