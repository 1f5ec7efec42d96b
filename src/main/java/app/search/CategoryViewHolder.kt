/*
 * View holder that keeps the image-and-text binding whose root view it wraps.
 */
package app.search

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding

class CategoryViewHolder(
    viewBinding: ImageTextBinding
) : RecyclerView.ViewHolder(viewBinding.root) {
    val binding: ImageTextBinding = viewBinding
}
