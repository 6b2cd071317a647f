package com.briberel.android.ui.cart.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.briberel.android.R

@Composable
fun EmojiLottieView() {
    // Held as state so a change would recompose and reach the animator. Nothing here changes them,
    // so it always plays at normal speed.
    var isPlaying by remember { mutableStateOf(true) }

    var speed by remember { mutableStateOf(1f) }

    // Remember a LottieCompositionResult composable that helps us keep
    // track of the task of parsing (or getting it from cache if it's
    // already parsed.)
    val compositionResult by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.party_emoji)
    )

    // Animated progress of the composition, looping forever.
    val progress by animateLottieCompositionAsState(
        composition = compositionResult,
        iterations = LottieConstants.IterateForever,
        isPlaying = isPlaying,
        speed = speed,
        restartOnPlay = false
    )

    // Progress is passed as a lambda so each frame's value is read inside LottieAnimation instead
    // of recomposing this function.
    LottieAnimation(
        composition = compositionResult,
        progress = { progress },
        modifier = Modifier.size(dimensionResource(R.dimen.icon_dimen_extra_large))
    )
}
