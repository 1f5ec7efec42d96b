package app.coroutines2

import app.coroutines.Delay
import app.coroutines.MainThreadDispatcher

/**
 * Joins MainThreadDispatcher and Delay without adding any members.
 */
abstract class MainDispatcherBase : MainThreadDispatcher(), Delay
