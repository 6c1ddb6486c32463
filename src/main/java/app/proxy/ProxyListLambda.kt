/*
 * When invoked, returns the proxies to try for a request: an explicit proxy goes through re0.m,
 * otherwise the client's ProxySelector is asked for the request URI.
 */
package app.proxy

import com.google.android.gms.internal.ads.re0

import app.http.Request
import app.util.Lists

import java.net.Proxy
import java.net.URI

class ProxyListLambda(
    private val owner: RouteSelector,
    private val proxy: Proxy?,
    private val request: Request,
) : () -> List<Proxy> {

    override fun invoke(): List<Proxy> =
        proxy?.let { re0.m(it) } ?: request.uri().let { uri: URI ->
            if (uri.host == null) {
                Lists.of(Proxy.NO_PROXY)
            } else {
                // A null or empty selector result falls back to a single NO_PROXY entry.
                owner.client.proxySelector.select(uri)?.takeIf(List<Proxy>::isNotEmpty)?.let { Lists.from(it) }
                    ?: Lists.of(Proxy.NO_PROXY)
            }
        }
}
