/*
 * Adapts BouncyCastle BCSSLSocket instances to OkHttp's SocketAdapter, setting ALPN names through
 * the socket's parameters and reading the negotiated protocol back. The companion factory a lets a
 * deferred adapter create a new g_2 only once a socket is known to be a BCSSLSocket and
 * BouncyCastle support is available.
 */
package yj

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket

class g_2 : SocketAdapter {
    override fun isSupported(): Boolean {
        return BouncyCastlePlatform.isSupported
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Casts without checking, so the socket must be a BCSSLSocket. An empty protocol string
        // becomes null.
        val applicationProtocol = (sslSocket as BCSSLSocket).applicationProtocol
        if (applicationProtocol != null && applicationProtocol != "") {
            return applicationProtocol
        }
        return null
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, str: String?, list: List<Protocol>) {
        // Sockets of other types are left untouched. Unlike the other adapters here, this one
        // makes no session-ticket setting.
        if (matchesSocket(sslSocket)) {
            val bcSocket = sslSocket as BCSSLSocket
            val sSLParameters = bcSocket.parameters
            val protocolNames = Platform.alpnProtocolNames(list)
            val array = protocolNames.toTypedArray<String>()
            sSLParameters.setApplicationProtocols(array)
            bcSocket.setParameters(sSLParameters)
        }
    }

    companion object {
        @JvmField
        val a: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return g_2()
            }
        }
    }
}
