/*
 * Offers a set of fixed colors and a picker dialog, and sends the chosen color to the hosting
 * activity through OnColorListener. Each preset button reports its color when clicked. The dialog
 * reports a color only when Ok is pressed, and Cancel closes it without sending anything. The
 * listener is taken from the activity on attach, and that activity must also be an EditActivity.
 */
package com.ixsano.fulldp.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.ixsano.fulldp.activities.EditActivity
import com.ixsano.fulldp.databinding.FragmentColorBinding

class ColorFragment : Fragment() {
    private lateinit var binding: FragmentColorBinding
    var onColorListener: OnColorListener? = null
    private var currentBlur = 20


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnWhite.setOnClickListener {
            onColorListener?.onColor(Color.WHITE)
        }

        binding.btnBlack.setOnClickListener {
            onColorListener?.onColor(Color.BLACK)
        }
        binding.btnGreen.setOnClickListener {
            onColorListener?.onColor(Color.GREEN)
        }

        binding.btnRed.setOnClickListener {
            onColorListener?.onColor(Color.RED)
        }
        binding.btnPink.setOnClickListener {
            // Color has no named constants for these two shades, so they are parsed from hex.
            onColorListener?.onColor(Color.parseColor("#E91E63"))
        }

        binding.btnPurple.setOnClickListener {
            onColorListener?.onColor(Color.parseColor("#673AB7"))
        }

        binding.btnPickColor.setOnClickListener {
            ColorPickerDialogBuilder.with(context)
                .setTitle("Choose color")
                .initialColor(Color.GREEN)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener {

                }
                .setPositiveButton("Ok", ColorPickerClickListener { dialog, selectedColor, allColors ->
                    onColorListener?.onColor(selectedColor)
                })
                .setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }
                .build()
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        binding = FragmentColorBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // Both casts throw ClassCastException if the activity does not implement OnColorListener
        // or is not an EditActivity. The nullable target type does not prevent that.
        onColorListener = activity as OnColorListener?
        currentBlur = (activity as EditActivity).currentBlur
    }
}
