/*
 * Shows one snackbar on snackState and suspends until it is dismissed or its action is taken.
 * Material's showSnackbar takes (message, actionLabel), so title is the message text and message
 * is the action label.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine from [PDPView].
 * State captured from the enclosing scope.
 */
internal class PdpViewShowMaxLimitCoroutine(
    private val snackState: SnackbarHostState,
    private val title: String,
    private val message: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        snackState.showSnackbar(
            title,
            message
        )
    }
}
