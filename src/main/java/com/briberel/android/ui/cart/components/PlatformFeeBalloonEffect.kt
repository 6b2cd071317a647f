/*
 * Suspending step that calls c() on the window's balloon, cast to a_2, only while the passed
 * balloonEventPacking flag is false.
 */
package com.briberel.android.ui.cart.components

import Y8.a_2
import Y8.j_2
import androidx.compose.runtime.MutableState

internal suspend fun PlatformFeeBalloonEffect(
    balloonEventPacking: MutableState<Boolean>,
    balloonWindow: j_2,
) {
    if (!balloonEventPacking.value) {
        (balloonWindow as a_2).balloon.c()
    }
}
