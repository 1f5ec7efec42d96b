package util

import app.core.isEmptyResult as emptyResult
import app.core.isReadyResult as readyResult
import app.podcasts.source.Resource

/** True only for a Failure. */
fun <T> Resource<T>?.isEmptyResult(): Boolean = emptyResult()

/** True only for a Success. */
fun <T> Resource<T>?.isReadyResult(): Boolean = readyResult()
