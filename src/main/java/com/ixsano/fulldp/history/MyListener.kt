/*
 * Receives clicks by adapter position; long clicks do nothing unless overridden.
 */
package com.ixsano.fulldp.history

import android.view.View

interface MyListener {
    fun onClick(v: View, position: Int)


    fun onLongClick(v: View, position: Int) {

    }
}
