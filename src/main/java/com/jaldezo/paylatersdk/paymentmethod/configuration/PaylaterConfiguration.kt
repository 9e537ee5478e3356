/*
 * Keeps one process-wide configuration set by setup and exposes it read-only through config. setup
 * stores the config first and then sets two flags on the QRIS helper. Cobrand is true unless the
 * host package name matches one of two fixed names, ignoring case. Paylater mirrors
 * paylaterEnable. ServiceMode picks the repository implementation, and Environment maps to a base
 * URL and a short name. Callers can use isSetupConfigured as a guard before relying on config.
 */
package com.jaldezo.paylatersdk.paymentmethod.configuration

import android.content.Context
import androidx.annotation.Keep
import com.jaldezo.qrissdk.helper.JaldeZoQris
import unnamed.BillerPaylaterRepository
import unnamed.PaylaterPaymentRepository
import unnamed.PaylaterRepository

object PaylaterConfiguration {
    private var currentConfig: Config? = null
    val config: Config?
        get() = currentConfig
    /**
     * Falls back to Sit while no config is set, so reads made before setup get the Sit URL rather
     * than null.
     */
    val currentEnv: PaylaterConfiguration.Environment
        get() = currentConfig?.environment ?: Environment.Sit

    @Keep
    enum class ServiceMode {
        Biller {
            // Each call builds a new repository instance, so callers should not expect shared
            // state across calls.
            override fun getRepository(): PaylaterRepository {
                return BillerPaylaterRepository()
            }
        },
        Qris {
            override fun getRepository(): PaylaterRepository {
                return PaylaterPaymentRepository()
            }
        };

        abstract fun getRepository(): PaylaterRepository
    }

    @Keep
    data class Config(
        var context: Context,
        var accessToken: String? = "",
        var serviceMode: ServiceMode,
        var environment: Environment,
        var paylaterEnable: Boolean = true
    )

    @Keep
    enum class Environment {
        Sit {
            override fun getBaseUrl(): String {
                return "https://frontend-sit-gcp.service.example"
            }

            override fun getEnvName(): String {
                return "sit"
            }
        },
        Uat {
            override fun getBaseUrl(): String {
                return "https://frontend-uat-gcp.service.example"
            }

            override fun getEnvName(): String {
                return "uat"
            }
        },
        Prod {
            override fun getBaseUrl(): String {
                return "https://frontend.service.example"
            }

            override fun getEnvName(): String {
                return "prod"
            }
        };

        abstract fun getBaseUrl(): String
        abstract fun getEnvName(): String

        @Keep
        companion object {

            /**
             * Matching is exact and case-sensitive. For example, "uat" returns Uat, but "UAT"
             * throws IllegalArgumentException.
             */
            fun findByName(name: String): Environment {
                for (env in values()) {
                    if (env.getEnvName() == name) return env
                }
                throw IllegalArgumentException("enum value not found for $name")
            }
        }
    }

    fun setup(config: Config) {
        currentConfig = config
        val isCobrand =
            !(config.context.packageName.equals("com.ada.astrapayupdate", true) || config.context.packageName.equals(
                "com.ada.jaldezo",
                true
            ))

        JaldeZoQris.setCobrand(isCobrand)
        JaldeZoQris.setPaylater(config.paylaterEnable)
    }

    @Throws(Exception::class)
    fun isSetupConfigured() {
        // Throws only when setup has never run; it does not check the token or the context.
        currentConfig ?: throw Exception("Configuration not configure properly.")
    }
}
