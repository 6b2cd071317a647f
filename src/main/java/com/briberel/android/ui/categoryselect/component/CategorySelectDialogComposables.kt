/*
 * Defines a reusable composable lambda that draws the filled close icon, labelled for
 * accessibility as closing a dialog.
 */
package com.briberel.android.ui.categoryselect.component

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

val closeButton2: (@Composable () -> Unit) = {
    Icon(Icons.Filled.Close,
        contentDescription = "Close Dialog"
    )
}
