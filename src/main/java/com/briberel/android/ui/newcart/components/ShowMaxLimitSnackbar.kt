/*
 * Shows a snackbar with title as its text and message as its action label, suspending until it is
 * dismissed.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.material.SnackbarHostState

internal suspend fun showMaxLimitSnackbar(
    snackState: SnackbarHostState,
    title: String,
    message: String
) {
    snackState.showSnackbar(
        message = title,
        actionLabel = message
    )

}
