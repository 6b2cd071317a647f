/*
 * Keeps one snackbar-content lambda that passes the snackbar's data to CustomSnackBar1 with a
 * fixed icon.
 */
package com.briberel.android.ui.plp.components

import Q.O1_2
import Q.W1_2
import androidx.compose.runtime.Composable
import com.briberel.android.R
import q0.v_2

// Snackbar content shown by the view cart button.
object ComposableSingletonsViewCartButtonKt {
    internal val lambda_1: @Composable (O1_2) -> Unit = { snackbarData ->
        val snackbarDataImpl = snackbarData as W1_2
        CustomSnackBar1(R.drawable.ic_new_max_limit, snackbarDataImpl.b, snackbarDataImpl.a, false, v_2.b, v_2.e, v_2.e)
    }
}
