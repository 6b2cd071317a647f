/*
 * Holds one composable lambda that draws the back-arrow drawable as a Material Icon with a spoken
 * description; as a val of an object it is created once and then reused.
 */
package com.briberel.android.ui.address.maplocationnew.components.widgets

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.briberel.android.R

internal object ComposableSingletons {
    // Back arrow icon used by the map toolbar
    val `lambda-1`: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "Go to previous page",
        )
    }
}
