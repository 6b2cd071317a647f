/*
 * Draws a wallet balance card in Jetpack Compose: the total balance on top, the withdrawable and
 * non-withdrawable amounts side by side below it, and an expandable terms section at the bottom.
 * WalletBalanceViewNew holds the only state, an isSheetOpen flag kept with remember. It passes
 * that flag down to WalletTermsAndConditionTitle, which sends the toggled value back through
 * onClick. The same flag drives two AnimatedVisibility blocks. BalanceView and
 * WalletTermsAndConditionItem each read one AmountType, TotalBalanceView reads only the first
 * entry of the balance list, and null titles or descriptions fall back to empty strings.
 */
package com.briberel.android.ui.wallet.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.wallet.AmountType
import com.briberel.android.data.model.wallet.Balance
import com.briberel.android.data.model.wallet.WalletBalanceResponseNew
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.myaccount.components.DashedLines
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.getRupeeAnnotatedString

/**
 * Shows one amount with its title in a column, with an icon at the end of the row. A null
 * amountType still renders: the price receiver is null and the title is an empty string.
 */
@Composable
fun BalanceView(modifier: Modifier = Modifier, amountType: AmountType? = null) {
    Row(modifier) {
        // The weight lets the text column take all width left over after the fixed-size icon, so
        // the icon stays pinned at the end of the row.
        Column(Modifier.weight(1f)) {
            KpnText(
                text = amountType?.amount?.actualPrice.getRupeeAnnotatedString(),
                fontSize = 16,
                color = colorResource(R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_20sp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp
                )
            )

            KpnText(
                text = amountType?.title ?: "",
                fontSize = 12,
                color = colorResource(R.color.font_primary_light),
                style = TextStyle(
                    color = colorResource(R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_14sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp
                )

            )
        }

        // The match is exact and case-sensitive. Only "CURRENCY" gets ic_wallet_large; any other
        // bucket, including null or "currency", gets ic_currency.
        val icon = if (amountType?.walletBucket == "CURRENCY") painterResource(id = R.drawable.ic_wallet_large)
        else painterResource(id = R.drawable.ic_currency)
        // The icon is square, with both sides set to the common_padding dimension.
        Image(
            icon,
            contentDescription = "Wallet Balance",
            modifier = Modifier.size(dimensionResource(R.dimen.common_padding))
        )
    }

}

/**
 * Only balance.firstOrNull() is read. A null list, an empty list or a null first entry all pass a
 * null price to getRupeeAnnotatedString, and any later entries are ignored.
 */
@Composable
fun TotalBalanceView(balance: List<Balance?>?) {
    Column(modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        KpnText(
            text = balance?.firstOrNull()?.amount?.actualPrice.getRupeeAnnotatedString(),
            fontSize = 26,
            color = colorResource(R.color.font_secondary),
            style = TextStyle(
                color = colorResource(R.color.font_secondary),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_26sp),
                fontWeight = FontWeight.Bold,
                fontFamily = fontInter,
                letterSpacing = 0.sp
            )
        )

        // The label text is fixed and does not come from the response data.
        KpnText(
            text = "Total balance",
            fontSize = 14,
            color = colorResource(R.color.last_orders),
            style = TextStyle(
                color = colorResource(R.color.last_orders),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_16sp),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp
            )
        )
    }

}

/**
 * Composes the full card from a possibly null response. Every field is read with safe calls, so a
 * null data still lays out the card with empty values.
 */
