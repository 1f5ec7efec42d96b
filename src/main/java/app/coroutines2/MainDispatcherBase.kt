package app.coroutines2

import app.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Joins MainCoroutineDispatcher and Delay without adding any members.
 */
abstract class MainDispatcherBase : MainCoroutineDispatcher(), Delay
