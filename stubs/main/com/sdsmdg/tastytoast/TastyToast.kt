/*
 * Small replacement for com.sdsmdg.tastytoast (not served here): shows a plain Toast and hands it back.
 */
package com.sdsmdg.tastytoast

import android.content.Context
import android.widget.Toast

object TastyToast {
    const val LENGTH_SHORT = Toast.LENGTH_SHORT
    const val SUCCESS = 1
    const val ERROR = 3

    @JvmStatic
    fun makeText(context: Context, msg: String, length: Int, type: Int): Toast =
        Toast.makeText(context, msg, length).also { it.show() }
}
