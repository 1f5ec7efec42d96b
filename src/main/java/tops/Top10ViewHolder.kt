package tops

import androidx.recyclerview.widget.RecyclerView
import app.binding.TabsBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Holds the pager and indicator binding for the adapter's first row.
 */
class Top10ViewHolder(val binding: TabsBinding) : RecyclerView.ViewHolder(binding.root) {
    // The indicator's mediator of the last bind, detached before the next one is attached.
    var mediator: TabLayoutMediator? = null
}
