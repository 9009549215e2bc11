/*
 * Callback that receives the blur slider's current progress on every change.
 */
package com.ixsano.fulldp.fragments

interface OnBlurListener {
    fun onBlur(progress: Int)
}
