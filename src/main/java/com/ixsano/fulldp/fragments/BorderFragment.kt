/*
 * Lets the user set a border's width, corner roundness and color, and passes each change straight
 * to the hosting activity through OnBorderListener. Both sliders share this fragment as their
 * listener, and it tells them apart by view id. The color starts as white and is pushed to the
 * host once the view is created. After that, a picker dialog updates it live.
 */
package com.ixsano.fulldp.fragments

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.ixsano.fulldp.R
import com.ixsano.fulldp.activities.EditActivity
import com.ixsano.fulldp.databinding.FragmentBorderBinding

class BorderFragment : Fragment(), SeekBar.OnSeekBarChangeListener {


    private lateinit var binding: FragmentBorderBinding
    var onBorderListener: OnBorderListener? = null
    private var currentBlur = 20
    var strokeColor = Color.WHITE


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Add seekBar listeners
        binding.seekBarBorder.setOnSeekBarChangeListener(this)
        binding.seekBarRoundness.setOnSeekBarChangeListener(this)
        // Set default border color
        onBorderListener?.onBorderColor(strokeColor)


        binding.btnPick.setOnClickListener {

            // The dialog opens on the last chosen color, because the selection listener keeps
            // strokeColor up to date.
            ColorPickerDialogBuilder.with(context)
                .initialColor(strokeColor)
                .setOnColorSelectedListener { selectedColor ->
                    strokeColor = selectedColor
                    // Each selection applies at once, recoloring both the button and the border,
                    // so the Ok button below only has to close the dialog.
                    binding.btnPick.setBackgroundColor(selectedColor)
                    onBorderListener?.onBorderColor(selectedColor)
                }.setPositiveButton("Ok") { dialog, selectedColor, allColors ->
                    dialog?.dismiss()
                }
                .build()
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentBorderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onBorderListener = activity as OnBorderListener
        currentBlur = (activity as EditActivity).currentBlur
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        try {
            // A null slider or one with any other id falls through without a call. Any error
            // thrown by the host is printed and swallowed.
            when (seekBar?.id) {
                R.id.seek_bar_roundness -> onBorderListener?.onRoundness(seekBar!!.progress)
                R.id.seek_bar_border -> onBorderListener?.onBorderWidth(seekBar!!.progress)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
