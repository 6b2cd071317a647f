/*
 * Shows a panel with rounded top corners that reports how many cart lines are out of stock and
 * offers one button to remove them all. The caller supplies the alert lines, the cart id and a
 * removeCartLines callback. On click, the widget gathers each alert's cartLineId into a
 * RemoveCartLinesRequest and passes it with the cart id to that callback, so the removal itself
 * happens in the caller. Inside, a ConstraintLayout places an icon, a headline, a sub text and the
 * button, framed by spacers.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.cart.RemoveCartLinesRequest
import com.briberel.android.data.model.cartV2.CartLine
import com.briberel.android.ui.common_ui.widgets.ErrorButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Entries of cartLineAlerts may be null. cartId is passed to removeCartLines unchanged, including
 * when it is null.
 */
@Composable
fun ItemsUnavailableBottomWidget(
    cartLineAlerts: List<CartLine?>,
    cartId: String?,
    removeCartLines: (String?, RemoveCartLinesRequest) -> Unit
) {
    // Only the top corners get the rounded radius, so the bottom edge stays square.
    Surface(
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = 2131165195),
            topEnd = dimensionResource(id = 2131165195)
        ),
        elevation = dimensionResource(id = 2131165427)
    ) {
        // Resources are read here because ConstraintLayout margins need dp values. getDimension
        // returns pixels, and dividing by density converts them, for example 24 px at density 3
        // gives 8.dp.
        val res = LocalContext.current.resources
        Column {
            Spacer(modifier = Modifier.height(dimensionResource(id = 2131165860)))
            Row {
                Spacer(modifier = Modifier.width(dimensionResource(id = 2131165267)))
                // weight(1f) lets the layout take all the row width left over between the two side
                // spacers.
                ConstraintLayout(modifier = Modifier.weight(1f)) {
                    // Four references are created, one for each child constrained below.
                    val (binImage, unavailableText, subText, removeButton) = createRefs()

                    Icon(
                        painter = painterResource(id = R.drawable.ic_bin),
                        contentDescription = "Delete Icon",
                        modifier = Modifier
                            .constrainAs(binImage) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                            }
                            .size(dimensionResource(id = 2131165243))
                    )

                    // The count is the raw list size, so null entries are counted too.
                    Text(
                        text = "${cartLineAlerts.size} items out of stock",
                        modifier = Modifier.constrainAs(unavailableText) {
                            // Linking both top and bottom to the icon centres the headline
                            // vertically on it.
                            start.linkTo(binImage.end, margin = (res.getDimension(2131165427) / res.displayMetrics.density).dp)
                            linkTo(top = binImage.top, bottom = binImage.bottom)
                        },
                        fontFamily = fontSecondary,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(2131165244)
                    )

                    Text(
                        text = "Remove these items to place order",
                        modifier = Modifier.constrainAs(subText) {
                            // Sharing the headline's start keeps both texts in one column beside
                            // the icon.
                            start.linkTo(unavailableText.start)
                            top.linkTo(unavailableText.bottom, margin = (res.getDimension(2131165305) / res.displayMetrics.density).dp)
                        },
                        fontFamily = fontSecondary,
                        color = colorResource(id = R.color.font_primary_light),
                        fontSize = CommonMethods.fontDimensionResource(2131165196),
                        fontWeight = FontWeight.Normal
                    )

                    // The id list is rebuilt on every click from the current cartLineAlerts.
                    ErrorButton(
                        onClick = {
                            val cartLineIds: MutableList<String?> = mutableListOf()

                            for (alert in cartLineAlerts) {
                                // A null alert, or a null id, is added as null rather than
                                // skipped, so the request always holds exactly cartLineAlerts.size
                                // ids.
                                cartLineIds.add(alert?.cartLineId)
                            }

                            val requestBody = RemoveCartLinesRequest(cartLineIds = cartLineIds)
                            removeCartLines(cartId, requestBody)
                        },
                        text = "Remove out of stock items",
                        modifier = Modifier.constrainAs(removeButton) {
                            // Pinned below the sub text and pushed to the bottom of the layout
                            linkTo(
                                top = subText.bottom,
                                bottom = parent.bottom,
                                topMargin = (res.getDimension(2131165671) / res.displayMetrics.density).dp,
                                bias = 1f
                            )
                            // Start and end linked to the parent, together with fillToConstraints,
                            // make the button span the full layout width.
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                    )

                }
                // This matches the leading spacer, so the side padding is symmetric.
                Spacer(modifier = Modifier.width(dimensionResource(id = 2131165267)))
            }
            // The bottom gap uses a different dimension resource from the top spacer.
            Spacer(modifier = Modifier.height(dimensionResource(id = 2131165816)))
        }
    }
}
