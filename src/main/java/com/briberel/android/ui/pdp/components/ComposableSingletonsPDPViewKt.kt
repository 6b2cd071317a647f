/*
 * Holds three composable lambdas, each built once by composableLambdaInstance under a fixed
 * integer key and kept as a field for reuse: a snackbar, empty content, and an empty-data widget
 * inside given padding.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import Q.O1_2
import Q.W1_2

import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.EmptyDataWidget
import com.briberel.android.ui.plp.components.CustomSnackBar1

import q0.v_2

@Suppress("MagicNumber")
object `ComposableSingletons$PDPViewKt` {
    /**
     * Casting to W1_2 throws ClassCastException for any other O1_2 type; its b and a fill the
     * second and third arguments.
     */
    internal val lambda_1 =
        composableLambdaInstance(672456753, false) @Composable { snackbarData: O1_2 ->
            CustomSnackBar1(
                R.drawable.ic_new_max_limit,
                (snackbarData as W1_2).b,
                snackbarData.a,
                false,
                v_2.b,
                v_2.e,
                v_2.e
            )
        }

    internal val lambda_2 = composableLambdaInstance(423665971, false) @Composable {}

    /**
     * The column is padded by the supplied PaddingValues and centers its content horizontally.
     */
    internal val lambda_3 = composableLambdaInstance(-1799365493, false) @Composable { it: PaddingValues ->
        Column(
            modifier = Modifier
                .padding(it),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            EmptyDataWidget()
        }
    }
}