@Composable
fun WalletBalanceViewNew(data: WalletBalanceResponseNew?) {
    // The flag starts as false, so the terms section starts collapsed. remember keeps it across
    // recompositions only; it resets when this composable leaves composition.
    var isSheetOpen by remember {
        mutableStateOf(false)
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp))
    ) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.dp8))) {

            TotalBalanceView(data?.balance)
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp8)))
            DashedLines()
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp8)))
            // Both BalanceView children get weight 1f, so they split equally whatever width is
            // left after the two spacers and the divider.
            Row(
                Modifier
                    .fillMaxWidth()
            ) {

                BalanceView(
                    Modifier.weight(1f),
                    data?.withdrawableAmount
                )

                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.due_price_height)))

                // A Divider with an explicit narrow width and a set height acts here as a short
                // vertical separator between the two amounts.
                Divider(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.label_mar_bot))
                        .height(dimensionResource(R.dimen.margin_medium))
                )

                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.due_price_height)))

                BalanceView(
                    Modifier.weight(1f),
                    data?.nonWithdrawableAmount

                )

            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp8)))

            // This dashed line appears only while expanded. The spacer below it is always present,
            // so the gap above the title changes when the line shows or hides.
            AnimatedVisibility(isSheetOpen) {
                DashedLines()
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp8)))

            // The title sends back the negation of the value it was given, so assigning it here
            // toggles the section. Dropping this assignment would leave the arrow and the content
            // stuck.
            WalletTermsAndConditionTitle(isSheetOpen, onClick = {
                isSheetOpen = it
            })

            AnimatedVisibility(isSheetOpen) {

                Column {
                    // The terms list puts the non-withdrawable item first, which is the reverse of
                    // the left-to-right order in the balance row above.
                    WalletTermsAndConditionItem(data?.nonWithdrawableAmount)
                    WalletTermsAndConditionItem(data?.withdrawableAmount)
                }

            }
        }
    }

}

/**
 * Lays out a bullet dot, a title and a description with ConstraintLayout, so the dot stays aligned
 * with the title however the text wraps.
 */
@Composable
fun WalletTermsAndConditionItem(amountType: AmountType?) {
    ConstraintLayout(
        modifier = Modifier
            .padding(vertical = dimensionResource(R.dimen._6sdp))
            .fillMaxWidth()
    ) {
        // The three refs are created once per layout and bound below through constrainAs. Each ref
        // must be attached to exactly one child.
        val (greyDot, titleText, description) = createRefs()
        val dotColor = colorResource(R.color.font_primary_light)
        val horizontalSpacer = dimensionResource(R.dimen._4sdp)

        Canvas(
            Modifier
                .constrainAs(greyDot) {
                    start.linkTo(parent.start)
                    top.linkTo(titleText.top)
                    bottom.linkTo(titleText.bottom)
                }
                .size(dimensionResource(R.dimen._4sdp))
        ) {
            drawCircle(dotColor)
        }

        KpnText(
            modifier = Modifier.constrainAs(titleText) {
                // The title starts one _4sdp gap after the dot. fillToConstraints stretches it to
                // the parent end, so long text wraps inside the card instead of pushing past it.
                start.linkTo(greyDot.end, margin = horizontalSpacer)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            },
            text = amountType?.title ?: "",
            fontSize = 12,
            color = colorResource(R.color.font_primary_dark),
            style = TextStyle(
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_14sp),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp
            )
        )
        KpnText(
            modifier = Modifier.constrainAs(description) {
                // The description starts at the title's start, not the parent's, so it lines up
                // under the title text and leaves the dot column empty.
                start.linkTo(titleText.start)
                end.linkTo(parent.end)
                top.linkTo(titleText.bottom)
                width = Dimension.fillToConstraints
            },
            text = amountType?.description ?: "",
            fontSize = 12,
            color = colorResource(R.color.font_hint),
            style = TextStyle(
                color = colorResource(R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_14sp),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp
            )
        )
    }

}

/**
 * This title is stateless. A click reports !isOpen, and the arrow changes only when the caller
 * passes a new isOpen back in. The whole row, text included, is the click target.
 */
@Composable
fun WalletTermsAndConditionTitle(isOpen: Boolean = false, onClick: (isOpen: Boolean) -> Unit) {
    Row(modifier = Modifier.clickable { onClick(!isOpen) }) {
        KpnText(
            modifier = Modifier.weight(1f),
            text = "Wallet terms and conditions",
            fontSize = 12,
            color = colorResource(R.color.font_primary_dark),
            style = TextStyle(
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_14sp),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp
            )
        )

        // The box draws a circular border around the arrow icon. Its stroke width is the
        // label_mar_bot dimension.
        Box(
            Modifier
                .border(
                    dimensionResource(R.dimen.label_mar_bot),
                    colorResource(R.color.border_color_light),
                    CircleShape
                ),
        ) {
            // The arrow points up while the section is open and down while it is closed. It has no
            // content description, so screen readers skip it.
            Icon(
                imageVector = if (isOpen) Icons.Outlined.KeyboardArrowUp else Icons.Outlined.KeyboardArrowDown,
                contentDescription = null
            )
        }
    }
}
