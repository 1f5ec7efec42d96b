package app.coroutines

/**
 * The dispatcher base for the main thread: the kotlinx one.
 */
typealias MainThreadDispatcher = kotlinx.coroutines.MainCoroutineDispatcher
