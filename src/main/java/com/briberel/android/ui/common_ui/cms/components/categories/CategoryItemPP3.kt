/*
 * Draws one clickable category tile whose size, outline, border and background gradient come from
 * the item's component style, with fallbacks when the item or style fields are null. The tile
 * image is loaded from the first media image's URL and drawn over the gradient.
 */
package com.briberel.android.ui.common_ui.cms.components.categories

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.home.CMSCategoriesResponseItem
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getColor

@Composable
fun CategoryItemPP3(item: CMSCategoriesResponseItem?, onClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .clickable { onClick() }
            .then(
                if (item?.componentStyle?.boxStyle?.shape == "RECTANGLE") {
                    Modifier
                        .height(dimensionResource(R.dimen.spacing_80))
                        .width(dimensionResource(R.dimen.spacing_160))
                } else {
                    Modifier.size(dimensionResource(R.dimen.spacing_80))
                }
            ),
        shape = categoryBoxShape(item?.componentStyle),
        elevation = getElevation(item?.componentStyle),
        border = BorderStroke(1.dp, item?.componentStyle?.boxStyle?.borderColorHex?.getColor() ?: "#000000".getColor()),
    ) {
        val imageBitmap = CommonMethods.loadImage(item?.media?.images?.firstOrNull()?.c3ImageUrl)
        Image(
            painter = imageBitmap,
            contentDescription = item?.categoryName,
            modifier = Modifier
                .background(
                    Brush.verticalGradient(
                        0.5f to (item?.componentStyle?.backgroundColors?.firstOrNull()?.color0Hex ?: "#FFFFFF").getColor(),
                        1.0f to (item?.componentStyle?.backgroundColors?.firstOrNull()?.color1Hex ?: "#FFFFFF").getColor(),
                    ),
                )
                .fillMaxSize(),
        )
    }
}
