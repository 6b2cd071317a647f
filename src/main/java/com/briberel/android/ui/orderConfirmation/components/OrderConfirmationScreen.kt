/*
 * Shows an order-placed confirmation: a one-shot Lottie animation above a bold two-line message,
 * both centred on screen. OrderConfirmationScreen wraps the caller's callback and passes it to
 * LottieOrderConfirmation. LottieOrderConfirmation plays the raw animation once and calls that
 * callback after a short pause at the end. The screen keeps no state of its own; the completion
 * flag lives in LottieOrderConfirmation.
 */
package com.briberel.android.ui.orderConfirmation.components

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.fontSecondary
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

@Composable
fun OrderConfirmationScreen(onAnimationFinished: () -> Unit) {
    // 15 / FONT_SCALE (0.7) makes about 21.43 sp, so both spans render larger than the 15 passed to KpnText.
    val adjustedFontSize = (15 / AppConstants.FONT_SCALE).sp

    // Scaffold's content padding arrives as it and is applied to the Box, so content stays clear
    // of any bars the Scaffold reserves.
    Scaffold {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This spacer and the one after the text each take weight 1f, so the free height
                // is split equally and the animation and message sit in the vertical middle.
                Spacer(
                    modifier = Modifier.weight(1f)
                )

                // Keyed on onAnimationFinished, the wrapper is rebuilt only when the caller passes
                // a different callback. runBlocking around this non-suspending call just invokes
                // it on the calling thread and returns when it does.
                val callback = remember(onAnimationFinished) {
                    { runBlocking { onAnimationFinished.invoke() } }
                }

                LottieOrderConfirmation(
                    onAnimationFinished = callback
                )

                // Both spans share one style; the trailing newline after the first puts it on its
                // own line, so the message takes two of the four lines KpnText allows.
                val message = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = colorResource(com.briberel.android.R.color.font_primary_dark),
                            fontSize = adjustedFontSize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary
                        )
                    ) {
                        append("Yay!\n")
                    }
                    withStyle(
                        SpanStyle(
                            color = colorResource(com.briberel.android.R.color.font_primary_dark),
                            fontSize = adjustedFontSize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary
                        )
                    ) {
                        append("Order Placed successfully")
                    }
                }

                KpnText(
                    text = message,
                    fontSize = 15,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center
                    ),
                    maxLines = 4
                )

                Spacer(
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * Defaults to the order_confirmation raw resource and a no-op callback, so callers can pass either
 * one alone.
 */
@Composable
fun LottieOrderConfirmation(
    @RawRes lottie: Int = com.briberel.android.R.raw.order_confirmation,
    onAnimationFinished: () -> Unit = {}
) {
    // composition stays null until the raw resource has been parsed, and nothing is drawn until
    // then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottie))

    // remember keeps the flag across recompositions, but it resets if this composable leaves the
    // composition and is added again.
    var hasAnimationFinished by remember { mutableStateOf(false) }

    // With iterations = 1 and restartOnPlay = false, progress runs once from 0 to 1 and then stays
    // at 1, which keeps isAtEnd true afterwards.
    val lottieAnimation = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = true,
        restartOnPlay = false,
        speed = 1f,
        iterations = 1
    )

    // Reports completion once, 300 ms after playback has reached its end. Until the composition
    // has loaded, isAtEnd is already true (progress 0 equals an end of 0), so that state is ignored.
    LaunchedEffect(lottieAnimation.composition != null && lottieAnimation.isAtEnd) {
        if (lottieAnimation.composition != null && lottieAnimation.isAtEnd) {
            // The flag stops the callback from firing a second time if isAtEnd drops and rises
            // again. If the key changes during the delay, the effect is cancelled before the flag
            // is set, and the wait starts over.
            if (!hasAnimationFinished) {
                delay(300)
                hasAnimationFinished = true
                onAnimationFinished.invoke()
            }
        }
    }

    // Passing progress as a lambda lets LottieAnimation read it when it needs the value, so
    // per-frame progress changes need not recompose this function. The size comes from a dimension
    // resource shared by name with the empty-cart animation.
    LottieAnimation(
        composition,
        modifier = Modifier.size(
            dimensionResource(com.briberel.android.R.dimen.wnr_empty_cart_anim_size)
        ),
        progress = { lottieAnimation.progress },
    )
}
