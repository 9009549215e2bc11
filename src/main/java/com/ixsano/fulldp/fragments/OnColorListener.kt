/*
 * Receives a color chosen from the presets or the picker dialog.
 */
package com.ixsano.fulldp.fragments

interface OnColorListener {
    fun onColor(color: Int)
}
