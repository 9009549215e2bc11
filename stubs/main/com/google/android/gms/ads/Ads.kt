/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves and which is
 * not rebuilt: only the members that the app calls. It never serves an ad: a banner is an empty frame that
 * takes no room, and every interstitial load fails.
 */
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) = listener.onInitializationComplete()
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize private constructor() {
    companion object {
        @JvmField
        val BANNER = AdSize()
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null

    fun setAdSize(size: AdSize) {}

    fun loadAd(request: AdRequest) {}
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}
