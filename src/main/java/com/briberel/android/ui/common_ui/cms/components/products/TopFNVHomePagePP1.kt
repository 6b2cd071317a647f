/*
 * Renders one clickable category tile for a CMS home page: a rounded card with a gradient band
 * holding the item's first image, then a 48dp gap and the category name centred beneath it. The
 * public composable builds the card and text, and delegates the band to the private helper, which
 * reads colours and image data from the same nullable item. The colours fall back to white
 * whenever the style data is absent, and a null item leaves the name empty.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.home.CMSCategoriesResponseItem
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.getColor

/**
 * The isDiffFirstRow flag only reaches the debug log below, so either value gives the same layout.
 */
@Composable
fun TOP_FNV_HOME_PAGE_PP1(
    item: CMSCategoriesResponseItem?,
    onClick: () -> Unit,
    isDiffFirstRow: Boolean = false
) {
    // The click handler sits on the outer Surface, so a tap anywhere on the band, gap or name
    // calls onClick.
    Surface(
        shape = RoundedCornerShape(dimensionResource(R.dimen.dp_2)),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        elevation = 0.dp
    ) {
        // This logs again each time the Surface content recomposes.
        Log.d("isDiffFirstRow", isDiffFirstRow.toString())
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            //top component
            Surface(
                shape = RoundedCornerShape(dimensionResource(R.dimen.dp_2)),
                modifier = Modifier.fillMaxWidth(),
                elevation = 0.dp
            ) {
                // Both Surfaces use the same 2dp corner radius, so the band's corners line up with
                // the card's.
                TopFNVHomePagePP1Gradient(item)
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_48)))
            // The name falls back to an empty string when the item or categoryName is null, and
            // wraps to at most two centred lines.
            KpnText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.dp_16)),
                text = item?.categoryName ?: "",
                9,
                colorResource(id = R.color.font_primary_dark),
                TextAlign.Center,
                style = TextStyle(
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.sp_17),
                    fontWeight = FontWeight.Normal,
                    color = colorResource(id = R.color.font_primary_dark),
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp
                ),
                maxLines = 2
            )
        }
    }
}







/**
 * Builds the gradient band from the item's first background colour pair, with the first image
 * centred inside it.
 */
@Composable
private fun TopFNVHomePagePP1Gradient(item: CMSCategoriesResponseItem?) {
    // White is used when the style, the first backgroundColors entry or the hex value is missing.
    val startColor =
        getColor(item?.componentStyle?.backgroundColors?.firstOrNull()?.color0Hex ?: "#FFFFFF")
    // Both ends read the same first backgroundColors entry. With the stops 0.5 and 1, the first
    // half of the gradient is solid startColor and only the second half blends toward endColor.
    val endColor =
        getColor(item?.componentStyle?.backgroundColors?.firstOrNull()?.color1Hex ?: "#FFFFFF")
    // Define your brush
    val brush = Brush.linearGradient(
        colorStops = arrayOf(
            0.5f to startColor,
            1f to endColor
        )
    )
    // The brush paints only this Row's own bounds, which here wrap the 60dp image.
    Row(
        modifier = Modifier.background(brush),
        horizontalArrangement = Arrangement.Center
    ) {
        // A null media or images chain yields a null URL without throwing. Only an exception from
        // get(0), such as on an empty list, selects the placeholder URL.
        val painter = CommonMethods.loadImage(
            imageUrl = try {
                item?.media?.images?.get(0)?.c3ImageUrl
            } catch (e: Exception) {
                "https://services.grocer.example/media/v1/static/images/product-placeholder.png"
            }
        )
        // A null chain here gives a null contentDescription rather than an empty one.
        val contentDesc = try {
            // The empty fallback applies only when get(0) throws.
            item?.media?.images?.get(0)?.label
        } catch (e: Exception) {
            ""
        }
        // A square: the image painter loads only once it is drawn at a non-zero size, and an
        // unloaded image has no height of its own.
        Image(
            painter = painter,
            contentDescription = contentDesc,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(dimensionResource(R.dimen.dp_60))
                .padding(dimensionResource(R.dimen.dp_17))
        )
    }
}
