package com.briberel.android.ui.home.components

import W.W0_2
import W.d0_2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

import com.briberel.android.data.model.home.Widgets
import com.briberel.android.data.model.wallet.WalletBalanceResponseNew
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.cms.components.header.HomeHeader
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

import q2.o_2

class HomeHeaderAnimatedContent(private val addressSubTitle: W0_2<String?>?, private val navController: o_2, private val cartViewModel: NewCartViewModel, private val walletBalanceResponse: W0_2<Resource<WalletBalanceResponseNew>?>, private val toolbarWidgetState: d0_2<Widgets?>) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
   override fun invoke(contentScope: AnimatedVisibilityScope, composer: Composer, contentChanged: Int): Unit {
      // A null subtitle shows as empty text. The amount comes from the first balance entry, or is
      // null when the response, data or balance list is missing or empty.
      HomeHeader(addressSubTitle?.value ?: "", toolbarWidgetState.value, navController, cartViewModel, walletBalanceResponse.value?.data?.balance?.getOrNull(index = 0)?.amount, composer, 0x1240)
   }
}
