/*
 * Shows the OTP entry step of the login flow in Compose: OTPDialog stacks a title with a close
 * button, a digit-count subtitle, the phone number with a change link, a boxed digit field, a
 * resend row with a countdown, and a Verify button. Entered digits travel from OtpTextField
 * through onOtpTextChange into LoginViewModel.setOtpText. The dialog reads them back from the view
 * model's otpText LiveData, and that value drives both the digit boxes and automatic verification
 * once the configured digit count is reached. The error state comes from isOTPError and colors
 * every box until the text is cleared. Resending is possible only after the countdown reaches
 * zero, and it clears the entered digits and restarts the timer.
 */
package com.briberel.android.ui.login.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.login.viewmodel.LoginViewModel
import com.briberel.android.utils.CommonMethods
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * maxOTPDigits is not passed on to DialogSubTitle or OtpTextField, which read the same integer
 * resource through their own defaults, so all three agree only while callers leave this at its
 * default. This composable never verifies by itself; verification runs only through
 * onVerifyOTPClick.
 */
@Composable
fun OTPDialog(
    loginViewModel: LoginViewModel,
    returnToPhoneDialog: () -> Unit,
    onVerifyOTPClick: () -> Unit,
    maxOTPDigits: Int = LocalContext.current.resources.getInteger(R.integer.maximum_otp_digits)
) {
    // Both values are null until the LiveData emits, so the checks below treat a null text as
    // length 0, and a null error flag never enables the button.
    val otpText by loginViewModel.otpText.observeAsState()
    val isError by loginViewModel.isOTPError.observeAsState()

    // Clear error state when OTP text is empty and verify as soon as all digits are entered
    LaunchedEffect(otpText) {
        if ((otpText?.length ?: 0) == 0) {
            loginViewModel.setIsOTPError(false)
        }
        // The effect is keyed on otpText, so verification runs once for each change that lands on
        // the full length. With 6 digits, typing the sixth digit triggers it, and deleting and
        // retyping that digit triggers it again; the same full entry is not resent until the text
        // changes.
        if ((otpText?.length ?: 0) == maxOTPDigits) {
            onVerifyOTPClick()
        }
    }

    // imePadding keeps the column above the soft keyboard that the number field opens.
    Column(
        modifier = Modifier.imePadding()
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_24)))
        DialogTitle(returnToPhoneDialog)
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_10)))
        DialogSubTitle()
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_10)))
        PhnNumberText(loginViewModel, returnToPhoneDialog)
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_16)))
        // The second callback argument, which reports whether the entry is complete, is ignored
        // here because completion is detected by the LaunchedEffect above.
        OtpTextField(
            modifier = Modifier.fillMaxWidth(),
            otpText = otpText ?: "",
            isError = isError,
            onOtpTextChange = { value, _ ->
                loginViewModel.setOtpText(value)
            },
            errorText = stringResource(R.string.invalid_otp),
            errorModifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_35)))
        DintReceiveOTP(loginViewModel)
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_16)))

        // Only an explicit false error flag passes, so null disables the button. With 6 digits,
        // "12345" is disabled, and "123456" with isError false is enabled.
        val btnEnabled = (
                otpText?.isEmpty() != true
                        && otpText?.length == maxOTPDigits
                        && isError == false
                )

        // This calls the same onVerifyOTPClick used by auto-verification, giving a manual way to
        // run it again while the entry is full and error-free.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Verify",
            onClick = {
                onVerifyOTPClick()
            },
            enabled = btnEnabled
        )
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.padding_24))
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PhnNumberText(
    loginViewModel: LoginViewModel,
    returnToPhoneDialog: () -> Unit
) {
    // The 14 is divided by AppConstants.FONT_SCALE before it becomes sp, and both spans of the
    // change link use this one size.
    val textSize = (14 / AppConstants.FONT_SCALE).sp
    FlowRow(
        verticalArrangement = Arrangement.Center
    ) {
        // The number is read once from phoneNumber.value rather than observed, so this text
        // changes only when the surrounding composable recomposes.
        KpnText(
            modifier = Modifier.wrapContentSize(),
            text = "+91-" + loginViewModel.phoneNumber.value + " ",
            fontSize = 14,
            style = TextStyle(
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_12),
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            ),
            color = colorResource(R.color.font_primary_dark),
            maxLines = 1
        )

        // Both spans sit in one string, a light prompt followed by a bold link in the error color,
        // so the whole line is one clickable text.
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = colorResource(R.color.font_primary_light),
                    fontSize = textSize
                )
            ) {
                append(stringResource(R.string.not_yours))
            }
            withStyle(
                style = SpanStyle(
                    color = colorResource(R.color.error),
                    fontSize = textSize,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(stringResource(R.string.change_phone))
            }
        }

        KpnText(
            modifier = Modifier
                .wrapContentSize()
                .clickable {
                    // The close button in DialogTitle only calls returnToPhoneDialog, whereas this
                    // link also resets the stored number to an empty string after navigating back.
                    returnToPhoneDialog()
                    loginViewModel.setPhoneNumber("")
                },
            text = annotatedString,
            fontSize = 14,
            style = TextStyle(
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_14),
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            ),
            color = colorResource(R.color.font_primary_light),
            maxLines = 1
        )
    }
}

