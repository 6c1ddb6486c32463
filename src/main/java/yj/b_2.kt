/*
 * Cleans a server certificate chain for OkHttp by asking Android's X509TrustManagerExtensions to
 * verify it for the host, then returns the chain that this call gives back.
 */
package yj

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

class b_2(@JvmField val z: X509TrustManager, @JvmField val A: X509TrustManagerExtensions) : CertificateChainCleaner() {
    override fun hashCode(): Int {
        return System.identityHashCode(z)
    }

    /**
     * Equality and hash depend only on the identity of the trust manager z. Two cleaners built
     * over the same instance are therefore equal even when their extensions objects differ.
     */
    override fun equals(obj: Any?): Boolean {
        return (obj is b_2) && obj.z === z
    }

    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val x509CertificateArr = (chain as List<X509Certificate>).toTypedArray()
        try {
            return A.checkServerTrusted(x509CertificateArr, "RSA", hostname)
        } catch (e2: CertificateException) {
            val sSLPeerUnverifiedException =
                SSLPeerUnverifiedException(e2.message)
            sSLPeerUnverifiedException.initCause(e2)
            throw sSLPeerUnverifiedException
        }
    }
}
