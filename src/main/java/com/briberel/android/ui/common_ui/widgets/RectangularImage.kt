/*
 * Square image cards for widgets. The Painter card fades to 60 percent opacity whenever its
 * optional price is missing or not positive. The ImageVector overload wraps its vector in a
 * remembered painter and forwards to the Painter card. NewRectangularImageCard shows a tinted icon
 * instead of an image.
 */
package com.briberel.android.ui.common_ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.common.PriceCent

/**
 * Draws the painter as an Icon on a Surface with zero elevation.
 */
@Composable
fun NewRectangularImageCard(
    modifier: Modifier = Modifier,
    painter: Painter,
    size: Dp = dimensionResource(R.dimen.default_image_size),
    padding: Int = R.dimen.padding_xxs,
    showDisable: Boolean?
) {
    // The size is applied before the caller's modifier, so anything in modifier is chained after
    // this size.
    Surface(
        modifier = Modifier
            .size(size)
            .then(modifier),
        elevation = 0.dp
    ) {
        // Only showDisable == true gives the dark primary tint; false and null both get the hint
        // colour.
        Icon(
            painter = painter,
            contentDescription = "Change Payment Mode",
            tint = if (showDisable == true) colorResource(R.color.font_primary_dark) else colorResource(
                R.color.font_hint
            )
        )
    }
}

@Composable
fun RectangularImageCard(
    modifier: Modifier = Modifier,
    size: Dp = dimensionResource(R.dimen.default_image_size),
    imageVector: ImageVector,
    padding: Int = R.dimen.padding_xxs,
    total: PriceCent?
) {
    // Arguments go by position in the Painter overload's order: modifier, painter, size, padding,
    // total.
    RectangularImageCard(modifier, rememberVectorPainter (imageVector),size,padding,total)
}
@Composable
fun RectangularImageCard(
    modifier: Modifier = Modifier,
    painter: Painter,
    size: Dp = dimensionResource(R.dimen.default_image_size),
    padding: Int = R.dimen.padding_xxs,
    total: PriceCent?
) {
    // A null total or a null actualPrice yields 0.0, so such cards fade like zero-priced ones. For
    // example, 0 gives alpha 0.6 and any positive amount gives 1.
    val price = total?.actualPrice?.toDouble() ?: 0.0
    Surface(
        modifier = Modifier
            .size(size)
            .alpha(
                if (price > 0.00) {
                    1.toFloat()
                } else {
                    //fading out cards without a positive price
                    0.6.toFloat()
                }
            )
            .then(modifier),
        border = BorderStroke(
            dimensionResource(R.dimen.card_border_size),
            color = colorResource(R.color.font_on_primary)
        )
    ) {
        // padding holds a dimension resource id, resolved here to the inset between the card's
        // border and the image.
        Image(
            painter = painter,
            contentDescription = "Icon",
            modifier = Modifier.padding(
                dimensionResource(padding)
            )
        )
    }
}
