/*
 * Receives border roundness and width progress and the chosen border color.
 */
package com.ixsano.fulldp.fragments

interface OnBorderListener {
    fun onRoundness(progress: Int)
    fun onBorderWidth(progress: Int)
    fun onBorderColor(color: Int)
}
