/*
 * Shows a dialog with a camera button and a system-picker button and forwards both clicks to a
 * single View.OnClickListener. The listener comes from the constructor, or from the host activity
 * when none was given.
 */
package com.ixsano.fulldp.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixsano.fulldp.R

/**
 * Both properties are optional; context is never read here.
 */
class ImportDialog(
    var onClickListener: View.OnClickListener? = null,
    var context: Activity? = null
) : DialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // a dialog that the system restored hands its clicks to the activity that shows it
        val onClickListener = onClickListener ?: requireActivity() as View.OnClickListener

        val camera = view.findViewById<View>(R.id.btn_camera)
        // Each button passes its own view, so one listener can handle both and tell them apart by
        // the clicked view.
        camera.setOnClickListener { onClickListener.onClick(it) }

        val systemPicker = view.findViewById<View>(R.id.btn_system_picker)
        systemPicker.setOnClickListener { onClickListener.onClick(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(R.layout.dialog_import, container, false)
    }
}
