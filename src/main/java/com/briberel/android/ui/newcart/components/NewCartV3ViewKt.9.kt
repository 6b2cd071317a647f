package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3Alerts
import com.briberel.android.data.model.cartV3.CartV3DeliveryEtaDetail
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.data.model.cartV3.Cartv3OutletInfo
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Both arguments may be null. If deliveryEtaDetail or its title or description labels are null,
 * the two label rows are still laid out but stay empty.
 */
@Composable
fun NewStoreOfflineBottomBar(
    outletInfo: Cartv3OutletInfo?,
    deliveryEtaDetail: CartV3DeliveryEtaDetail?
) {
    // Zero percent corner radius keeps the bar square so it sits flush with the screen edges.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0)
    ) {
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.margin_12),
                top = dimensionResource(id = R.dimen.margin_10),
                end = dimensionResource(id = R.dimen.margin_12),
                bottom = dimensionResource(id = R.dimen.margin_10)
            )
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_store_offline),
                contentDescription = "Store is offline",
                modifier = Modifier.size(dimensionResource(id = 2131165609))
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = 2131165671)))
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(id = 2131165427)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The inner row wraps its content, so the labels stay packed together at the
                    // start of the full-width outer row.
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Labels are drawn in list order. A null entry or null text is skipped, so
                        // a list holding only nulls leaves the row empty.
                        deliveryEtaDetail?.title?.labels?.forEach { dynamicLabelList ->
                            dynamicLabelList?.text?.let { text ->
                                DynamicTextForCart(
                                    Modifier,
                                    text.toString(),
                                    dynamicLabelList.decimalText,
                                    null,
                                    dynamicLabelList.replaceCurrencySymbol,
                                    if (dynamicLabelList.replaceCurrencySymbol == true) CommonMethods.fontDimensionResource(2131165244) else CommonMethods.fontDimensionResource(2131165244),
                                    CartV3Style("#F15A22", "SEMIBOLD", "NORMAL", null),
                                    null,
                                    dimensionResource(id = 2131165305),
                                    2,
                                    14
                                )
                            }
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(id = 2131165427)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Same null skipping as the title row, but with the smaller grey
                        // description style.
                        deliveryEtaDetail?.description?.labels?.forEach { dynamicLabelList ->
                            dynamicLabelList?.text?.let { text ->
                                DynamicTextForCart(
                                    Modifier,
                                    text.toString(),
                                    dynamicLabelList.decimalText,
                                    null,
                                    dynamicLabelList.replaceCurrencySymbol,
                                    if (dynamicLabelList.replaceCurrencySymbol == true) CommonMethods.fontDimensionResource(2131165883) else CommonMethods.fontDimensionResource(2131165883),
                                    CartV3Style("#959595", "NORMAL", "NORMAL", null),
                                    null,
                                    dimensionResource(id = 2131165305),
                                    2,
                                    9
                                )
                            }
                        }
                    }
                }
                KpnText(
                    Modifier.fillMaxWidth(),
                    "",
                    9,
                    colorResource(id = R.color.font_hint),
                    TextAlign.Center,
                    TextStyle(
                        letterSpacing = 0.sp,
                        fontFamily = fontSecondary,
                        fontWeight = FontWeight.Normal,
                        fontSize = CommonMethods.fontDimensionResource(2131165883),
                        color = colorResource(id = R.color.font_hint),
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}

/**
 * Rounded only at the top so it reads as a sheet rising from the bottom. Tapping the close icon
 * only calls onDismiss, so the caller must stop showing the widget.
 */
@Composable
fun ReservedItemsUnavailableBottomWidget(
    cartLineAlerts: List<CartV3Alerts?>,
    cartId: String?,
    onDismiss: () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen.margin_12),
            topEnd = dimensionResource(id = R.dimen.margin_12)
        ),
        elevation = dimensionResource(id = 2131165427)
    ) {
        // Resources are read here so the close icon can use the platform's localised cancel string
        // as its content description.
        val resources = LocalContext.current.resources
        Column {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_10)))
            Row {
                Spacer(modifier = Modifier.width(dimensionResource(id = 2131165267)))
                // Weight 1 lets the layout take all the row width left between the two side
                // spacers.
                ConstraintLayout(modifier = Modifier.weight(1f)) {
                    val (alertsRef, dismissRef) = createRefs()
                    Column(
                        modifier = Modifier.constrainAs(alertsRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            // Ending the alerts at the close icon's start, together with
                            // fillToConstraints, makes long alert text wrap before the icon
                            // instead of running underneath it.
                            end.linkTo(dismissRef.start)
                            width = Dimension.fillToConstraints
                        }
                    ) {
                        // Every title label of every alert is stacked in one column in list order.
                        // Null alerts, titles, labels or texts are skipped, so an empty list shows
                        // only the close icon.
                        cartLineAlerts.forEach { alert ->
                            alert?.title?.labels?.forEach { label ->
                                label?.text?.let { text ->
                                    KpnText(
                                        Modifier,
                                        text.toString(),
                                        2,
                                        colorResource(id = R.color.font_hint),
                                        TextAlign.Start,
                                        TextStyle(fontFamily = fontSecondary)
                                    )
                                }
                            }
                        }
                    }
                    // Dismiss control in the top end corner of the widget
                    Image(
                        painter = painterResource(id = android.R.drawable.ic_menu_close_clear_cancel),
                        contentDescription = resources.getString(android.R.string.cancel),
                        modifier = Modifier
                            .constrainAs(dismissRef) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            }
                            .clickable { onDismiss() }
                    )
                }
                Spacer(modifier = Modifier.width(dimensionResource(id = 2131165267)))
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = 2131165816)))
        }
    }
}

/**
 * Returns value divided by 100 as a Float. For example, 1250 gives 12.5f and 5 gives 0.05f,
 * because dividing by 100.0 avoids integer truncation. decimalPlaces does not change the returned
 * number.
 */
fun intToPercentageString(value: Int, decimalPlaces: Int = 1): Float {
    val percentage = value / 100.0
    String.format("%.${decimalPlaces}f%%", percentage)
    return percentage.toFloat()
}
