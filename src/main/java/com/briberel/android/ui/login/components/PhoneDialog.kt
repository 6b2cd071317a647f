/*
 * Builds the phone-number entry dialog for login or sign-up, with a fixed +91 prefix, a 10-digit
 * input field, a Continue button and tappable terms and privacy links. The field and its error
 * state come from LoginViewModel LiveData. Typing and the Play services phone-number hint both
 * write back to the view model through setPhoneNumber and isPhoneError. Each time the field gains
 * focus, a hint request starts: its Task yields an IntentSender, the remembered launcher starts
 * it, and the result callback fills in the number and moves focus back to the field. Continue
 * calls generateOTP only for a 10-character number.
 */
package com.briberel.android.ui.login.components

import android.app.Activity
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.briberel.android.R
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInput
import com.briberel.android.ui.login.viewmodel.LoginViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import java.util.regex.Pattern

/**
 * Draws the fixed prefix inside the input field: a 12sdp gap, the country code, another 12sdp gap,
 * a 1sdp by 22sdp divider and a final 12sdp gap. All of them switch to the error colours when
 * isError is true.
 */
@Composable
fun LeadingCountryCode(isError: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._12sdp)))
        // The same error-dependent colour goes both into the TextStyle and into the separate color
        // argument, so the prefix colour matches either way.
        KpnText(
            modifier = Modifier.wrapContentWidth(),
            text = "+91",
            style = TextStyle(
                color = colorResource(id = if (isError) R.color.error else R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                letterSpacing = 0.sp
            ),
            fontSize = 14,
            color = colorResource(id = if (isError) R.color.error else R.color.font_hint),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._12sdp)))
        Divider(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen._22sdp))
                .width(dimensionResource(id = R.dimen._1sdp)),
            color = colorResource(id = if (isError) R.color.error_light else R.color.border_color)
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._12sdp)))
    }
}

@Composable
fun PhoneDialog(loginViewModel: LoginViewModel, onClickPrivacyPolicy: () -> Unit, onClickTermsConditions: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current
    // The launcher is registered during composition and remembered, so it exists before
    // getPhoneNumberHint launches it. Its lambda receives the hint screen's ActivityResult.
    val phoneNumberHintIntentResultLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult> =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) {
            // Any exception here is only logged and leaves the stored number and error flag
            // unchanged. This covers a context that is not an Activity, and a result from which
            // getPhoneNumberFromIntent cannot read a number.
            try {
                // Keep only the 10-digit national number from the hint
                val phoneNumberHintLocal = (context as Activity).let { it1 -> Identity.getSignInClient(it1).getPhoneNumberFromIntent(it.data) }.takeLast(10)
                // Worked example: a hint of "+919876543210" becomes "9876543210". This bypasses
                // onValueChange, so the 6-9 pattern check and the error flag are repeated here for
                // hinted numbers.
                loginViewModel.setPhoneNumber(phoneNumberHintLocal)
                // Hints shorter than 10 characters leave the error flag false, which matches how
                // typed input behaves.
                loginViewModel.isPhoneError.value = phoneNumberHintLocal.length == 10 && !Pattern.compile("^[6-9][0-9]{9}$").matcher(phoneNumberHintLocal).find()
                // Focus goes back to the field so the user can edit or confirm the hinted number.
                focusRequester.requestFocus()
            } catch (e: Exception) {
                Log.e("phoneNumberLauncher", "Phone Number Hint failed ${e.message}")
            }
        }

    // This is a local function, so it is recreated on each recomposition and uses the current
    // launcher and context. Failures at any stage are only logged and the field stays empty for
    // manual entry: the Activity cast, the hint Task, or launching the IntentSender.
    fun getPhoneNumberHint() {
        try {
            Identity.getSignInClient((context as Activity)).getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest.builder().build())
                .addOnSuccessListener {
                    try {
                        phoneNumberHintIntentResultLauncher.launch(
                            IntentSenderRequest
                                .Builder(it.intentSender)
                                .build()
                        )
                    } catch (e: Exception) {
                        Log.e("Phone", ("Launching the PendingIntent failed"))
                    }
                }
                .addOnFailureListener {
                    Log.e("Phone", "Phone Number Hint failed, ${it.message}")
                }
        } catch (e: Exception) {
            Log.e("Phone", "PhoneLoginScreen: Phone hint exception")
        }
    }

    // Each LiveData observed here is null until it holds a value, so the uses below fall back to
    // "", the default error string or false.
    val phoneNumber by loginViewModel.phoneNumber.observeAsState()
    val isError by loginViewModel.isPhoneError.observeAsState()
    val phoneErrorText by loginViewModel.phoneErrorText.observeAsState()
    val modifierFillMax = Modifier.fillMaxWidth()
    // imePadding keeps the dialog content above the on-screen keyboard.
    Box(modifier = Modifier.imePadding().border(BorderStroke(0.dp, Color.Transparent))) {
        Column {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._16sdp)))
            TitleText()
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._24sdp)))
            PrimaryTextInput(
                modifier = modifierFillMax
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // The hint is requested on every focus gain, not just the first one.
                        if (it.isFocused) {
                            try {
                                getPhoneNumberHint()
                            } catch (e: Exception) {
                                Log.e("onFocusChanged", e.message ?: "")
                            }
                        }
                    },
                errorModifier = modifierFillMax,
                value = phoneNumber ?: "",
                errorText = phoneErrorText ?: stringResource(id = R.string.enter_valid_phone_number),
                isError = isError ?: false,
                onValueChange = { value ->
                    if (value.length <= 10) {
                        // Input longer than 10 characters is ignored entirely. For example,
                        // pasting 11 digits keeps the previous value, and because none of the
                        // three length branches runs, the error state also stays as it was.
                        loginViewModel.setPhoneNumber(value)
                    }
                    if (value.length == 10) {
                        // Indian mobile numbers: 10 digits starting with 6-9
                        val p = Pattern.compile("^[6-9][0-9]{9}$")
                        // For example, "5123456789" sets the error because it starts with 5, while
                        // "9876543210" clears it.
                        loginViewModel.isPhoneError.value = !p.matcher(value).find()
                        // The message is reset to the default for every complete number, replacing
                        // any other text held in phoneErrorText.
                        loginViewModel.phoneErrorText.value = context.resources.getString(R.string.enter_valid_phone_number)
                    }
                    if (value.length < 10) {
                        // The error is cleared while the number is incomplete, so it only appears
                        // once all 10 digits are entered.
                        loginViewModel.isPhoneError.value = false
                    }
                },
                placeholder = {},
                leadingIcon = {
                    LeadingCountryCode(isError = isError ?: false)
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done)
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20sdp)))
            // The button is enabled only for a complete number that passed the pattern check. A
            // null error flag counts as no error.
            PrimaryButton(
                modifier = modifierFillMax,
                text = stringResource(id = R.string.continue_text),
                onClick = {
                    phoneNumber?.let {
                        // The length is checked again on click, so generateOTP only receives
                        // exactly 10 characters.
                        if (it.length == 10) phoneNumber?.let { it1 -> loginViewModel.generateOTP(it1) }
                    }
                },
                enabled = phoneNumber?.length == 10 && isError != true
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20sdp)))
            TermsAndConditionText(onClickPrivacyPolicy, onClickTermsConditions)
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._32sdp)))
        }
    }
}

