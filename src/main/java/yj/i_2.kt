/*
 * Adapts Conscrypt sockets to OkHttp's SocketAdapter by calling the static Conscrypt helpers to
 * enable session tickets, set ALPN names and read the negotiated protocol. The companion factory a
 * matches only when Conscrypt is supported and the socket is a Conscrypt one, and creates a new
 * i_2 for each such socket.
 */
package yj

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

class i_2 : SocketAdapter {
    override fun isSupported(): Boolean {
        return ConscryptPlatform.isSupported
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // A socket that is not a Conscrypt socket gives null without reaching the Conscrypt call.
        if (matchesSocket(sslSocket)) {
            return Conscrypt.getApplicationProtocol(sslSocket)
        }
        return null
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, str: String?, list: List<Protocol>) {
        // Non-Conscrypt sockets are skipped silently.
        if (matchesSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val protocolNames = Platform.alpnProtocolNames(list)
            val array = protocolNames.toTypedArray<String>()
            Conscrypt.setApplicationProtocols(sslSocket, array)
        }
    }

    companion object {
        @JvmField
        val a: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return i_2()
            }
        }
    }
}
