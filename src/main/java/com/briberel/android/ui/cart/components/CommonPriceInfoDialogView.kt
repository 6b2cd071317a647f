package com.briberel.android.ui.cart.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.LiveData
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.data.model.cartV2.CartDetailsResponse
import com.briberel.android.data.model.cartV3.AdditionalInfo
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.DynamicText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Renders the price-breakdown dialog card from the optional additionalInfo: a header row, a
 * divider, one title-and-amount row per detail, and then a dismiss button. The cartResponse
 * LiveData is observed here and again inside the nested composable, while onDismiss is the only
 * way the card reports back to its caller.
 */
@Composable
fun NewCommonPriceInfoDialogView(
    cartResponse: LiveData<Resource<NewCartDetailsV3Response>>,
    onDismiss: () -> Unit,
    additionalInfo: AdditionalInfo?
) {
    // Subscribes to the cart LiveData for the lifetime of this composition, so each newly posted
    // Resource triggers recomposition; the value is null until the first emission arrives.
    val cartState by cartResponse.observeAsState()

    // Title/description variant of the dialog; currently not shown
    @Composable
    fun CommonPriceInfoDialogView(
        title: String?,
        description: String?,
        trailingLabelText: String?
    ) {
        // This nested composable keeps its own subscription to the same LiveData, so it recomposes
        // on cart updates independently of the outer observer.
        val cartResponseData by cartResponse.observeAsState()
        // The safe calls make this null when either the observed Resource or its data is null.
        val cartTotals = cartResponseData?.data?.cartTotals
        // Uses the same shape and elevation as the outer card below, so both variants look alike
        // when swapped.
        Card(
            modifier = Modifier.wrapContentSize(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius)),
            elevation = dimensionResource(R.dimen.sheet_elevation)
        ) {
            // Only the top and end get the extra margin, so content sits off-centre toward the
            // start and bottom edges.
            Box(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.margin_30),
                    end = dimensionResource(R.dimen.margin_30),
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(R.dimen.margin_16),
                            vertical = dimensionResource(R.dimen.corner_radius),
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null, empty or whitespace-only title is skipped entirely rather than drawn
                    // as a blank line, and visible titles are capped at two lines.
                    if (!title.isNullOrBlank()) {
                        Text(
                            text = title,
                            color = colorResource(id = R.color.font_primary_dark),
                            fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.Start,
                            fontFamily = fontSecondary,
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_16),
                            modifier = Modifier.padding(dimensionResource(R.dimen.margin_30)),
                            maxLines = 2,
                        )
                    }
                    // The description follows the same blank-skipping rule as the title but allows
                    // up to four lines at the smaller font size.
                    if (!description.isNullOrBlank()) {
                        Text(
                            text = description,
                            color = colorResource(id = R.color.font_primary_light),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                            fontFamily = fontSecondary,
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_10),
                            maxLines = 4,
                            modifier = Modifier.padding(dimensionResource(R.dimen.margin_30)),
                        )
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_20)))
                    // The button only calls onDismiss; hiding the dialog is left to whoever hosts
                    // it.
                    PrimaryButton(Modifier.fillMaxWidth(), "Ok, Got it", { onDismiss() }, true)
                }
            }
        }
    }

    Card(
        modifier = Modifier.wrapContentSize(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius)),
        elevation = dimensionResource(R.dimen.sheet_elevation)
    ) {
        Box(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.margin_30),
                end = dimensionResource(R.dimen.margin_30),
            )
        ) {
            // Padding is split per side here, so the top uses padding_20 while the bottom reuses
            // corner_radius, which is unlike the symmetric vertical padding in the nested variant.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_16),
                        top = dimensionResource(R.dimen.padding_20),
                        end = dimensionResource(R.dimen.margin_16),
                        bottom = dimensionResource(R.dimen.corner_radius),
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When additionalInfo is null, none of the header, divider or detail rows appear,
                // and the card holds just the spacer and the button.
                if (additionalInfo != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Header labels are laid out left to right in one row, so a title can mix
                        // styled segments. A null label, or one whose text is null, is skipped,
                        // and the text passes through toString before rendering.
                        additionalInfo.additionalInfoHeaderTitle?.labels?.forEach { label ->
                            if (label?.text != null) {
                                Box(
                                    modifier = Modifier.wrapContentWidth(),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    DynamicText(
                                        label = label.text.toString(),
                                        decimal = label.decimalText,
                                        size = CommonMethods.fontDimensionResource(R.dimen.font_16),
                                        maxLines = 2,
                                        style = label.style,
                                        replaceRupeeSymbol = label.replaceCurrencySymbol ?: false,
                                    )
                                }
                            }
                        }
                    }
                    // The spacing around the divider is uneven, with margin_10 above it and
                    // padding_20 below it before the detail rows begin.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_10)))
                    Divider(modifier = Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_20)))
                    // Each detail becomes one full-width row with its title at the start and its
                    // amount at the end. A null detail list draws no rows, but the divider above
                    // still shows.
                    additionalInfo.additionalInfoDetails?.forEach { detail ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 0.7 weight gives the title seventy percent of the row. For
                            // example, in a 300dp-wide row the title gets 210dp and the amount
                            // gets 90dp.
                            Row(
                                modifier = Modifier
                                    .weight(0.7f)
                                    .wrapContentWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Title labels have no line cap (Int.MAX_VALUE), so long
                                // descriptions wrap and make the row taller instead of being cut
                                // off.
                                detail.title?.labels?.forEach { label ->
                                    if (label?.text != null) {
                                        Box(
                                            modifier = Modifier.wrapContentWidth(),
                                            contentAlignment = Alignment.CenterStart
                                        ) {
                                            DynamicText(
                                                label = label.text.toString(),
                                                decimal = label.decimalText,
                                                size = CommonMethods.fontDimensionResource(R.dimen.font_10),
                                                maxLines = Int.MAX_VALUE,
                                                style = label.style,
                                                replaceRupeeSymbol = label.replaceCurrencySymbol ?: false,
                                            )
                                        }
                                    }
                                }
                            }
                            // The amount row is added only when its label list exists. Without it,
                            // the title row is the only weighted child and receives all the
                            // remaining width.
                            if (detail.amount?.labels != null) {
                                // The amount is kept to one line, and horizontal scrolling lets a
                                // value wider than its thirty-percent slot be scrolled sideways
                                // instead of clipped or wrapped.
                                Row(
                                    modifier = Modifier
                                        .weight(0.3f)
                                        .horizontalScroll(rememberScrollState())
                                        .wrapContentWidth(),
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Unlike the title and header lists, elements here are
                                    // accessed without a null check on the label itself. Only
                                    // labels with null text are skipped.
                                    detail.amount.labels.forEach { label ->
                                        if (label.text != null) {
                                        Box(
                                            modifier = Modifier.wrapContentWidth(),
                                            contentAlignment = Alignment.CenterEnd
                                        ) {
                                            // Amounts use font_14, which is larger than the
                                            // font_10 used for detail titles, so figures stand out
                                            // against their descriptions.
                                            DynamicText(
                                                label = label.text.toString(),
                                                decimal = label.decimalText,
                                                size = CommonMethods.fontDimensionResource(R.dimen.font_14),
                                                maxLines = 1,
                                                style = label.style,
                                                replaceRupeeSymbol = label.replaceCurrencySymbol ?: false,
                                            )
                                        }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The spacer and dismiss button sit outside the additionalInfo check, so they
                // render whether or not any breakdown data exists.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_20)))
                PrimaryButton(Modifier.fillMaxWidth(), "Ok, Got it", { onDismiss() }, true)
            }
        }
    }
}

/**
 * This preview entry point has an empty body, so the preview pane draws nothing for it.
 */
@Preview
@Composable
fun PrevCommonPriceInfoDialog() {

}
