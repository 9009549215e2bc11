package com.ixsano.fulldp.cache

import androidx.lifecycle.MutableLiveData

/**
 * All state lives in a companion object, so every screen shares the same values and they last only
 * as long as the process.
 */
class Cache {
    /**
     * Nothing here is saved to disk, so a restarted process begins with nulls and false again.
     */
    companion object {
        /**
         * Picked path used to create bitmap & compared to detect if pic is chosen by user
         */
        var pickedPath: String? = null

        /**
         * Path where current profile picture is saved, used while recreating profile photo
         */
        var currentPath: String? = null

        /**
         * Path of most recently overwritten history element, used to insert after restoring
         */
        var tweakedPath: String? = null
        /**
         * whether to trigger whatsapp refresh broadcast
         */
        var shouldRefresh: Boolean = false
        /**
         * Boolean for use in multithreaded code
         */
        val applying = MutableLiveData<Boolean>()//tells whether applying is in progress

        /**
         * whether current effect has been altered
         */
        var hasSaved = false

        /**
         * used to detect double crop
         */
        var hasCroppedOnce = false
    }
}
