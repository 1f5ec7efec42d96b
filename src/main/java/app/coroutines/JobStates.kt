package app.coroutines

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** The states a JobState can hold besides its nodes. */
object JobStates {
    /** Active, with no completion handler attached. */
    @JvmField
    val EMPTY: Any = Any()
}

/** A job whose state is a single node, a NodeList or EMPTY; changed only through stateUpdater. */
open class JobState {
    @Volatile
    @JvmField
    var state: Any? = JobStates.EMPTY

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<JobState, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobState::class.java, Any::class.java, "state")
    }
}

/** A state that may own a list of nodes. */
interface NodeListHolder {
    val list: NodeList?
}

/** A state of a job that has not completed yet. */
interface Incomplete : NodeListHolder {
    val isOnCancelling: Boolean
}

/** A node that can sit in one NodeList. */
open class JobNodeBase {
    internal var owner: NodeList? = null

    /** Unlinks this node from the list that holds it, if any. */
    fun remove() {
        owner?.nodes?.remove(this)
        owner = null
    }

    /** Lets go of the job this node is attached to. */
    open fun detach() {}
}

/** The list of nodes of a job that has more than one; it is its own list. */
class NodeList : Incomplete {
    val nodes: MutableList<JobNodeBase> = CopyOnWriteArrayList()

    override val isOnCancelling get() = false
    override val list: NodeList get() = this

    fun add(node: JobNodeBase) {
        node.owner = this
        nodes.add(node)
    }
}
