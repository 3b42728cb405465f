/*
 * Builds a BKS key store from a raw app resource while the object is constructed, and keeps its
 * certificates in a list that subclasses can read. If the BKS type is unavailable, the failure is
 * only logged. If reading or parsing fails, the error also goes to onCertLoadFail.
 */
package com.vk.sslpinning.network.okhttp.security

import android.content.Context
import core.common.logging.Logger
import core.common.resources.R
import java.io.BufferedInputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.concurrent.CopyOnWriteArrayList

open class SSLKeyStore(private val context: Context, private val onCertLoadFail: (Throwable) -> Unit) {

    protected class SSLKeyStoreException : Exception()

    var keyStore: KeyStore? = null
        protected set

    protected val certificates = CopyOnWriteArrayList<Certificate>()

    init {
        // Loading runs inside the constructor, before any subclass initializer.
        loadCertificates()
    }

    // Loads the bundled BKS trust store and collects every certificate it contains.
    private fun loadCertificates() {
        val ks = try {
            KeyStore.getInstance("BKS")
        } catch (e: Exception) {
            Logger.error("can't load key store.", e)
            // Returning here leaves keyStore null and does not call onCertLoadFail.
            return
        }
        try {
            val caInput = BufferedInputStream(
                context.resources.openRawResource(
                    R.raw.io,
                ), 256 * 1024
            )
            caInput.use {
                val psw = "changeit"
                ks.load(caInput, psw.toCharArray())
                // Set only after load succeeds, so a parse failure leaves keyStore null.
                keyStore = ks
                val aliases = ks.aliases()
                for (alias in aliases) {
                    val cert = ks.getCertificate(alias)
                    certificates.add(cert)
                }
            }
        } catch (e: Throwable) {
            Logger.warn(TAG, "can't load cert $e")
            onCertLoadFail(e)
        }
    }

    companion object {
        private const val TAG = "SSLKeyStore"
    }

}
