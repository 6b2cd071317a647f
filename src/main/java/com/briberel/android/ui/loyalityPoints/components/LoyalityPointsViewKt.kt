package com.briberel.android.ui.loyalityPoints.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R

/**
 * Icon-only content that arrowDownButton passes into its Surface. The text is the icon's content
 * description for accessibility.
 */
internal val arrowDownIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_arrow_down), "arrow round")
}

/**
 * Circular outline drawn only by the 1dp border; elevation 0 means no shadow, so the border is the
 * only edge shown.
 */
internal val arrowDownButton: @Composable () -> Unit = {
    Surface(
        shape = CircleShape,
        border = BorderStroke(1.dp, colorResource(R.color.border_color)),
        elevation = 0.dp,
        content = arrowDownIcon
    )
}
