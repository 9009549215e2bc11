/*
 * Shows a single slider for blur strength and forwards every value change to the hosting activity
 * through OnBlurListener. On attach it takes the starting blur from EditActivity and uses the
 * activity as its listener. Once the view exists, it registers itself on the slider and then
 * applies that starting value.
 */
package com.ixsano.fulldp.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.ixsano.fulldp.activities.EditActivity
import com.ixsano.fulldp.databinding.FragmentBlurBinding

class BlurFragment : Fragment(), SeekBar.OnSeekBarChangeListener {

    private lateinit var binding: FragmentBlurBinding
    var onBlurListener: OnBlurListener? = null
    private var currentBlur = 20

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.seekBar.setOnSeekBarChangeListener(this)
        // This is set after the listener is registered, so a starting value that differs from the
        // slider's default is reported to the host at once.
        binding.seekBar.progress = currentBlur
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentBlurBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onBlurListener = activity as OnBlurListener?
        currentBlur = (activity as EditActivity).currentBlur
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onBlurListener?.onBlur(seekBar?.progress ?: 0)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
