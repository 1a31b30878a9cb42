package com.obvador.vaves.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The row holder of a [zd.ResponseAdapter]: the binding its [BindingItem] made, and the item
 * bound to it last (unbound when the row is recycled).
 */
class ViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the first bind. After that it is the last item bound, the one unbound on recycle.
     */
    var item: BindingItem<T>? = null
}
