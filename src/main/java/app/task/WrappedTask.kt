package app.task

// tag and tagDaemon are accepted but not used; the task runs under name and daemon.
internal class WrappedTask(val source: () -> Unit, tag: String?, tagDaemon: Boolean, name: String, daemon: Boolean)
    : Task(name, daemon) {

    /**
     * Each call runs source once, then always returns -1 as the delay.
     */
    override fun nextDelay(): Long {
        source()
        return -1L
    }
}
