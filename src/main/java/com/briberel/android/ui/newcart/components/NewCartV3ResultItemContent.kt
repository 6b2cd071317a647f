/*
 * Adapts the cart line-items composable to a lazy-list item callback. Invoking it with a
 * LazyItemScope renders V3CartLineItems from the cart response state, the view model and the
 * line-update callback held in the constructor.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

internal class NewCartV3ResultItemContent(
    private val fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
    private val cartViewModel: NewCartViewModel,
    private val onButtonClick: (String, UpdateCartLineRequest) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        V3CartLineItems(fetchCartResponse, cartViewModel, onButtonClick)
    }
}
