package com.briberel.android.ui.myOrders.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * The LazyItemScope receiver limits this to lazy list item content. Its height comes from the
 * trailingIconPadding dimension.
 */
internal val orderListItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.trailingIconPadding)))
}

/**
 * The RowScope receiver lets this serve as row or button content. maxLines = 1 keeps the label on
 * a single line.
 */
internal val repeatOrderButtonText: @Composable RowScope.() -> Unit = {
    Text(
        "Repeat Order",
        color = colorResource(R.color.primary),
        fontSize = CommonMethods.fontDimensionResource(R.dimen.radius_4dp),
        fontWeight = FontWeight.r,
        fontFamily = fontSecondary,
        letterSpacing = 0.sp,
        maxLines = 1
    )
}
