package com.briberel.android.ui.home.components

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.briberel.android.R
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

@Composable
fun CouponAppliedLottieView(
    cartViewModel: NewCartViewModel,
    onCompleteCallback: (() -> Unit)? = null
) {
    var isPlaying by remember {
        mutableStateOf(false) // Initially, the animation should not play
    }
    var speed by remember {
        mutableStateOf(1.0f) // Control the speed of the animation
    }
    // The composition is null until the raw resource has loaded. Until then progress stays at 0
    // and nothing is drawn.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.coupon_applied_confettie)
    )
    // restartOnPlay makes each change of isPlaying to true start again from 0 instead of resuming
    // where it stopped.
    val progress by com.airbnb.lottie.compose.animateLottieCompositionAsState(
        composition, // Pass the loaded composition
        isPlaying = isPlaying, // Pass the isPlaying state to control playback
        restartOnPlay = true, // Restart animation each time play is triggered
        speed = speed, // Set the initial speed of the animation
        iterations = 1 // Play the animation only once
    )

    // Keyed on progress, so the effect restarts on every new progress value. The callback fires
    // when the single iteration reaches its end at 1f. Progress then stays at 1f, so the key stops
    // changing and the callback is not repeated.
    LaunchedEffect(progress) {
        if (progress >= 1.0f) {
            onCompleteCallback?.invoke()
        }
    }

    Log.d("Lottie", "$isPlaying $progress")

    Box(modifier = Modifier.fillMaxSize()) {
        LottieAnimation(
            composition = composition,
            progress = { progress }, // Control progress for play/pause
            modifier = Modifier
                .fillMaxSize()
                .height(dimensionResource(id = R.dimen.padding_micro))
        )

    }

}
