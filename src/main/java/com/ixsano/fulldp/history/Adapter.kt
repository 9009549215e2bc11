/*
 * Shows a list of files as image thumbnails in a RecyclerView, loading each file with Glide and a
 * placeholder drawable until the load finishes. Each view holder reports clicks on its root view
 * as an adapter position to a MyListener that is attached in onCreateViewHolder. That listener
 * looks up the File at that position in the current list and passes it on to yourListener.
 * setFiles replaces the whole list and redraws every row, so callback positions always index the
 * list that was set last.
 */
package com.ixsano.fulldp.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixsano.fulldp.R
import java.io.File

class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "Adapter"

        class MyFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var ivLogo: ImageView = itemView.findViewById(R.id.iv_logo)
            val rootView: View = itemView.findViewById(R.id.root_view)

            init {
                rootView.setOnClickListener {
                    // adapterPosition is read when the click happens, so it reflects the holder's
                    // current binding rather than its position at creation.
                    myListener?.onClick(it, adapterPosition)
                }
                rootView.setOnLongClickListener {
                    myListener?.onLongClick(it, adapterPosition)
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire for it.
                    true
                }
            }

            /**
             * The init lambdas read this field only when a click happens, and setOnClickListener
             * has assigned it by then.
             */
            var myListener: MyListener? = null
            fun setOnClickListener(onClick: MyListener): MyFileViewHolder {
                myListener = onClick
                return this
            }

        }

    }

    private var files: ArrayList<File> = arrayListOf()

    var yourListener: Yourlistener? = null

    fun setFiles(files: ArrayList<File>) {
        // The caller's list is kept by reference. Later edits to it reach the screen only after
        // another notify call.
        this.files = files
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
            .run {
                MyFileViewHolder(this).setOnClickListener(object : MyListener {
                    override fun onClick(v: View, position: Int) {
                        // yourListener is read on every click, so assigning it after the rows are
                        // created still takes effect.
                        files[position].let {
                            yourListener?.onClick(v, it)
                        }
                    }

                    override fun onLongClick(v: View, position: Int) {
                        files[position].let {
                            yourListener?.onLongClick(v, it)
                        }
                    }
                })
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        files[position].let {

            when (holder) {
                is MyFileViewHolder -> holder.apply {
                    // Passing the ImageView to Glide.with ties the request to that view's
                    // lifecycle.
                    Glide.with(ivLogo).load(it).placeholder(R.drawable.logo).into(ivLogo)
                }
            }
        }
    }


    override fun getItemCount() = try {
        files.size
    } catch (t: Throwable) {
        0
    }

}
