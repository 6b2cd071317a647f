/*
 * Shows a snackbar whose text is title and whose action label is message.
 */
package com.briberel.android.ui.commondialog.components

import androidx.compose.material.SnackbarHostState

internal suspend fun showMaxLimitSnackbar(
    snackState: SnackbarHostState,
    title: String,
    message: String
) {
    snackState.showSnackbar(title, message)
}
