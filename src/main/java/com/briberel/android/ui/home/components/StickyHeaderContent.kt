/*
 * Builds the sticky header item for the home LazyColumn, choosing between the full home header and
 * a compact search toolbar from the list's scroll position. The two AnimatedVisibility blocks use
 * opposite conditions on the same index, so once animations settle only one is shown, while during
 * a switch one fades and shrinks as the other fades and expands.
 */
package com.briberel.android.ui.home.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.briberel.android.data.model.home.Widgets
import com.briberel.android.data.model.wallet.WalletBalanceResponseNew
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

/**
 * Sticky header content of the home list.
 *
 * Switches between:
 * - [HomeHeaderAnimatedContent] — while the first visible item is at index 0
 * - [SearchToolbarAnimatedContent] — once the list has scrolled past it
 */
class StickyHeaderContent(
    private val listState: LazyListState,
    private val addressSubTitle: State<String?>?,
    private val navController: NavController,
    private val cartViewModel: NewCartViewModel,
    private val walletBalanceResponse: State<Resource<WalletBalanceResponseNew>?>,
    private val toolbarWidget: MutableState<Widgets?>,
) {
    /**
     * A getter, so each read goes to LazyListState and tracks scrolling during composition; it
     * stays 0 while the first item is only partly scrolled off.
     */
    private val firstVisibleItemIndex: Int get() = listState.firstVisibleItemIndex

    @Composable
    fun LazyItemScope.Content() {
        // Calling the constructed object with this passes the AnimatedVisibilityScope to it.
        AnimatedVisibility(
            firstVisibleItemIndex == 0,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
            content = {
                HomeHeaderAnimatedContent(
                    addressSubTitle = addressSubTitle,
                    navController = navController,
                    cartViewModel = cartViewModel,
                    walletBalanceResponse = walletBalanceResponse,
                    toolbarWidgetState = toolbarWidget,
                )(this)
            },
        )
        AnimatedVisibility(
            firstVisibleItemIndex != 0,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
            content = {
                SearchToolbarAnimatedContent(
                    navController = navController,
                )(this)
            },
        )
    }
}
