package com.briberel.android.ui.common_ui.cms.components.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.common.PriceCent
import com.briberel.android.data.model.home.Widgets
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.HomeSearchBar
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

/**
 * The home toolbar shown while the list is at its top: the CMS background, the delivery ETA, the
 * address with its arrow, the wallet balance pill, the account icon and the search bar. The
 * children are placed by id; the constraint blocks are HomeHeaderConstraint1 to 8.
 */
@Composable
fun HomeHeader(
    addressSubTitle: String,
    widget: Widgets?,
    navController: NavController,
    cartViewModel: NewCartViewModel,
    walletBalanceData: PriceCent?
) {
    val fetchCartResponse = cartViewModel.fetchCartResponse.observeAsState()
    val padding16dp = 16.dp
    val padding4dp = 4.dp

    val constraintSet = ConstraintSet {
        val toolbarBg = createRefFor("toolbarBg")
        val topSpacer = createRefFor("topSpacer")
        val deliveryEta = createRefFor("deliveryEta")
        val address = createRefFor("address")
        val walletBalance = createRefFor("walletBalance")
        val profileIcon = createRefFor("profileIcon")
        val search = createRefFor("search")

        constrain(toolbarBg, HomeHeaderConstraint1)
        constrain(topSpacer, HomeHeaderConstraint2)
        constrain(deliveryEta, HomeHeaderConstraint3(topSpacer, padding16dp))
        constrain(address, HomeHeaderConstraint4(deliveryEta, padding4dp, walletBalance))
        constrain(walletBalance, HomeHeaderConstraint6(profileIcon, padding4dp))
        constrain(profileIcon, HomeHeaderConstraint7(topSpacer, padding16dp))
        constrain(search, HomeHeaderConstraint8(address, padding16dp))
    }

    ConstraintLayout(constraintSet, modifier = Modifier.fillMaxWidth()) {
        HomeHeaderInlinedConstraintLayout3(
            widget,
            "toolbarBg",
            "topSpacer",
            "deliveryEta",
            "address",
            "walletBalance",
            "profileIcon",
            "search",
            fetchCartResponse,
            cartViewModel,
            navController,
            addressSubTitle,
            walletBalanceData
        )()
    }
}

/**
 * The home toolbar once the list has scrolled: the search bar alone, below the status bar. A tap
 * opens search.
 */
@Composable
fun SearchToolBarHome(navController: NavController) {
    Surface(color = colorResource(id = R.color.surface)) {
        Column {
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            HomeSearchBar(
                Modifier
                    .padding(16.dp)
                    .clickable(onClick = HomeHeaderSearchToolbarClick(navController))
            )
        }
    }
}

/**
 * A tap on the address, its arrow or the delivery ETA opens the location sheet. The visit is not
 * from the cart, so the chosen address becomes the default one.
 */
internal fun onAddressClick(
    fetchCartResponse: State<Resource<CartResponse?>?>,
    cartViewModel: NewCartViewModel,
    navController: NavController
) {
    cartViewModel.fromCart = false
    navController.navigate(R.id.action_global_to_quick_slelect_location_dialog, null, null)
}
