/*
 * Base for named tasks a TaskQueue can own; subclasses supply nextDelay, and startTime stays -1
 * until set.
 */
package app.task

abstract class Task(
        name: String,
        daemon: Boolean = true
) {
    val name: String
    val daemon: Boolean

    var owner: TaskQueue? = null

    var startTime: Long = -1

    abstract fun nextDelay(): Long

    init {
        this.name = name
        this.daemon = daemon
    }

    override fun toString(): String {
        return name
    }
}
