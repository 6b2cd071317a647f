package com.briberel.android.ui.plp.fragment

import androidx.compose.runtime.Composer
import androidx.core.os.bundleOf
import com.briberel.android.R
import com.briberel.android.ui.plp.components.ProductGridView
import kotlin.jvm.internal.Lambda

// Compose content of the product grid.
internal class PLPFragmentGridContent(private val fragment: PLPFragment) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags mark the inputs as unchanged and the composer allows skipping,
        // the earlier grid is kept.
        if ((changed and 0x0000000b) == 0x00000002 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ProductGridView(
                dataList = fragment.plpViewModel.gridProducts,
                hasDataLoaded = fragment.plpViewModel.hasDataLoaded,
                cartViewModel = fragment.cartViewModel,
                stream = "",
                totals = fragment.plpViewModel.totalCountAtTop,
                onAddOrRemoveListener = { data ,products->
                    if((products.variantsCount ?: 0) > 1) {
                        // A null variant count counts as 0. More than one variant opens the
                        // variant picker instead of adding directly.
                        fragment.navController.navigate(R.id.action_global_to_select_product_variant_dialog, bundleOf(
                            Pair("productItem",products)))
                    }else {
                        fragment.addButton(data)
                    }
                },
                onAddUpdateListener = { data1,data2, products ->
                    if((products.variantsCount ?: 0) > 1) {
                        // Products with several variants go through the picker before any quantity
                        // update.
                        fragment.navController.navigate(R.id.action_global_to_select_product_variant_dialog, bundleOf(
                            Pair("productItem",products)))
                    }else {
                        fragment.updateButton(data1,data2)
                    }
                },
                onItemClickListener = { data ->
                    fragment.openPdpDialog(data)
                },
                navController = fragment.navController,
                onAtBottomListener = {
                    val page: Int? = fragment.plpViewModel.currentPage.value
                    if (page == null) return@ProductGridView
                    if (page > 1 && page <= fragment.plpViewModel.totalPages) {
                        // A null page stops here. Otherwise only pages 2 through totalPages load
                        // more. With totalPages 3, pages 2 and 3 call, pages 1 and 4 do not.
                        fragment.plpApiCall()
                    }
                }
            )
        }
    }
}
