/*
 * Builds the short app hash that the SMS Retriever expects in an OTP message from this app's
 * package name and its signing certificates. getAppSignatures reads the certificates through the
 * wrapped Context's PackageManager and passes each one, with the package name, to hash. A failure
 * is printed and that entry is skipped, so the returned list can be empty.
 */
package com.jaldezo.usersdk.util

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    companion object {
        val HASH_TYPE = "SHA-256"
        val NUM_HASHED_BYTES = 9
    }

    /**
     * Hashes "packageName signature" with SHA-256 and keeps the first 9 bytes. Base64 without
     * padding or wrapping turns those 9 bytes into 12 characters, of which the SMS Retriever's app
     * hash is the first 11.
     */
    private fun hash(packageName: String, signature: String): String? {
        val appInfo = "$packageName $signature"
        try {
            val messageDigest = MessageDigest.getInstance(HASH_TYPE)
            messageDigest.update(appInfo.toByteArray(charset("UTF-8")))
            var hashSignature = messageDigest.digest()

            hashSignature = Arrays.copyOfRange(hashSignature, 0, NUM_HASHED_BYTES)

            val base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP).substring(0, 11)

            return base64Hash
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns one hash per certificate, in the order PackageManager lists them.
     */
    fun getAppSignatures(): ArrayList<String> {
        val appCodes = ArrayList<String>()

        try {
            val packageName = packageName
            val pm = packageManager
            val signatures = pm.getPackageInfo(packageName,
                PackageManager.GET_SIGNATURES).signatures
            for (signature in signatures) {
                // toCharsString gives the certificate as hex text, and that text is what gets
                // hashed.
                val hash = hash(packageName, signature.toCharsString())
                if (hash != null) {
                    appCodes.add(hash)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package name ends up here and returns the empty list.
            e.printStackTrace()
        }

        return appCodes
    }
}
