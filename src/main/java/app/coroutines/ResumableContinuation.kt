package app.coroutines

/**
 * A continuation that can be resumed later and cancelled meanwhile: the kotlinx one.
 */
typealias ResumableContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
