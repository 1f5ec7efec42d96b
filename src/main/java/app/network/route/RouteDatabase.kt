/*
 * Keeps a mutable set of Route values recorded as failed.
 */
package app.network.route

import okhttp3.Route

class RouteDatabase {
  val failedRoutes = mutableSetOf<Route>()
}
