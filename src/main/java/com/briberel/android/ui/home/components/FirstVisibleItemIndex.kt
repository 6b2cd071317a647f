package com.briberel.android.ui.home.components

import E.E_2

/**
 * Each call reads listState afresh rather than caching the index.
 */
class FirstVisibleItemIndex(private val listState: E_2) : Function0<Int> {
    override fun invoke(): Int = listState.d.a()
}
