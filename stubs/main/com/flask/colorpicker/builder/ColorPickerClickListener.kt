/* Part of the small replacement for com.flask.colorpicker: the dialog's button, given the chosen colour. */
package com.flask.colorpicker.builder

import android.content.DialogInterface

fun interface ColorPickerClickListener {
    fun onClick(dialog: DialogInterface?, lastSelectedColor: Int, allColors: Array<Int>?)
}
