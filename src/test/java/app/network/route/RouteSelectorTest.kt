/*
 * Tests parts of HTTP route selection. RouteSelector reports a route to try for an address with or
 * without an explicit proxy. RouteSelector.Selection hands out its routes once each and in order.
 * RouteDatabase stores a failed route only once. The address helper fixes the host, port, DNS and
 * cleartext HTTP/1.1, so tests vary only the proxy, and route builds direct routes that differ
 * only in port.
 */
package app.network.route

import java.net.InetSocketAddress
import java.net.Proxy
import javax.net.SocketFactory
import okhttp3.Address
import okhttp3.Authenticator
import okhttp3.ConnectionSpec
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Route
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RouteSelectorTest {

    private fun address(proxy: Proxy?) = Address(
        "example.test", 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null,
        Authenticator.NONE, proxy, listOf(Protocol.HTTP_1_1), listOf(ConnectionSpec.CLEARTEXT),
        java.net.ProxySelector.getDefault()
    )

    /**
     * The call is only passed to RouteSelector and is not executed here, so no request is sent.
     */
    private val call = OkHttpClient().newCall(Request.Builder().url("http://example.test/").build())

    private fun route(port: Int) =
        Route(address(null), Proxy.NO_PROXY, InetSocketAddress.createUnresolved("example.test", port))

    @Test
    fun selectorHasADirectOrTheExplicitProxyToTry() {
        val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.test", 8080))
        // With no proxy the selector still has a route to try, and an explicit proxy gives one as
        // well.
        assertTrue(RouteSelector(address(null), RouteDatabase(), call, EventListener.NONE).hasNext())
        assertTrue(RouteSelector(address(proxy), RouteDatabase(), call, EventListener.NONE).hasNext())
    }

    @Test
    fun selectionReturnsEachRouteOnceInOrder() {
        val first = route(80)
        val second = route(81)
        val selection = RouteSelector.Selection(listOf(first, second))
        assertSame(first, selection.next())
        assertSame(second, selection.next())
        assertFalse(selection.hasNext())
        // Past the end, next throws NoSuchElementException instead of returning null.
        assertThrows(NoSuchElementException::class.java) { selection.next() }
    }

    @Test
    fun routeDatabaseKeepsAFailedRouteOnce() {
        val database = RouteDatabase()
        // Two routes built from equal parts are equal, so the set keeps just one.
        database.failedRoutes.add(route(80))
        database.failedRoutes.add(route(80))
        assertEquals(1, database.failedRoutes.size)
    }
}
