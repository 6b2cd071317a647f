/*
 * Renders the cart's delivery methods as a vertical list inside a Box. It reads the latest cart
 * response from a Compose State on each recomposition. Each method becomes one
 * NewDeliveryModeItem2 row that shares the view model and the slot-click callback, with a thin
 * divider between rows.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

internal class NewCartV3ResultDeliveryMethods(
    private val fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
    private val cartViewModel: NewCartViewModel,
    private val onSlotClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Box {
            Column {
                // A null State value, missing data or a null list leaves the column empty.
                val deliveryModes = fetchCartResponse.value?.data?.deliveryMethods
                deliveryModes?.forEachIndexed { index, response ->
                    val outletInfo = fetchCartResponse.value?.data?.outletInfo
                    // When outletInfo is null, every row is skipped, dividers included.
                    if (outletInfo != null) {
                        NewDeliveryModeItem2(
                            outletInfo,
                            response,
                            cartViewModel,
                            onSlotClick
                        )
                        // Divider between delivery methods, none after the last one
                        val currentModes = fetchCartResponse.value?.data?.deliveryMethods
                        // The size is read again from the state. With three methods, indexes 0 and
                        // 1 get a divider and index 2 does not.
                        if (index < currentModes!!.size - 1) {
                            Divider(color = colorResource(R.color.border_color_card), thickness = 0.4.dp)
                        }
                    }
                }
            }
        }
    }
}
