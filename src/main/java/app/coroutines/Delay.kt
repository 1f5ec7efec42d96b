package app.coroutines

interface Delay {

    /**
     * Implementations resume the continuation with Unit after timeMillis milliseconds.
     */
    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: ResumableContinuation<in Unit>)
}
