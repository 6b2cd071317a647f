/*
 * Draws the close icon of the store-closed dialog, padded by a fixed dimension and tinted with the
 * hint text colour.
 */
package com.briberel.android.ui.storecloseddialog.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.briberel.android.R

/**
 * There is no click handler here, so any dismiss action has to be attached by the caller.
 */
@Composable
fun CloseDialogIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "Close Dialog",
        modifier = Modifier.padding(dimensionResource(id = R.dimen.spacing2dp)),
        tint = colorResource(R.color.font_hint)
    )
}
