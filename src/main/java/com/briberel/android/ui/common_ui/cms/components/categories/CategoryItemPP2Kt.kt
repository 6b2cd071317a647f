/*
 * Renders one clickable CMS category tile whose size, shape, border and shadow all come from the
 * item's component style. CategoryItemPP2 builds a Card, takes its corner shape from
 * categoryBoxShape and its shadow depth from getElevation, then stacks three layers inside a
 * ConstraintLayout: a gradient backdrop, the first image and the category name on one bold line.
 * Every style lookup is null-safe, so a null item or style still draws an 80sdp square tile with a
 * black border, a white background and no shadow.
 */
package com.briberel.android.ui.common_ui.cms.components.categories

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.home.CMSCategoriesResponseItem
import com.briberel.android.data.model.home.ComponentStyle
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.getColor

@Composable
fun CategoryItemPP2(
    item: CMSCategoriesResponseItem?,
    onClick: () -> Unit
) {
    // Only the shape "RECTANGLE" gets the wider _80sdp by _120sdp footprint; "SQUARE", "CIRCLE",
    // null and unknown shapes all become an _80sdp square.
    val modifier = if (item?.componentStyle?.boxStyle?.shape == "RECTANGLE") {
        Modifier
            .height(dimensionResource(R.dimen._80sdp))
            .width(dimensionResource(R.dimen._120sdp))
    } else {
        Modifier
            .size(dimensionResource(R.dimen._80sdp))
    }
    // The border is always 1dp wide. The click handler comes before the size modifier in the
    // chain, so the whole sized card responds to taps.
    Card(
        shape = categoryBoxShape(item?.componentStyle),
        elevation = getElevation(item?.componentStyle),
        border = BorderStroke(
            1.dp,
            getColor(item?.componentStyle?.boxStyle?.borderColorHex ?: "#000000")
        ),
        modifier = Modifier.clickable {
            onClick.invoke()
        }.then(modifier)
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (image, itemText, overlayBox) = createRefs()

            // Only the first backgroundColors entry is read, and each missing hex falls back to
            // white, so a style with no entries gives a plain white backdrop.
            val colors = item?.componentStyle?.backgroundColors?.firstOrNull()
            // With stops at 0.5 and 1.0, color0 stays solid over the top half and blends into
            // color1 across the bottom half.
            val backGroundBrush = Brush.verticalGradient(
                0.5f to getColor(colors?.color0Hex ?: "#FFFFFF"),
                1.0f to getColor(colors?.color1Hex ?: "#FFFFFF")
            )
            // This box is declared first and linked to all four parent edges, so the gradient
            // fills the card and is drawn beneath the image and text that follow.
            Box(
                modifier = Modifier
                    .background(brush = backGroundBrush)
                    .constrainAs(overlayBox) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxSize()
            ) {}

            val textMargin = dimensionResource(R.dimen._3sdp)
            val margin6dp = dimensionResource(R.dimen._6sdp)

            // The image spans from 6sdp below the top down to the top of the text, so taller text
            // shrinks it. Only the first image's c3ImageUrl is loaded.
            Image(
                painter = CommonMethods.loadImage(item?.media?.images?.firstOrNull()?.c3ImageUrl),
                contentDescription = item?.categoryName,
                modifier = Modifier.constrainAs(image) {
                    top.linkTo(parent.top, margin = margin6dp)
                    bottom.linkTo(itemText.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            )

            // The text is pinned 3sdp in from the bottom, start and end. The fillToConstraints
            // width gives it the full inner width to centre within, while maxLines 1 keeps long
            // names to one line.
            KpnText(
                Modifier.constrainAs(itemText) {
                    bottom.linkTo(parent.bottom, margin = textMargin)
                    start.linkTo(parent.start, margin = textMargin)
                    end.linkTo(parent.end, margin = textMargin)
                    width = Dimension.fillToConstraints
                },
                item?.categoryName ?: "",
                10,
                colorResource(id = R.color.font_primary_dark),
                TextAlign.Center,
                TextStyle(
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp,
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    color = colorResource(id = R.color.font_primary_dark),
                    textAlign = TextAlign.Center
                ),
                maxLines = 1
            )
        }

    }
}

/**
 * The edges value counts only for SQUARE and RECTANGLE tiles; CIRCLE ignores it. For example,
 * "RECTANGLE" with "ROUNDED" gives 10sdp rounded corners, while a null or unknown shape falls back
 * to the theme's medium shape.
 */
@Composable
fun categoryBoxShape(style: ComponentStyle?): Shape =
    when (style?.boxStyle?.shape) {
        "SQUARE", "RECTANGLE" -> when (style?.boxStyle?.edges) {
            "ROUNDED" -> RoundedCornerShape(dimensionResource(R.dimen._10sdp))
            "SQUARE" -> RectangleShape
            else -> MaterialTheme.shapes.medium
        }
        "CIRCLE" -> CircleShape
        else -> MaterialTheme.shapes.medium
    }


/**
 * SM, MD and LG map to 2, 4 and 8 sdp of elevation; any other value, including null, gives 0dp and
 * so no shadow.
 */
@Composable
fun getElevation(style: ComponentStyle?): Dp {
    return when (style?.boxStyle?.dropShadow) {
        "SM" -> dimensionResource(R.dimen._2sdp)
        "MD" -> dimensionResource(R.dimen._4sdp)
        "LG" -> dimensionResource(R.dimen._8sdp)
        else -> 0.dp
    }
}
