/*
 * Lets OkHttp set up TLS on Android through the platform SSLSockets API, which a_3.a allows only
 * on Android at SDK 29 or above. It matches the sockets that SSLSockets supports and turns on
 * session tickets. It also sets the ALPN protocol names and reads back the negotiated protocol.
 */
package yj

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

@SuppressLint("NewApi")
class a_2 : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val applicationProtocol = sslSocket.applicationProtocol
        // An empty protocol string is treated the same as null, so callers get null in both cases.
        if (applicationProtocol != null && applicationProtocol != "") {
            return applicationProtocol
        }
        return null
    }

    @SuppressLint("NewApi")
    override fun configureTlsExtensions(sslSocket: SSLSocket, str: String?, list: List<Protocol>) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sSLParameters: SSLParameters = sslSocket.sslParameters
            val protocolNames = Platform.alpnProtocolNames(list)
            val array: Array<String> = protocolNames.toTypedArray()
            sSLParameters.setApplicationProtocols(array)
            sslSocket.setSSLParameters(sSLParameters)
        } catch (e2: IllegalArgumentException) {
            throw IOException("Android internal error", e2)
        }
    }

    override fun isSupported(): Boolean {
        return a_3.a()
    }

    object a_3 {
        @JvmStatic
        fun a(): Boolean {
            return Platform.isAndroid && Build.VERSION.SDK_INT >= 29
        }
    }
}
