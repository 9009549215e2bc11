package com.ixsano.fulldp.cache

/**
 * CONTRACT provides a variety of global final fields used across the app.
 */
object CONTRACT {

    /**
     * Name used for the app-wide preferences
     */
    const val PREFS_NAME = "prefs"

    /**
     * Key used for user's current name
     */
    const val USER_NAME_KEY = "prefs"

    /**
     * Some info about user on first run
     */
    const val DEFAULT_USER_NAME = "New User"

    /**
     * Used for re-creating picked pic from system
     */
    const val USER_PICKED_DP_NAME = "picked_dp.png"

    /**
     * Used as a temp filename to save filtered image while app is running
     */
    const val PHOTO_TEMP_SAVE_NAME = "temp.png"

    /**
     * Used as name for filtered image while saving user clicks save
     */
    const val PHOTO_FILTERED_NAME = "tweaked.png"

    /**
     * Folder names in internal storage
     */
    const val FILES_TYPE_PHOTO = "photo"
    /**
     * These strings name folders in internal storage, so renaming one leaves files already saved
     * under the old name unreachable.
     */
    const val FILES_TYPE_HISTORY = "history"
    const val FILES_TYPE_USER = "user"
    const val FILES_LOCAL_COPIES = "copies"

    /**
     * Request codes used in Activity for results
     */
    const val CHOOSE_BG_IMAGE_REQ = 442

    /**
     * Request codes must stay distinct from one another so a returned result can be matched to the
     * request that caused it.
     */
    const val SETTINGS_CHANGED_REQUEST = 445

    const val CREATE_DOCUMENT_REQUEST = 11

    const val WHATSAPP_DP_CHANGED = 55

}
