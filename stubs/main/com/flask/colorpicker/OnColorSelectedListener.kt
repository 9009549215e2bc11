/* Part of the small replacement for com.flask.colorpicker: told of each colour the wheel selects. */
package com.flask.colorpicker

fun interface OnColorSelectedListener {
    fun onColorSelected(selectedColor: Int)
}
