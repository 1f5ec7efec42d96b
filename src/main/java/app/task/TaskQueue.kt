package app.task

/** The queue that owns a task: OkHttp's own. */
typealias TaskQueue = okhttp3.internal.concurrent.TaskQueue
