/*
 * Pairs a drawable thumbnail and display name with a PhotoTransformation.
 */
package com.ixsano.fulldp.filter

import androidx.annotation.DrawableRes

data class FilterItem(@DrawableRes val image: Int, val name: String, val filter: PhotoTransformation)
