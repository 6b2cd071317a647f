/*
 * Reads a lazy list's current first visible item index each time it is invoked.
 */
package com.briberel.android.ui.home.components

import androidx.compose.foundation.lazy.LazyListState

class FirstVisibleItemIndex(private val listState: LazyListState) : Function0<Int> {
    override fun invoke(): Int = listState.firstVisibleItemIndex
}
