package com.obvador.vaves.ui

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * One row of a [zd.ResponseAdapter] list: it names its layout, makes the binding for an inflated
 * view of it, fills the binding, and lets go of it when the row is recycled.
 */
abstract class BindingItem<T : ViewBinding> {

    abstract fun getLayoutId(): Int

    /**
     * Takes a view inflated from getLayoutId().
     */
    abstract fun initializeViewBinding(view: View): T

    abstract fun bind(viewBinding: T, position: Int)

    /**
     * Does nothing by default; override it to let go of what bind attached before the holder is
     * reused.
     */
    open fun unbind(viewHolder: ViewHolder<T>) {
    }
}
