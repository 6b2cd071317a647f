/*
 * Shows CMS product data as a horizontally scrolling row of product cards, each drawn by
 * BUY_AGAIN_PP1. The cart view model, navigation controller, open-PDP callback and component name
 * pass through unchanged to every card.
 */
package com.briberel.android.ui.common_ui.cms.containers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.home.ProductData
import com.briberel.android.ui.common_ui.cms.components.products.BUY_AGAIN_PP1
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

@Composable
fun CMS_PRODUCT_LIST_CC1(
  modifier: Modifier = Modifier,
  productData: List<ProductData?>?,
  openPDP: (Products) -> Unit,
  cartViewModel: NewCartViewModel,
  navController: NavController,
  componentName: String?,
) {
  // A null list emits nothing, not even the edge spacers, while an empty list still emits both
  // spacers.
  if (productData != null) {
    LazyRow {
      // Edge spacing before the first product
      item { Spacer(Modifier.width(dimensionResource(R.dimen._6sdp))) }
      // A null entry still takes an item slot but draws nothing, so [a, null, b] gives five items
      // and two cards.
      itemsIndexed(productData) { _, product ->
        if (product != null) {
          BUY_AGAIN_PP1(componentName, product, openPDP, cartViewModel, navController)
        }
      }
      // Edge spacing after the last product
      item { Spacer(Modifier.width(dimensionResource(R.dimen._6sdp))) }
    }
  }
}
