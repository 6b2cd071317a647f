/*
 * Shows a referral-code prompt with an image, a text input, an Apply button and a Skip row. The
 * typed code is kept in local Compose state. Apply becomes enabled once the entry reaches 8
 * characters, and it is held disabled while the view model's coupon response reports LOADING. The
 * error flag and message come from the view model's LiveData and are shown on the input, and each
 * keystroke clears the flag. Apply and Skip hand control back to the caller through the two
 * callbacks.
 */
package com.briberel.android.ui.referral.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import com.briberel.android.R
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInput
import com.briberel.android.ui.referral.viewmodel.ReferralViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import java.util.Locale

@Composable
fun EnterReferralBottomSheet(
    onReferralApply: (String) -> Unit,
    onSkipClick: () -> Unit,
    referralViewModel: ReferralViewModel
) {
    var referralcode by remember {
        mutableStateOf("")
    }

    var enableApply by remember {
        mutableStateOf(false)
    }

    // Saves Apply's enabled state from before a loading phase so it can be restored afterwards. It
    // starts as false, because enableApply is still false when this is first remembered.
    var enableApplyPrev by remember {
        mutableStateOf(enableApply)
    }

    // observeAsState yields null until each LiveData holds a value, which is why the reads below
    // fall back to false or an empty string.
    val responseError = referralViewModel.applyReferralError.observeAsState()
    val responseErrorText = referralViewModel.applyReferralErrorMessage.observeAsState()
    val couponResponse = referralViewModel.applyCouponResponse.observeAsState()

    val context = LocalContext.current
    // Shared by the input, the button and the Skip row, so all three span the full width.
    val modifier = Modifier.fillMaxWidth()

    // Keep Apply disabled while the coupon request is loading, then restore its previous state
    LaunchedEffect(key1 = couponResponse.value, block = {
        if (couponResponse.value?.status == Resource.Status.LOADING) {
            // The effect reruns only when the coupon response value changes. For example, with an
            // 8-character code Apply is true; when LOADING arrives, prev becomes true and Apply
            // false; when the next non-loading status arrives, Apply returns to true.
            enableApplyPrev = enableApply
            enableApply = false
        } else {
            // This branch also runs on first composition, when the value is null or not loading,
            // and sets Apply to prev's initial false.
            enableApply = enableApplyPrev
        }
    })

    Column(
        modifier = Modifier.padding(dimensionResource(id = R.dimen._18sdp)),
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen._166sdp)),
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_refer_image),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
        KpnText(
            Modifier.wrapContentWidth(),
            text = "Do you have a Referral code?",
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._13ssp),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary
            ),
            color = colorResource(id = R.color.font_primary_dark),
            fontSize = 13
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._16sdp)))
        // Only the displayed text is upper-cased, using Locale.US to avoid locale-specific case
        // rules. referralcode keeps the raw input, so the callback receives the code exactly as
        // typed.
        PrimaryTextInput(
            modifier = modifier,
            value = referralcode.uppercase(Locale.US),

            isError = responseError.value ?: false,
            onValueChange = {
                referralcode = it
                referralViewModel.applyReferralError.postValue(false)
                if (it.length >= 8) {
                    // postValue clears the error flag asynchronously, so the error styling
                    // disappears on a later recomposition. Only the length is checked: 7
                    // characters leave Apply disabled, while 8 or more enable it, whatever the
                    // characters are.
                    enableApply = true
                } else {
                    enableApply = false
                }
            },
            placeholder = {
                KpnText(
                    modifier = Modifier.wrapContentWidth(),
                    text = "Enter the code here",
                    style = TextStyle(
                        color = colorResource(R.color.font_hint),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                        fontWeight = FontWeight.Light,
                        fontFamily = fontSecondary
                    ),
                    color = colorResource(R.color.font_hint),
                    fontSize = 11
                )
            },
            errorText = responseErrorText.value ?: "",
            errorIcon = painterResource(id = R.drawable.ic_referral_error),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._16sdp)))
        PrimaryButton(
            modifier = modifier,
            text = "Apply",
            onClick = {
                if (referralcode.isNotEmpty()) {
                    // Passes the raw, non-upper-cased code to the caller, which is responsible for
                    // submitting it.
                    onReferralApply(referralcode)
                } else {
                    // Shows a short toast through a CommonMethods helper instead of calling the
                    // callback.
                    CommonMethods.backgroundThreadShortToast(
                        context,
                        "Please enter a referral code"
                    )
                }
            },
            enabled = enableApply
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._11sdp)))
        // The whole full-width row is clickable, not only the label, and tapping it calls
        // onSkipClick.
        Row(
            modifier = modifier.clickable {
                onSkipClick()
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            KpnText(
                Modifier.wrapContentWidth(),
                text = "  Skip",
                style = TextStyle(
                    color = colorResource(R.color.error),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                ),
                color = colorResource(R.color.error),
                fontSize = 11
            )
            // The arrow uses the same error colour as the label. It has no content description, so
            // accessibility services read only the text.
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen._16sdp)),
                tint = colorResource(R.color.error)
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._13sdp)))
    }
}
