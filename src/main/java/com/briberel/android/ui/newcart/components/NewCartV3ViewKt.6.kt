package com.briberel.android.ui.newcart.components

import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3PaymentOption
import com.briberel.android.ui.common_ui.widgets.NewRectangularImageCard
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getColor
import com.briberel.android.utils.getFontDecoration
import com.briberel.android.utils.getFontSecondary
import com.briberel.android.utils.toFontWeight

// Payment method widget: finds the selected payment option, decides whether the options are disabled,
// and draws the image, the title, the change-payment-mode text and the arrow icon.
@Composable
fun NewPaymentMethodWidget(modifier: Modifier = Modifier, paymentOptions: List<CartV3PaymentOption?>?, toggleMethodSelector: () -> Unit, cartViewModel: NewCartViewModel) {
    val titleString = stringResource(R.string.new_ruppee_text) + "0"
    var paymentOption: CartV3PaymentOption?
    try {
        // Prefer the option flagged as selected. Null entries and options whose isSelected is null
        // are never picked by this lookup or by the fallbacks.
        paymentOption = paymentOptions?.firstOrNull { option ->
            option?.isSelected == true
        }
        if(paymentOption == null){
            // With nothing selected, fall back to the first option explicitly marked unselected,
            // so the card still has an image and title to show.
            paymentOption = paymentOptions?.firstOrNull { option ->
                option?.isSelected == false
            }
        }
    } catch (e: Exception) {
        // Same fallback as above if the lookup throws.
        paymentOption = paymentOptions?.firstOrNull { option ->
            option?.isSelected == false
        }
    }
    // True when the list is empty or no option is selected
    val isDisable = paymentOptions?.all {
        // A null entry or null isSelected does not equal false, so one such entry makes isDisable
        // false. A null list leaves isDisable null, which every check below treats as disabled.
        it?.isSelected == false
    }
    // Nothing is drawn for a null or empty list, so the empty-list true case of isDisable never
    // reaches the UI.
    if (!paymentOptions.isNullOrEmpty()) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The caller's modifier is applied after clickable, so any padding or size it adds
            // sits inside the tap area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Compared with false because isDisable is a nullable Boolean. Taps do
                        // nothing while disabled.
                        if (isDisable == false) {
                            toggleMethodSelector()
                        }
                    }
                    .then(modifier),
                verticalAlignment = Alignment.CenterVertically
            ) {
                NewRectangularImageCard(
                    model = CommonMethods.loadImage(paymentOption?.title?.iconDetails?.iconUrl),
                    size = dimensionResource(2131165365),
                    isNotDisabled = isDisable == false
                )
                Spacer(modifier = Modifier.width(dimensionResource(2131165671)))
                Column {
                    // When disabled, font_hint replaces the label's own text color in both texts.
                    KpnText(
                        text = paymentOption?.title?.labels?.firstOrNull()?.text.orEmpty(),
                        maxLines = 11,
                        style = TextStyle(
                            color = if (isDisable == false) paymentOption?.title?.labels?.firstOrNull()?.style?.textColor.getColor() else colorResource(R.color.font_hint),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.layout_margin20),
                            fontWeight = paymentOption?.title?.labels?.firstOrNull()?.style?.textWeight?.toFontWeight(),
                            fontFamily = getFontSecondary(),
                            letterSpacing = 0.sp,
                            textDecoration = paymentOption?.title?.labels?.firstOrNull()?.style?.textStyle?.getFontDecoration(),
                            textAlign = TextAlign.Start
                        )
                    )
                    KpnText(
                        text = stringResource(R.string.change_payment_mode),
                        maxLines = 8,
                        style = TextStyle(
                            color = if (isDisable == false) paymentOption?.title?.labels?.firstOrNull()?.style?.textColor.getColor() else colorResource(R.color.font_hint),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.touch_target_cpt),
                            fontWeight = paymentOption?.title?.labels?.firstOrNull()?.style?.textWeight?.toFontWeight(),
                            fontFamily = getFontSecondary(),
                            letterSpacing = 0.sp,
                            textDecoration = paymentOption?.title?.labels?.firstOrNull()?.style?.textStyle?.getFontDecoration(),
                            textAlign = TextAlign.Center
                        ),
                        overflow = TextOverflow.Clip
                    )
                }
                // The arrow is dark only when the title text equals titleString, the
                // new_ruppee_text string followed by "0". Any other title gets font_hint.
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = "Change Payment Mode",
                    tint = if (paymentOption?.title?.labels?.firstOrNull()?.text == titleString) colorResource(R.color.font_primary_dark) else colorResource(R.color.font_hint)
                )
            }
        }
    }
}
