/*
 * Builds the AuthenticationClient Retrofit service on a connection whose interceptor stamps each
 * request with headers from the given DeviceInfo.
 */
package com.jaldezo.usersdk.configuration

import com.jaldezo.usersdk.client.AuthenticationClient

internal object ApiFactory {
    fun provideApiUser(deviceInfo: DeviceInfo): AuthenticationClient =
        ConnectionFactory.provideConnection(ConnectionFactory.provideInterceptor(deviceInfo))
            .create(AuthenticationClient::class.java)
}
