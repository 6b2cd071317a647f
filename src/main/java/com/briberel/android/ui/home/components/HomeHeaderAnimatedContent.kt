/*
 * Keeps the home header's inputs as state holders so that an animated-visibility content lambda
 * can render the header with their current values on each composition. The animation scope
 * argument is not used.
 */
package com.briberel.android.ui.home.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.briberel.android.data.model.home.Widgets
import com.briberel.android.data.model.wallet.WalletBalanceResponseNew
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.cms.components.header.HomeHeader
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class HomeHeaderAnimatedContent(private val addressSubTitle: State<String?>?, private val navController: NavController, private val cartViewModel: NewCartViewModel, private val walletBalanceResponse: State<Resource<WalletBalanceResponseNew>?>, private val toolbarWidgetState: MutableState<Widgets?>) {
   @Composable
   operator fun invoke(contentScope: AnimatedVisibilityScope): Unit {
      // A null subtitle state or value becomes an empty string. The wallet amount is the first
      // balance entry's amount, or null when the response, its data or its balance list is missing
      // or empty.
      HomeHeader(addressSubTitle?.value ?: "", toolbarWidgetState.value, navController, cartViewModel, walletBalanceResponse.value?.data?.balance?.getOrNull(index = 0)?.amount)
   }
}
