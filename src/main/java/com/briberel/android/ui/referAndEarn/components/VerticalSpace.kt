package com.briberel.android.ui.referAndEarn.components

import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

/**
 * Empty vertical gap whose height is the given dimension resource.
 */
@Composable
fun VerticalSpace(@DimenRes height: Int) {
    Spacer(modifier = Modifier.height(dimensionResource(id = height)))
}
