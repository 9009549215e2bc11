/*
 * Names the filter kinds that FilterAdapter passes to its click listener.
 */
package com.ixsano.fulldp.filter;

public enum PhotoTransformation {

    NONE,
    SKETCH,
    GRAY_SCALE,
    BRIGHTNESS,
    CONTRAST,
    INVERT,
    KUWAHARA,
    PIXELATION,
    SEPIA,
    SWIRL,
    VIGNETTE,
    TOON
}
