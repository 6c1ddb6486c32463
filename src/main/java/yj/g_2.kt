package yj

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket

class g_2 : k_2 {
    override fun isSupported(): Boolean {
        return xj.c_2.e
    }

    override fun a(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override fun b(sslSocket: SSLSocket): String? {
        val applicationProtocol = (sslSocket as BCSSLSocket).applicationProtocol
        // An empty protocol string is treated the same as none negotiated, so callers only ever
        // see null.
        if (applicationProtocol != null && applicationProtocol != "") {
            return applicationProtocol
        }
        return null
    }

    override fun c(sslSocket: SSLSocket, str: String?, list: List<Protocol>) {
        // Sockets that are not BCSSLSocket are left unchanged, with no error raised.
        if (a((sslSocket))) {
            val bcSocket = sslSocket as BCSSLSocket
            val sSLParameters = bcSocket.parameters
            val protocolNames = xj.h_2.c.a(list)
            val array = protocolNames.toTypedArray<String>()
            sSLParameters.setApplicationProtocols(array)
            bcSocket.setParameters(sSLParameters)
        }
    }

    companion object {
        @JvmField
        val a: j_2.a_2 = object : j_2.a_2 {
            override fun a(sslSocket: SSLSocket): Boolean {
                return xj.c_2.e && sslSocket is BCSSLSocket
            }

            override fun b(sslSocket: SSLSocket): k_2 {
                return g_2()
            }
        }
    }
}
