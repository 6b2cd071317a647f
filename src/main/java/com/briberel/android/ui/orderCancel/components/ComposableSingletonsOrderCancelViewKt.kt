/*
 * Draws a reusable, parameterless composable: a full-width padded column with a semibold note
 * heading, a vertical gap, then a row pairing a bullet icon with the cancellation hint text.
 * Callers cannot change its text or styling, which come from resources,
 * CommonMethods.fontDimensionResource and the shared fontSecondary family.
 */
package com.briberel.android.ui.orderCancel.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.briberel.android.R
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * lambda_1 is an internal val on an object, so every use within the module gets the same lambda
 * instance.
 */
internal object `ComposableSingletons$OrderCancelViewKt` {
    // Note heading followed by a bulleted cancellation hint.
    internal val lambda_1: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(2131165255),
                    top = dimensionResource(2131165207),
                    end = dimensionResource(2131165255),
                    bottom = dimensionResource(2131165207)
                )
        ) {
            // fontSize needs a TextUnit, which dimensionResource cannot supply because it returns
            // Dp, so the size comes through CommonMethods.fontDimensionResource.
            Text(
                text = stringResource(R.string.note_text),
                color = colorResource(R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(2131165220),
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSecondary
            )
            Spacer(modifier = Modifier.height(dimensionResource(2131165882)))
            Row(modifier = Modifier.fillMaxWidth()) {
                // Top padding and size use the same dimension, so the bullet sits lower than the
                // text beside it by exactly its own height.
                Icon(
                    painter = painterResource(R.drawable.ic_bullet),
                    contentDescription = "Bullet",
                    modifier = Modifier
                        .padding(top = dimensionResource(2131165793))
                        .size(dimensionResource(2131165793)),
                    tint = colorResource(R.color.font_hint)
                )
                Spacer(modifier = Modifier.width(dimensionResource(2131165671)))
                // The Text has no weight modifier, so the Row gives it only the width left after
                // the icon and spacer, and long hint text wraps there.
                Text(
                    text = stringResource(R.string.cancel_note_text),
                    color = colorResource(R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(2131165196),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                )
            }
        }
    }
}
