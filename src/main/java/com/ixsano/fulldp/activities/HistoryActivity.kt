/*
 * Lists the files in the app-specific external "copies" folder through a RecyclerView adapter. A
 * tap opens SavedActivity with the file's path, and a long press offers a popup that deletes the
 * file and then re-lists the folder. The user's picked picture is shown at the top and leads to
 * ProfileActivity.
 */
package com.ixsano.fulldp.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixsano.fulldp.MyUtils
import com.ixsano.fulldp.R
import com.ixsano.fulldp.databinding.ActivityHistoryBinding
import com.ixsano.fulldp.history.Adapter
import com.ixsano.fulldp.history.Yourlistener
import android.widget.PopupMenu
import java.io.File

class HistoryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHistoryBinding
    val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        MyUtils.refreshUserPickedDp(this@HistoryActivity,binding.ivUserDp)
        binding.ivUserDp.setOnClickListener {
            startActivity(Intent(this@HistoryActivity , ProfileActivity::class.java))
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.recyclerView.adapter = adapter

        // Fills the list before the listener is attached; clicks can only arrive after onCreate
        // returns, so the order is harmless.
        refrshFiles()

        adapter.yourListener = object : Yourlistener {
            override fun onClick(v: View, file: File) {
                // Parsing a bare absolute path gives a Uri with no scheme, so SavedActivity
                // receives the file path itself as the intent data.
                val uri = Uri.parse(file.absolutePath)
                startActivity(Intent(this@HistoryActivity, SavedActivity::class.java).also {
                    it.data = uri
                })
            }

            override fun onLongClick(v: View, file: File) {
                val menu = PopupMenu(this@HistoryActivity, v)
                menu.inflate(R.menu.pop_up_history)
                menu.show()
                menu.setOnMenuItemClickListener {
                    if (it.itemId == R.id.item_delete) {
                        if (file.delete()) {
                            MyUtils.showToast(this@HistoryActivity, "Deleted")
                            // The folder is re-listed one second after a successful delete on the
                            // main thread; if the delete fails, no toast is shown and the list is
                            // left unchanged.
                            Handler(mainLooper).postDelayed({
                                refrshFiles()
                            }, 1000)
                        }
                    }
                    // Returning true marks every menu click as handled, including items other than
                    // delete.
                    true
                }
            }
        }

    }

    private fun refrshFiles() {
        // Null when external storage is unavailable or the folder cannot be listed; listFiles
        // gives no particular order.
        val files = getExternalFilesDir("copies")?.listFiles()
        if (files != null) {
            // 10 is only the starting capacity, and the list grows to hold every file.
            val arraylist = ArrayList<File>(10)
            arraylist.addAll(files)
            adapter.setFiles(arraylist)
        }
        // On null the adapter keeps whatever it showed before, but the empty-state text still
        // appears.
        if (files == null || files.isEmpty()) {
            binding.tvNoWork.visibility = View.VISIBLE
        } else {
            binding.tvNoWork.visibility = View.GONE
        }
    }
}
