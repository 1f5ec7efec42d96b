/*
 * Holds one category row's binding so the top podcasts adapter can fill it.
 */
package tops

import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryLineBinding

class CategoryViewHolder(val binding: CategoryLineBinding) : RecyclerView.ViewHolder(binding.root)
