/*
 * Contract for any source that can hand out a CoroutineContext on request.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

interface ContextProvider {
    fun getContext(): CoroutineContext
}
