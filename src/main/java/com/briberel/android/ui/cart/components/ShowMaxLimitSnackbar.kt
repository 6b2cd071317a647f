/*
 * Shows message on the given snackbar host, suspending until that snackbar goes away.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showMaxLimitSnackbar(
    snackState: SnackbarHostState,
    message: String,
) {
    snackState.showSnackbar(message)
}
