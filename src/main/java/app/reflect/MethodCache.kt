/*
 * Keeps, in one object, a shared all-null MethodSet and a mutable slot that starts null and holds
 * a MethodSet.
 */
package app.reflect

import java.lang.reflect.Method

object MethodCache {

    class MethodSet(frame: Method?, caller: Method?, fallback: Method?) {
        val frameMethod: Method?
        val fallbackMethod: Method?
        val callerMethod: Method?

        init {
            frameMethod = frame
            callerMethod = caller
            fallbackMethod = fallback
        }
    }

    val empty = MethodSet(null, null, null)

    var cache: MethodSet? = null
}
