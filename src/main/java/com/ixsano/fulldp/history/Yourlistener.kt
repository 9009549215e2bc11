/*
 * Receives clicks as the clicked File; long clicks do nothing unless overridden.
 */
package com.ixsano.fulldp.history

import android.view.View
import java.io.File

interface Yourlistener {
    fun onClick(v: View, file: File)


    fun onLongClick(v: View, file: File) {

    }
}
