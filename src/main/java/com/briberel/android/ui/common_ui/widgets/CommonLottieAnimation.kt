/*
 * Loops a Lottie animation forever, either from a raw resource or from a URL. Each composable
 * loads a composition and derives the current progress from it. It then hands that progress to
 * LottieAnimation as a lambda, so each frame reads the latest value. Only the resource variant
 * wraps the animation in a full-width centered Row.
 */
package com.briberel.android.ui.common_ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieAnimationFromResource(lottie: Int, size: Dp) {
    // Play state and speed are remembered with starting values true and 1.0. Nothing here changes
    // them, so playback runs continuously at normal speed.
    val isPlaying = remember { mutableStateOf(true) }
    var speed = remember { mutableFloatStateOf(1.0f) }
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(lottie))

    // Animate the Lottie composition
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying.value,
        iterations = LottieConstants.IterateForever,
        speed = speed.floatValue,
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        // Center the content horizontally
        horizontalArrangement = Arrangement.Center
    ) {
        // The composition stays null while the resource loads, and LottieAnimation draws nothing
        // until it arrives.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(size) // Adjust size as needed
        )
    }
}


/**
 * Unlike the resource variant, there is no Row here, so the animation sits wherever the caller's
 * layout places it. It does not fill the width or center itself.
 */
@Composable
fun LottieAnimationFromUrl(lottieUrl: String, size: Dp) {
    val isPlaying = remember { mutableStateOf(true) }
    val speed = remember { mutableFloatStateOf(1.0f) }
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.Url(lottieUrl))
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever,
        speed = speed.floatValue,
        isPlaying = isPlaying.value
    )

    // Render the Lottie animation
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.size(size) // Adjust size as needed
    )
}
