package tops

import androidx.recyclerview.widget.RecyclerView
import app.binding.TabsBinding

/**
 * Holds the pager and indicator binding for the adapter's first row.
 */
class Top10ViewHolder(val binding: TabsBinding) : RecyclerView.ViewHolder(binding.root)
