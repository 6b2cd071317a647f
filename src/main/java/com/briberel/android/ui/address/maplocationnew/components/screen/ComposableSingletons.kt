/*
 * Holds ready-made composable lambdas for the text pieces of an address form. Three field labels
 * end in an asterisk drawn in the error color, one label has no asterisk, one lambda draws
 * nothing, and one shows a centered "Change" text. Each lambda is a mutable internal var, so
 * assigning a new lambda changes what every later reader of that field gets. The four label
 * lambdas each build their own copy of the same text style from the fontBodyWeb dimension and
 * fontSecondary, so editing one style leaves the others unchanged.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Suppress("ktlint")
object ComposableSingletons {
    object MapScreenKt {
        /**
         * Draws nothing, so invoking it emits no UI.
         */
        internal var lambda_1: @Composable () -> Unit = @Composable {
        }

        internal var lambda_2: @Composable () -> Unit = @Composable {
            KpnText(
                text = buildAnnotatedString {
                    append("Enter Your Full Name")
                    // colorResource is a composable call; it works here because
                    // buildAnnotatedString runs its block inline inside this composable lambda.
                    pushStyle(SpanStyle(color = colorResource(id = R.color.error)))
                    append("*")
                    // Closes the red span. Text appended after this point would use the default
                    // color, while without the pop it would stay red.
                    pop()
                },
                minFontSize = 11,
                style = TextStyle(
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.fontBodyWeb),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                )
            )
        }

        internal var lambda_3: @Composable () -> Unit = @Composable {
            KpnText(
                text = buildAnnotatedString {
                    append("Enter House / Flat / Block No")
                    pushStyle(SpanStyle(color = colorResource(id = R.color.error)))
                    append("*")
                    pop()
                },
                minFontSize = 11,
                style = TextStyle(
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.fontBodyWeb),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                )
            )
        }

        internal var lambda_4: @Composable () -> Unit = @Composable {
            KpnText(
                text = buildAnnotatedString {
                    // No style is pushed here, so this label has no red asterisk, which matches
                    // its optional wording.
                    append("Enter nearest landmark (optional)")
                },
                minFontSize = 11,
                style = TextStyle(
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.fontBodyWeb),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                )
            )
        }

        internal var lambda_5: @Composable () -> Unit = @Composable {
            KpnText(
                text = buildAnnotatedString {
                    append("Selected location")
                    pushStyle(SpanStyle(color = colorResource(id = R.color.error)))
                    append("*")
                    pop()
                },
                minFontSize = 11,
                style = TextStyle(
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.fontBodyWeb),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                )
            )
        }

        internal var lambda_6: @Composable () -> Unit = @Composable {
            // The Box spans the full width, so the text is laid out inside a full-width parent.
            Box(modifier = Modifier.fillMaxWidth()) {
                // Unlike the labels, this text is a plain String with the whole word in the error
                // color, Medium weight, zero letter spacing and at most one line.
                KpnText(
                    text = "Change",
                    minFontSize = 10,
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.fontBodyWeb),
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                    ),
                    color = colorResource(id = R.color.error),
                    alignment = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}
