/*
 * Draws the header of the coupon screen: a back button and title, then a text field where the user
 * types a coupon code and taps an Apply chip to submit it. The typed code lives only in this
 * composable's remembered state. The caller gets it uppercased through onApplyClick and passes the
 * server's answer back in as data, which drives the field's error display on the next
 * recomposition. Back presses go straight to onBackClick.
 */
package com.briberel.android.ui.applycoupon.components.toolbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.cart.CartApplyCouponResponse
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInput
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import java.util.Locale

@Composable
fun ApplyCouponToolbar(onApplyClick: (String) -> Unit, data: CartApplyCouponResponse?, onBackClick: () -> Unit) {
    // Holds the field text across recompositions. It uses remember rather than rememberSaveable,
    // so the text is lost when the activity is recreated, for example on rotation.
    var referralText by remember {
        mutableStateOf("")
    }
    Surface(modifier = Modifier.fillMaxWidth(), shape = RectangleShape) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // An empty spacer as tall as the status bar inset pushes the back button and title
            // below the system status bar, because the Surface itself draws edge to edge.
            Spacer(modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The back icon has a null contentDescription, so screen readers announce the
                // button without a label.
                IconButton(onClick = { onBackClick() }) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
                KpnText(
                    text = "Apply Coupon Code",
                    fontSize = 14,
                    color = colorResource(id = R.color.font_primary_dark),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen._4sdp)))
            Column(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.normal_16dp))) {
                // The error styling shows only when data is non-null and isEligible is exactly
                // false. Null data, or a null isEligible, leaves the field normal. A null message
                // gives empty error text, so an ineligible code can show the error icon with no
                // words.
                PrimaryTextInput(
                    modifier = Modifier.fillMaxWidth(),
                    value = referralText.uppercase(Locale.US),
                    errorText = data?.message ?: "",
                    errorIcon = painterResource(id = R.drawable.ic_referral_error),
                    isError = data?.isEligible == false,
                    onValueChange = { referralText = it },
                    label = { Text(text = "Do you have a coupon code?") },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        imeAction = ImeAction.Done
                    ),
                    trailingIcon = {
                        // The apply action only appears once something has been typed
                        if (referralText.length >= 1) {
                            // The Row pairs the Apply chip with a trailing spacer so the chip does
                            // not touch the field's end edge.
                            Row(modifier = Modifier) {
                                Surface(
                                    modifier = Modifier.clickable {
                                        // Each tap sends the current text again with no check for
                                        // repeat taps. The result arrives only later through data,
                                        // so the field keeps its previous error state until the
                                        // caller updates it.
                                        onApplyClick(referralText.uppercase(Locale.US))
                                    },
                                    shape = RoundedCornerShape(dimensionResource(id = R.dimen._5sdp)),
                                    color = colorResource(id = R.color.primary_button_new),
                                    border = BorderStroke(0.2.dp, colorResource(id = R.color.primary))
                                ) {
                                    Text(text = "Apply")
                                }
                                Spacer(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.small_8dp)))
                            }
                        }
                    }
                )
            }
            // This bottom spacer separates the input from the content that follows the toolbar.
            Spacer(modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.small250)))
        }
    }
}
