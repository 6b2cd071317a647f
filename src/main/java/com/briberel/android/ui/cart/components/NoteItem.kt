package com.briberel.android.ui.cart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R

/**
 * One fixed chip of the delivery-instruction row, drawn like the instruction chips beside it: a
 * rounded card with a thin border holding [content]. With [showIcon] and a [resId] other than -1,
 * that drawable comes before the content, described by [text]. [isLast] adds the row's gap after
 * the last chip.
 */
@Composable
fun NoteItem(
    text: String,
    content: @Composable () -> Unit,
    showIcon: Boolean,
    resId: Int,
    isLast: Boolean = false
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Surface(
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
            color = colorResource(id = R.color.surface),
            border = BorderStroke(0.2.dp, colorResource(id = R.color.font_primary_light))
        ) {
            Row(
                modifier = Modifier.padding(start = if (showIcon && resId != -1) 8.dp else 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (showIcon && resId != -1) {
                    Image(
                        painter = painterResource(id = resId),
                        contentDescription = text,
                        modifier = Modifier.size(16.dp)
                    )
                }
                content()
            }
        }
        if (isLast) {
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10sdp)))
        }
    }
}
