package com.ixsano.fulldp

import android.graphics.Bitmap
import android.graphics.Color
import java.io.File

/** Writes a PNG of the given size: its left half red, its right half blue. */
fun writePng(file: File, width: Int = 200, height: Int = 100): File {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.RED)
    for (x in width / 2 until width) for (y in 0 until height) bitmap.setPixel(x, y, Color.BLUE)
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