@Composable
fun DialogTitle(returnToPhoneDialog: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the remaining width, which keeps the close icon at the
        // end of the row.
        KpnText(
            modifier = Modifier.weight(1f),
            text = "Verify With OTP",
            fontSize = 15,
            style = TextStyle(
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_16),
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            ),
            color = colorResource(R.color.font_primary_dark),
            maxLines = 1
        )
        IconButton(onClick = returnToPhoneDialog) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

@Composable
fun DialogSubTitle(
    maxOTPDigits: Int = LocalContext.current.resources.getInteger(R.integer.maximum_otp_digits)
) {
    // The digit count is put directly in front of the resource text with no separator, so for 6
    // the text is "6" followed by the resource string, and any spacing must come from the
    // resource.
    val text = (maxOTPDigits).toString() + stringResource(R.string.otp_sent_to_number)
    KpnText(
        text = text,
        fontSize = 12,
        style = TextStyle(
            color = colorResource(R.color.font_primary_light),
            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_14),
            letterSpacing = 0.sp
        ),
        color = colorResource(R.color.font_primary_light),
        maxLines = 1
    )
}

/**
 * One BasicTextField captures keyboard input, while the visible boxes are drawn from the otpText
 * parameter, so the digits on screen follow the caller's state rather than the field's own value.
 */
@Composable
fun OtpTextField(
    modifier: Modifier = Modifier,
    otpText: String,
    otpCount: Int = LocalContext.current.resources.getInteger(R.integer.maximum_otp_digits),
    isError: Boolean? = false,
    onOtpTextChange: (String, Boolean) -> Unit,
    errorText: String,
    errorModifier: Modifier = Modifier
) {
    // The cursor sits one past the text length, clamped to 0..otpCount. With otpCount 6, "123"
    // gives position 4 and "123456" gives 6.
    var textFieldValueState by remember { mutableStateOf(
        TextFieldValue(otpText, TextRange((otpText.length + 1).coerceIn(0, otpCount)))
    ) }

    // This rebuilds the local value whenever the caller's text changes, so outside changes such as
    // clearing after a resend reach the field; remember alone would keep the first value.
    LaunchedEffect(otpText) {
        textFieldValueState = TextFieldValue(otpText, TextRange((otpText.length + 1).coerceIn(0, otpCount)))
    }

    BasicTextField(
        value = textFieldValueState,
        onValueChange = {
            if (it.text.length <= otpCount) {
                // Input longer than otpCount is dropped whole rather than cut down, so pasting 7
                // digits into 6 boxes leaves the text unchanged.
                onOtpTextChange(it.text, it.text.length == otpCount)
                // The cursor here is computed from otpText, the caller's value before this edit,
                // and not from it.text. The LaunchedEffect above recomputes it once the new text
                // comes back through the parameter.
                textFieldValueState = TextFieldValue(it.text, TextRange((otpText.length + 1).coerceIn(0, otpCount)))
            }
        },
        modifier = modifier,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            // Only the digit boxes are drawn; the inner text field itself is not shown
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Each box gets the full text and its own index and picks out its own digit; a
                    // spacer follows every box, including the last.
                    repeat(otpCount) { index ->
                        CharView(
                            index = index,
                            text = otpText,
                            isError = isError ?: false
                        )
                        Spacer(Modifier.width(dimensionResource(R.dimen.padding_10)))
                    }
                }
                // Only an explicit true shows the message; null and false both hide it.
                if (isError == true) {
                    Row(horizontalArrangement = Arrangement.Start) {
                        Spacer(Modifier.width(dimensionResource(R.dimen._20sdp)))
                        KpnText(
                            modifier = errorModifier.padding(top = 5.dp),
                            text = errorText,
                            fontSize = 11,
                            style = TextStyle(
                                color = colorResource(R.color.error),
                                letterSpacing = 0.sp
                            ),
                            color = colorResource(R.color.error),
                            maxLines = 1
                        )
                    }
                }
            }
        }
    )
}

/**
 * Indices at or past the text length render blank, and the box whose index equals the length is
 * the next slot to fill. With text "12" and 6 boxes, boxes 0 and 1 show digits, box 2 is
 * highlighted and boxes 3 to 5 are plain; a full text highlights no box.
 */
