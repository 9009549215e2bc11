package com.ixsano.fulldp

/**
 * Compile-time constants, readable anywhere without creating an instance.
 */
object CONFIG {
    // app related constants
    const val PRIVACY_LINK = "https://appmaker.example/full-image-dp-privacy-policy/"
}
