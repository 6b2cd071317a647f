/*
 * Holds one prebuilt composable lambda. It lays out a single icon in a Row centered on both axes,
 * with padding and size taken from dimension resources.
 */
package com.briberel.android.ui.common_ui.widgets

import A7.h0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

/**
 * Keeping the lambda in an object means every caller shares one instance.
 */
internal object ComposableSingletons {
    // Button content: a centered "add" icon
    internal val lambda_1: @Composable () -> Unit = {
        Row(
            modifier = d_2.b,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before size, so the size applies to the icon inside the padding. The
            // whole footprint is the size plus twice the padding on each axis.
            Icon(
                imageVector = h0_2.o(),
                contentDescription = "add",
                modifier = Modifier
                    .padding(dimensionResource(id = 2131165549))
                    .size(dimensionResource(id = 2131165317))
            )
        }
    }
}
