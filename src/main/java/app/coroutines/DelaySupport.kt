/*
 * Exposes one shared Delay instance, fixed at the ScheduledDelay object.
 */
package app.coroutines

object DelaySupport {
    val delay: Delay = ScheduledDelay
}
