/*
 * Draws the product image section of the detail page for the currently selected pack, with a
 * centred discount ribbon laid over the image when that pack has discounts, and a gap below. Pack
 * media comes from the shared selected-pack state, while SCM info and the consumption mark come
 * from the loaded page response. Both states are read during composition, so the item redraws when
 * either changes.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.pdp.PDPResponse
import com.briberel.android.data.model.pdp.Pack
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.ProductDiscountGreenRibbonWidget

class PdpImageAndDetailsItem(
    private val startAndEndSpace: Float,
    private val selectedPack: MutableState<Pack?>,
    private val pdpResponse: State<Resource<PDPResponse>?>,
    private val onImageClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Each of these is null when no pack is selected or the response or its data is missing,
        // and PDPItemImage receives them as they are.
        val media = selectedPack.value?.media
        val scmInfo = pdpResponse.value?.data?.scmInfo
        val consumptionMark = pdpResponse.value?.data?.consumptionMark

        Column {
            Box(contentAlignment = Alignment.Center) {
                // The wrapper lambda is remembered per onImageClick, so the same instance is
                // passed across recompositions until the callback itself changes.
                PDPItemImage(media, scmInfo, consumptionMark, remember(onImageClick) { { onImageClick(it) } })
                if (selectedPack.value?.discounts != null) {
                    Column(
                        modifier = Modifier.padding(dimensionResource(id = R.dimen.sixteen)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        ProductDiscountGreenRibbonWidget(
                            selectedPack.value?.discounts
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(startAndEndSpace.dp))

        }
    }
}
