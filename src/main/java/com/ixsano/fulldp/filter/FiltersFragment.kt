/*
 * Shows a horizontal list of filters and a strength seek bar for the photo being edited. Tapping a
 * filter reports it to the host through OnFilterSelectListener and stores it. The seek bar is
 * shown and reset to the default strength only for filters that take a strength. Releasing the
 * seek bar applies the stored filter at progress / 100 to the EditActivity's path and photo view
 * through MyUtils.applyTransformation. So the host must implement OnFilterSelectListener, and must
 * be an EditActivity for the seek bar to work.
 */
package com.ixsano.fulldp.filter

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixsano.fulldp.MyUtils
import com.ixsano.fulldp.R
import com.ixsano.fulldp.activities.EditActivity
import com.ixsano.fulldp.databinding.FragmentTextFontBinding

class FiltersFragment : Fragment(), SeekBar.OnSeekBarChangeListener {
    private lateinit var binding: FragmentTextFontBinding
    var image: Bitmap? = null
    var onFilterSelectListener: OnFilterSelectListener? = null
    /**
     * Last tapped filter, read when the seek bar is released; starts as NONE.
     */
    private var filter: PhotoTransformation = PhotoTransformation.NONE
    /**
     * Rebuilt on every onViewCreated; the adapter holds this same list instance.
     */
    var filtersList = ArrayList<FilterItem>()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Throws ClassCastException if the host activity does not implement
        // OnFilterSelectListener.
        onFilterSelectListener = activity as OnFilterSelectListener?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFilters()

        val filterRecyclerView = view.findViewById<RecyclerView>(R.id.recycler_font)
        filterRecyclerView.setHasFixedSize(true)
        val mLayoutManger =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        filterRecyclerView.layoutManager = mLayoutManger
        // loadFilters must run first, because the adapter shows the list as it stands now.
        val mAdapter = FilterAdapter(activity, filtersList)
        filterRecyclerView.adapter = mAdapter
        mAdapter.setOnFilterClickListener {
            // The host is told about the filter before the seek bar is updated.
            onFilterSelectListener?.onFilterChanged(it!!)
            filter = it
            // Filters without an adjustable strength hide the seek bar
            if (it != PhotoTransformation.NONE && it != PhotoTransformation.GRAY_SCALE
                && it != PhotoTransformation.INVERT && it != PhotoTransformation.SKETCH
                && it != PhotoTransformation.VIGNETTE
            ) {
                binding.seekBar.visibility = View.VISIBLE
                // DEFAULT_IMPACT 0.3 becomes progress 30. This reset does not apply the filter,
                // because only onStopTrackingTouch applies one.
                binding.seekBar.progress = (DEFAULT_IMPACT * 100).toInt()
            } else binding.seekBar.visibility = View.INVISIBLE

        }
        binding.seekBar.setOnSeekBarChangeListener(this)
        // Hidden until a filter that takes a strength is tapped.
        binding.seekBar.visibility = View.INVISIBLE
    }

    /**
     * Insertion order is the display order. clear() keeps entries from doubling when the view is
     * created again.
     */
    private fun loadFilters() {
        filtersList.clear()
        filtersList.add(FilterItem(R.drawable.user, "None", PhotoTransformation.NONE))
        filtersList.add(FilterItem(R.drawable.user, "Sketch", PhotoTransformation.SKETCH))
        filtersList.add(FilterItem(R.drawable.user, "GrayScale", PhotoTransformation.GRAY_SCALE))
        filtersList.add(FilterItem(R.drawable.user, "Swirl", PhotoTransformation.SWIRL))
        filtersList.add(FilterItem(R.drawable.user, "Bright", PhotoTransformation.BRIGHTNESS))
        filtersList.add(FilterItem(R.drawable.user, "Contrast", PhotoTransformation.CONTRAST))
        filtersList.add(FilterItem(R.drawable.user, "Invert", PhotoTransformation.INVERT))
        filtersList.add(FilterItem(R.drawable.user, "Kuwahara", PhotoTransformation.KUWAHARA))
        filtersList.add(FilterItem(R.drawable.user, "Pixelation", PhotoTransformation.PIXELATION))
        filtersList.add(FilterItem(R.drawable.user, "Sepia", PhotoTransformation.SEPIA))
        filtersList.add(FilterItem(R.drawable.user, "Toon", PhotoTransformation.TOON))
        filtersList.add(FilterItem(R.drawable.user, "Vignette", PhotoTransformation.VIGNETTE))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a field so the click and seek bar callbacks can reach seekBar.
        binding = FragmentTextFontBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Left empty, so neither dragging nor the programmatic reset re-applies the filter; only a
     * release does.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Progress 45 gives an impact of 0.45.
        val impact = seekBar!!.progress / 100F
        // Path and view are read at release time, so they reflect the activity's current state.
        val path = (context as EditActivity).path
        val photoView = (context as EditActivity).findViewById<RoundedImageView>(R.id.photo_editor_view)
        MyUtils.applyTransformation(
            photoView,
            path,
            filter,
            impact
        )
    }

    companion object {
        /**
         * Shown as seek bar progress 30 when a filter that takes a strength is tapped.
         */
        const val DEFAULT_IMPACT = 0.3F

        /**
         * The host activity must implement this interface; it receives every tapped filter.
         */
        interface OnFilterSelectListener {
            fun onFilterChanged(filter: PhotoTransformation)
        }
    }
}