@Composable
fun TermsAndConditionText(onClickPrivacyPolicy: () -> Unit, onClickTermsConditions: () -> Unit) {

    // Each link segment is wrapped in a string annotation whose tag the click handler below looks
    // up. Text outside the annotations is plain.
    val annotatedString = buildAnnotatedString {
        // (10 / FONT_SCALE) is about 14.29sp. The same factor gives 22.86sp and 17.14sp in TitleText.
        withStyle(style = SpanStyle(color = colorResource(R.color.font_primary_light), fontSize = (10 / AppConstants.FONT_SCALE).sp)) {
            append(stringResource(id = R.string.continue_to_agree))
        }
        // The "terms" annotation covers only the terms_n_condition text, because pop() at the end
        // closes it before "& " is appended.
        pushStringAnnotation(tag = "terms", annotation = "https://www.shop.example/terms-and-conditions?hideHeaderFooter=true")
        withStyle(style = SpanStyle(color = colorResource(R.color.error), fontSize = (10 / AppConstants.FONT_SCALE).sp)) {
            append(stringResource(id = R.string.terms_n_condition))
        }
        pop()

        withStyle(style = SpanStyle(color = colorResource(R.color.font_primary_light), fontSize = (10 / AppConstants.FONT_SCALE).sp)) {
            append("& ")
        }
        // The "policy" range likewise covers only the privacy_policy text. The annotation values
        // are not read by the click handler, which only calls the supplied callbacks.
        pushStringAnnotation(tag = "policy", annotation = "https://www.shop.example/privacy-policy?hideHeaderFooter=true")
        withStyle(style = SpanStyle(color = colorResource(R.color.error), fontSize = (10 / AppConstants.FONT_SCALE).sp)) {
            append(stringResource(id = R.string.privacy_policy))
        }

        pop()
    }


    // The click handler checks the tapped character offset against each tag. The two ranges do not
    // overlap, so one tap fires at most one callback, and taps on the lead-in text or "& " do
    // nothing.
    ClickableText(text = annotatedString, style = TextStyle(
        fontSize = (10 / AppConstants.FONT_SCALE).sp, fontWeight = FontWeight.Normal, fontFamily = fontSecondary, letterSpacing = 0.sp),
        onClick = { offset ->
            annotatedString.getStringAnnotations(tag = "policy", start = offset, end = offset)
                .firstOrNull()?.let {
                    onClickPrivacyPolicy()
                }
            annotatedString.getStringAnnotations(tag = "terms", start = offset, end = offset)
                .firstOrNull()?.let {
                    onClickTermsConditions()
                }
        })
}

@Composable
fun TitleText() {

    // Renders the heading as one line with three spans: the login string, "Or " in a smaller
    // regular weight, and the signup string. Any spacing before "Or " must come from the login
    // string resource.
    KpnText(
        modifier = Modifier.wrapContentWidth(),
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = (16 / AppConstants.FONT_SCALE).sp,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(stringResource(id = R.string.login))
            }
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = (12 / AppConstants.FONT_SCALE).sp
                )
            ) {
                append("Or ")
            }
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = (16 / AppConstants.FONT_SCALE).sp,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(stringResource(id = R.string.signup))
            }
        },
        textAlign = TextAlign.Center,
        style = TextStyle(letterSpacing = 0.sp, textAlign = TextAlign.Center),
        maxLines = 1
    )
}
