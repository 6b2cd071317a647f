/*
 * Draws a Pack's first media image, with that entry's label as content description.
 */
package com.briberel.android.ui.commondialog.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.briberel.android.data.model.pdp.Pack
import com.briberel.android.utils.CommonMethods

internal class VariantViewLambda2(private val variant: Pack?) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // A null variant, null media or empty list passes null to both arguments.
        Image(
            painter = CommonMethods.loadImage(variant?.media?.firstOrNull()?.c3ImageUrl),
            contentDescription = variant?.media?.firstOrNull()?.label
        )
    }
}
