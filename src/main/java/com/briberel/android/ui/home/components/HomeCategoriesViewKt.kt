/*
 * Renders one category as a fixed-size square tile with rounded corners and a vertical gradient,
 * with the item's image above its name. Tapping the tile passes the category id and name to the
 * caller's navigateToPLP callback, so navigation happens outside this composable. Image loading
 * and font sizing are delegated to CommonMethods.
 */
package com.briberel.android.ui.home.components

import android.util.Log
import androidx.annotation.Keep
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.categories.ItemsListModel
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * The callback receives a non-null id, since a missing one is replaced before the call, and a name
 * that may still be null.
 */
@Keep
@Composable
fun GroceryItem(item: ItemsListModel, navigateToPLP: (String?, String?) -> Unit) {
    // This sits directly in the composable body, so it logs again on every recomposition, and a
    // null id prints as the text null.
    item.let {
        Log.d("categoryItem", it.categoryId.toString())
    }
    // Modifier order matters here: size fixes the tile first, then clip rounds it, so the gradient
    // and the click indication stay inside the rounded corners.
    Column(
        modifier = Modifier
            .size(dimensionResource(R.dimen._96sdp))
            .clip(RoundedCornerShape(dimensionResource(R.dimen._16sdp)))
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.primary_disabled),
                        colorResource(R.color.card_gradient_bg_trans)
                    )
                )
            )
            .clickable {
                // A missing category id is passed on as an empty string
                navigateToPLP(item.categoryId ?: "", item.categoryName)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image fills a smaller fixed square with Crop, so images with other aspect ratios
        // lose their edges rather than leaving gaps.
        Image(
            painter = CommonMethods.loadImage(item.imageUrl),
            contentDescription = stringResource(R.string.contentDescription),
            modifier = Modifier
                .size(dimensionResource(R.dimen.moderately_large_75))
                .background(Color.Transparent, RectangleShape),
            contentScale = ContentScale.Crop
        )

        // The name can wrap to ten lines, but the tile's fixed, clipped height may cut it off
        // sooner.
        KpnText(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.margin_medium),
                top = dimensionResource(R.dimen._1sdp),
                end = dimensionResource(id = R.dimen.margin_medium)
            ),
            text = item.categoryName.toString(),
            maxLines = 10,
            color = colorResource(R.color.dark_background),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(R.color.dark_background),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_12),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            ),
        )
    }
}
