/*
 * A job-completion node that is itself an incomplete job state with no node list, and can take
 * itself back out of its job. Because job is lateinit, it must be assigned before detach or
 * toString runs.
 */
package app.coroutines

import app.core.CoroutineBuilders

abstract class JobNode : JobNodeBase(), Incomplete, NodeListHolder {
    lateinit var job: JobState

    override val isOnCancelling get() = true
    override val list: NodeList? get() = null

    override fun detach() {
        val currentJob = job
        // Swap the job's state to the empty state only while this node is still that state
        while (true) {
            val state = currentJob.state
            // Once the state is no longer a single node, it has become a holder or something else.
            // A holder with a non-null list gets this node unlinked through remove; any other
            // state needs no action.
            if (state !is JobNode) {
                if (state is NodeListHolder && state.list != null) {
                    remove()
                }
                return
            }
            // The loop stops if a different node now holds the state. If the compare-and-set fails
            // because the state changed concurrently, the loop rereads the state and tries again.
            if (state !== this || JobState.stateUpdater.compareAndSet(currentJob, state, JobStates.EMPTY)) {
                return
            }
        }
    }

    override fun toString(): String = "${javaClass.simpleName}@${CoroutineBuilders.hexAddress(this)}[job@${CoroutineBuilders.hexAddress(job)}]"
}
