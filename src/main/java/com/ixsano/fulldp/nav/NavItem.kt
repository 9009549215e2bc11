/*
 * Holds one navigation row's drawable resource id and display name.
 */
package com.ixsano.fulldp.nav

data class NavItem(
    val image: Int,
    val name: String,
)
