/*
 * Hosts the zoom, rotate and move switches and a crop button, and hands each event to callbacks
 * passed in the constructor. Those callbacks default to no-ops, so a fragment that has not been
 * wired up ignores taps.
 */
package com.ixsano.fulldp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.ixsano.fulldp.databinding.FragmentEditBinding

class EditFragment(
    var onChange: (view: SwitchCompat) -> Unit = {},
    var onCropClick: () -> Unit = {},
) : Fragment() {

    private lateinit var binding: FragmentEditBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One listener serves all three switches and passes along the toggled switch itself. The
        // host then reads from that view which switch changed and whether it is checked.
        val listener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                onChange(buttonView as SwitchCompat)
            }

        binding.sZoom.setOnCheckedChangeListener(listener)
        binding.sRotate.setOnCheckedChangeListener(listener)
        binding.sMove.setOnCheckedChangeListener(listener)
        binding.btnCrop.setOnClickListener {
            onCropClick()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentEditBinding.inflate(inflater, container, false)
        return binding.root
    }
}
