/*
 * Keeps the order status screen's back-arrow icon as a single composable lambda inside an object,
 * so one instance is shared wherever it is used.
 */
package com.briberel.android.ui.orderstatus

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R

/**
 * The icon's size comes from the dimens_24dp resource, and "Go Back" is its content description
 * for accessibility services.
 */
object ComposableSingletonsOrderStatusScreen {

    // Back arrow icon shown in the order status screen
    internal val orderStatusLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            "Go Back",
            Modifier.size(dimensionResource(R.dimen.dimens_24dp))
        )
    }
}
