/*
 * Forwards each first visible item index collected from a flow to the cart view model's
 * visisbleItem through its postValue call.
 */
package com.briberel.android.ui.home.components

import kotlinx.coroutines.flow.FlowCollector

import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class VisibleItemCollector(private val cartViewModel: NewCartViewModel) : FlowCollector<Int> {
    override suspend fun emit(firstVisibleItemIndex: Int) {
        cartViewModel.visisbleItem.postValue(firstVisibleItemIndex)
    }
}