@Composable
private fun CharView(
    index: Int, text: String, isError: Boolean = false
) {
    val char = when {
        index == text.length -> ""
        index > text.length -> ""
        else -> text[index].toString()
    }
    val isFocused = text.length == index
    // Error takes precedence over focus, so all boxes switch to the error border together,
    // including the next slot.
    val borderColor = when {
        isError -> colorResource(R.color.error_light)
        isFocused -> colorResource(R.color.primary)
        else -> colorResource(R.color.border_color)
    }
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.space_45))
            .border(dimensionResource(R.dimen.space_2), borderColor, RoundedCornerShape(8)),
        contentAlignment = Alignment.Center
    ) {
        KpnText(
            modifier = Modifier.wrapContentSize(),
            text = char,
            fontSize = 15,
            style = TextStyle(
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_16),
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            ),
            color = colorResource(R.color.font_primary_dark),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * The countdown state lives in remember, so the timer starts again from maxTime whenever this
 * composable leaves and re-enters composition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DintReceiveOTP(
    loginViewModel: LoginViewModel
){
    val timerText = stringResource(R.string.timer_text)
    val context = LocalContext.current
    val maxTime = context.resources.getInteger(R.integer.maximum_otp_time)

    var currentTime by remember { mutableIntStateOf(maxTime) }
    var isTimerRunning by remember { mutableStateOf(true) }
    // The label starts as the bare prefix with no number, so during the first second of the
    // countdown only timerText is shown.
    var remainingTime by remember { mutableStateOf(timerText) }

    // Counts down one second per launch; relaunched whenever the time or the running state changes
    LaunchedEffect(currentTime, isTimerRunning) {
        // Each decrement changes the key and starts the next pass, and the pass that sees 0 stops
        // the timer. With maxTime 30, the count reaches 0 after 30 seconds and isTimerRunning then
        // becomes false. Values below 10 get a leading zero, so 9 shows as timerText followed by
        // "09".
        if (currentTime > 0 && isTimerRunning) {
            delay(1.seconds)
            currentTime--
            remainingTime = if (currentTime < 10) "${timerText}0$currentTime" else "$timerText$currentTime"
        } else {
            isTimerRunning = false
        }
    }

    FlowRow(
        verticalArrangement = Arrangement.Center
    ) {
        KpnText(
            modifier = Modifier.wrapContentSize(),
            text = stringResource(R.string.didnt_recieve_otp),
            fontSize = 12,
            style = TextStyle(
                color = colorResource(R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_12),
                letterSpacing = 0.sp
            ),
            color = colorResource(R.color.font_primary_light),
            maxLines = 1
        )
        KpnText(
            modifier = Modifier
                .wrapContentSize()
                .clickable(
                    onClick = {
                        // Resend OTP functionality
                        if (isTimerRunning.not()) {
                            // Resend does nothing while the timer runs or when no phone number is
                            // stored. Otherwise it requests a new OTP and clears the entered text,
                            // and clearing the text also clears the error through OTPDialog's
                            // effect.
                            loginViewModel.phoneNumber.value?.let {
                                loginViewModel.generateOTP(
                                    it
                                )
                                loginViewModel.setOtpText("")

                                // Reset timer and state
                                isTimerRunning = true
                                // Unlike the countdown, this label gets no leading zero. Changing
                                // currentTime and isTimerRunning starts the countdown effect
                                // again.
                                remainingTime = "$timerText$maxTime"
                                currentTime = maxTime
                            }
                        }
                    }
                ),
            text = when {
                // While the timer runs, this label is a prefix to the countdown text beside it;
                // once the timer stops, it stands alone and switches to the error color.
                isTimerRunning -> stringResource(R.string.resend_otp) + " in "
                else -> stringResource(R.string.resend_otp)
            },
            fontSize = 14,
            style = TextStyle(
                color = when {
                    isTimerRunning -> colorResource(R.color.font_primary_light)
                    else -> colorResource(R.color.error)
                },
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_14),
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            ),
            color = when {
                isTimerRunning -> colorResource(R.color.font_primary_light)
                else -> colorResource(R.color.error)
            },
            maxLines = 1
        )
        // The countdown text is composed only while the timer runs, so it disappears as soon as
        // the count reaches zero.
        if (isTimerRunning) {
            KpnText(
                modifier = Modifier
                    .wrapContentSize()
                    .clickable(
                        onClick = {
                            // Resend OTP functionality
                            if (isTimerRunning.not()) {
                                loginViewModel.phoneNumber.value?.let {
                                    loginViewModel.generateOTP(
                                        it
                                    )
                                    loginViewModel.setOtpText("")

                                    // Reset timer and state
                                    isTimerRunning = true
                                    remainingTime = "$timerText$maxTime"
                                    currentTime = maxTime
                                }
                            }
                        }
                    ),
                text = remainingTime,
                fontSize = 14,
                style = TextStyle(
                    color = colorResource(R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_14),
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp
                ),
                color = colorResource(R.color.font_primary_light),
                maxLines = 1
            )
        }
    }
}
