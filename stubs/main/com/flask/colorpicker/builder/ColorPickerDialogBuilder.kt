/*
 * Part of the small replacement for com.flask.colorpicker: a dialog around the colour wheel that starts at
 * the initial colour and hands the chosen one to the positive button's listener.
 */
package com.flask.colorpicker.builder

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorSelectedListener

class ColorPickerDialogBuilder private constructor(context: Context) {
    private val builder = AlertDialog.Builder(context)
    private val pickerView = ColorPickerView(context)

    fun setTitle(title: String) = apply { builder.setTitle(title) }

    fun initialColor(color: Int) = apply { pickerView.selectedColor = color }

    /** both wheel types are drawn as the one wheel */
    fun wheelType(type: ColorPickerView.WHEEL_TYPE) = this

    fun density(density: Int) = apply { pickerView.density = density }

    fun setOnColorSelectedListener(listener: OnColorSelectedListener) =
        apply { pickerView.onColorSelectedListener = listener }

    fun setPositiveButton(text: CharSequence, listener: ColorPickerClickListener) = apply {
        builder.setPositiveButton(text) { dialog, _ ->
            listener.onClick(dialog, pickerView.selectedColor, arrayOf(pickerView.selectedColor))
        }
    }

    fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener) =
        apply { builder.setNegativeButton(text, listener) }

    fun build(): AlertDialog = builder.setView(pickerView).create()

    companion object {
        @JvmStatic
        fun with(context: Context?) = ColorPickerDialogBuilder(context!!)
    }
}
