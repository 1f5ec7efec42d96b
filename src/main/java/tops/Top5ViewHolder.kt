/*
 * Holds the binding of one five-podcast block for the group adapter.
 */
package tops

import androidx.recyclerview.widget.RecyclerView
import app.binding.Top5ListBinding

class Top5ViewHolder(val binding: Top5ListBinding) : RecyclerView.ViewHolder(binding.root)
