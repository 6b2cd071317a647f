package com.briberel.android.ui.login.components

import icons.Icons
import material.IconButtonHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.bumptech.glide.e_2
import com.briberel.android.R

/**
 * Close icon of the OTP dialog, with a content description for accessibility.
 */
@Composable
fun OtpDialogCloseIcon() {
    // Keep contentDescription set, because an icon-only button has no other text for screen
    // readers.
    IconButtonHost(
        icon = Icons.Close,
        contentDescription = e_2.y(currentComposer, R.string.close_dialog)
    )
}
