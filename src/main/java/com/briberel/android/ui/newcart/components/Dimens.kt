package com.briberel.android.ui.newcart.components

import androidx.compose.ui.unit.dp

/**
 * Spacing steps of the cart list: the gaps between its sections.
 */
object Dimens {
    val _50 = 4.dp
    val small = 8.dp
    val medium = 16.dp
}
