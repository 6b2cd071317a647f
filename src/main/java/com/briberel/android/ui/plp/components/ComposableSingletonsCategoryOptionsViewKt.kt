/*
 * Each lambda is held in a singleton field, so it is created once and reused across compositions.
 */
package com.briberel.android.ui.plp.components

import X9.n_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.briberel.android.R

// Composable lambdas shared by the category options list.
object ComposableSingletonsCategoryOptionsViewKt {
    /**
     * Passes the back-arrow drawable and a plain Modifier to n_2.t.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier
        n_2.t(R.drawable.ic_app_bar_back_arrow, modifier)
    }

    /**
     * Same body as lambda_1.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier
        n_2.t(R.drawable.ic_app_bar_back_arrow, modifier)
    }

    /**
     * Emits no UI.
     */
    internal val lambda_3: @Composable () -> Unit = {
    }
}
