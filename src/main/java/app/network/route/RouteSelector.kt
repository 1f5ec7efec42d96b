package app.network.route

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException

import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Route

/**
 * Selects routes to connect to an origin server.
 */
class RouteSelector(
    private val address: Address,
    private val routeDatabase: RouteDatabase,
    private val call: Call,
    private val eventListener: EventListener
) {
    /* State for negotiating the next proxy to use. */
    private var proxies = emptyList<Proxy>()
    private var nextProxyIndex: Int = 0

    /* Attributes for the selected proxy. */
    private var inetSocketAddresses = emptyList<InetSocketAddress>()

    /* State for negotiating failed routes */
    private val postponedRoutes = mutableListOf<Route>()

    /**
     * Runs at construction, so hasNext sees a filled proxy list on the first call.
     */
    init {
        resetNextProxy(address.url, address.proxy)
    }

    /**
     * Stays true while proxies remain untried or postponed routes are still waiting.
     */
    fun hasNext(): Boolean {
        return hasMoreProxies() || postponedRoutes.isNotEmpty()
    }

    /** Prepares the proxy servers to try. */
    private fun resetNextProxy(
        uri: HttpUrl,
        proxy: Proxy?
    ) {
        // Never returns an empty list: with no explicit proxy, one direct connection is tried.
        fun selectProxies(): List<Proxy> {
            // If the user specifies a proxy, try that and only that.
            if (proxy != null) return listOf(proxy)

            return listOf(Proxy.NO_PROXY)
        }

        proxies = selectProxies()
        // Restarts iteration so the new list is tried from its first entry.
        nextProxyIndex = 0
    }

    private fun hasMoreProxies(): Boolean {
        return nextProxyIndex < proxies.size
    }

    /**
     * Single-pass, in list order: each route is returned once and never rewound.
     */
    class Selection internal constructor(
        private val routes: List<Route>
    ) {
        private var nextRouteIndex = 0

        fun hasNext(): Boolean = nextRouteIndex < routes.size

        fun next(): Route {
            // Calling next past the end throws instead of returning a stale route.
            if (!hasNext()) {
                throw NoSuchElementException()
            }

            return routes[nextRouteIndex++]
        }
    }

    companion object
}
