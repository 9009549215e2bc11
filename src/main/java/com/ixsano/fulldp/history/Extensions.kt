/*
 * Computes a DiffUtil diff between two lists and sends the resulting insert, remove, move and
 * change notifications to this adapter. compare decides whether two entries are the same item.
 * Plain == then decides whether a matched item's contents changed and it needs rebinding.
 */
package com.ixsano.fulldp.history

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

inline fun <T> RecyclerView.Adapter<*>.autoNotify(
    oldList: List<T>,
    newList: List<T>,
    crossinline compare: (T, T) -> Boolean
) {
    val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return compare(old, new)
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old == new
        }
    })

    // The diff is calculated on the calling thread before dispatch.
    diff.dispatchUpdatesTo(this)
}
