package app.core

import app.podcasts.source.Resource

/** True only for a Failure. */
fun <T> Resource<T>?.isEmptyResult(): Boolean = ScopeAndTaskUtils.isEmptyResult(this)

/** True only for a Success. */
fun <T> Resource<T>?.isReadyResult(): Boolean = ScopeAndTaskUtils.isReadyResult(this)
