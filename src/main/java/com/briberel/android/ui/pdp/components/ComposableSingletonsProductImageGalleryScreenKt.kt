/*
 * Keeps one composable lambda, built once under a fixed key and held as a field for reuse, that
 * passes the ic_close painter, the text "close button" and a Modifier run through d_2.g with dp_13
 * to D0_2.a.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import com.briberel.android.R

import Q.D0_2

object `ComposableSingletons$ProductImageGalleryScreenKt` {
    internal val lambda_1 =
        composableLambdaInstance(
            -815850244,
            false
        ) @Composable {
            D0_2.a(
                painterResource(id = R.drawable.ic_close),
                "close button",
                d_2.g(Modifier, dimensionResource(id = R.dimen.dp_13))
            )
        }
}
