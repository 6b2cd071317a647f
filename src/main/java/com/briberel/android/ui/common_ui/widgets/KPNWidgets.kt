/*
 * Draws a radio-style selector as an image inside a box. The box takes the caller's selected
 * state, click handler and enabled flag through a selectable modifier. The image and its content
 * description switch between the checked and unchecked drawables according to selected.
 */
package com.briberel.android.ui.common_ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.briberel.android.R

@Composable
fun KPNRadioBtn(
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // Selection semantics sit on the box, not on the image. The caller's modifier is chained last,
    // after wrapContentSize and selectable.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .then(
                Modifier.selectable(
                    selected = selected,
                    onClick = onClick,
                    enabled = enabled
                )
            )
            .then(modifier)
    ) {
        // The icon is sized by the dim_size_20_dp dimension resource, whatever the size of the
        // box.
        Image(
            painter = when (selected) {
                true -> {
                    painterResource(id = R.drawable.ic_check)
                }
                false -> {
                    painterResource(id = R.drawable.ic_unchecked)
                }
            },
            contentDescription = when {
                selected -> "Radio Checked"
                else -> "Radio Unchecked"
            },
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.dim_size_20_dp))

        )
    }
}
