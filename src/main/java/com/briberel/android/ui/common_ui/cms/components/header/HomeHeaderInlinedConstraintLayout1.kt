/*
 * Builds a callback that offers the given ConstraintSet to the channel without suspending and
 * ignores a failed send.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

fun HomeHeaderInlinedConstraintLayout1(channel: Channel<ConstraintSet>, constraintSet: ConstraintSet): () -> Unit = {
        channel.trySend(constraintSet)
    }
