package zd

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.obvador.vaves.ui.BindingItem
import com.obvador.vaves.ui.ViewHolder

/**
 * RecyclerView adapter over a list of [BindingItem]s (the call screen's participant tiles): the
 * view type is the item's layout, the item makes and fills the binding, and a recycled row is
 * unbound from the item that filled it.
 */
class ResponseAdapter : RecyclerView.Adapter<ViewHolder<ViewBinding>>() {

    private var items: List<BindingItem<*>> = emptyList()

    /** Shows [data] in place of the current items. */
    fun submit(data: List<BindingItem<*>>) {
        items = data
        // The whole list is replaced without diffing, so every visible row is rebound and its old
        // item unbound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The layout id doubles as the view type, so items with the same layout share holders.
     */
    override fun getItemViewType(position: Int): Int = items[position].getLayoutId()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewBinding> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any item with this layout can make the binding. The first one is used, and the holder is
        // then bound to whichever item reaches it.
        val item = items.first { it.getLayoutId() == viewType } as BindingItem<ViewBinding>
        return ViewHolder(item.initializeViewBinding(view))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder<ViewBinding>, position: Int) {
        val item = items[position] as BindingItem<ViewBinding>
        // A reused holder is first released by its previous item, so that item's scope and
        // renderer do not outlive the row.
        holder.item?.unbind(holder)
        holder.item = item
        item.bind(holder.binding, position)
    }

    override fun onViewRecycled(holder: ViewHolder<ViewBinding>) {
        holder.item?.unbind(holder)
        holder.item = null
    }
}
