/*
 * Stand-in for the OpenGL ES device under GPUImage (used by wasabeef's gpu filters), which the Robolectric
 * host lacks: GPUImage's own constructor refuses to run without OpenGL ES 2.0. Registered for every
 * Robolectric run in robolectric.properties, it hands the image back unfiltered.
 */
package com.ixsano.fulldp.stubs

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GPUImage::class)
class ShadowGPUImage {
    private var image: Bitmap? = null

    @Implementation
    fun __constructor__(context: Context) {}

    @Implementation
    fun setImage(bitmap: Bitmap) {
        image = bitmap
    }

    @Implementation
    fun setFilter(filter: GPUImageFilter) {}

    @Implementation
    fun getBitmapWithFilterApplied(): Bitmap? = image
}
