package yj

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt

class i_2 : k_2 {
    override fun isSupported(): Boolean {
        return xj.d_2.e
    }

    override fun a(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun b(sslSocket: SSLSocket): String? {
        // Non-Conscrypt sockets report no protocol.
        if (a(sslSocket)) {
            return Conscrypt.getApplicationProtocol(sslSocket)
        }
        return null
    }

    override fun c(sslSocket: SSLSocket, str: String?, list: List<Protocol>) {
        // Non-Conscrypt sockets are left unchanged. Otherwise session tickets are enabled before
        // the ALPN list is set.
        if (a((sslSocket))) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val protocolNames = xj.h_2.c.a(list)
            val array = protocolNames.toTypedArray<String>()
            Conscrypt.setApplicationProtocols(sslSocket, array)
        }
    }

    companion object {
        @JvmField
        val a: j_2.a_2 = object : j_2.a_2 {
            override fun a(sslSocket: SSLSocket): Boolean {
                return xj.d_2.e && Conscrypt.isConscrypt(sslSocket)
            }

            override fun b(sslSocket: SSLSocket): k_2 {
                return i_2()
            }
        }
    }
}
