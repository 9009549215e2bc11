/*
 * Renders NavItem entries as rows with an icon and a name, inflating item_nav with the context
 * given to the constructor. The list and the click callback are public vars, and rows change only
 * when the adapter is notified. Each bind sets a click listener that passes the row's index to
 * onClick.
 */
package com.ixsano.fulldp.nav

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixsano.fulldp.R

class NavAdapter(
    var context: Context,
    var navItems: List<NavItem>,
    var onClick: (Int) -> Unit,
) :
    RecyclerView.Adapter<NavAdapter.VHNavItem>() {

    class VHNavItem(view: View) : RecyclerView.ViewHolder(view) {
        var ivLogo: ImageView = view.findViewById(R.id.iv_logo)
        var tvName: TextView = view.findViewById(R.id.tv_name)
        var rootView: View = view.findViewById(R.id.root_view)
    }



    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): VHNavItem {

        return VHNavItem(
            LayoutInflater.from(context).inflate(R.layout.item_nav, viewGroup, false)
        )
    }

    override fun onBindViewHolder(holder: VHNavItem, i: Int) {
            navItems[i].run {

                holder.ivLogo.setImageResource(image)
                holder.tvName.text = name

                // i is captured at bind time, so the callback gets the index from the last bind,
                // not a live position.
                holder.rootView.setOnClickListener { onClick.invoke(i) }

            }
    }

    override fun getItemCount(): Int {
        return navItems.size
    }
}
