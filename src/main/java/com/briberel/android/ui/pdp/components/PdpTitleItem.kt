/*
 * Renders the product title with equal vertical gaps above and below it. Only when the loaded
 * response has a freshness badge does it add a horizontally centred badge ribbon, padded from the
 * top. Both parts read the response state during composition, so they update when it changes.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.pdp.PDPResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.ProductFreshnessRibbonWidget

class PdpTitleItem(
    private val startAndEndSpace: Float,
    private val pdpResponse: State<Resource<PDPResponse>?>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column {
            Spacer(modifier = Modifier.height(startAndEndSpace.dp))
            PDPSubText(pdpResponse.value?.data?.productTitle, true)
            Spacer(modifier = Modifier.height(startAndEndSpace.dp))
        }
        // A null response, null data or null badge each skip this block. The let below reads the
        // state again, so the ribbon is drawn only if the badge is still non-null.
        if (pdpResponse.value?.data?.freshnessBadge != null) {
            Column(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.eight)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(startAndEndSpace.dp))
                pdpResponse.value?.data?.freshnessBadge?.let { ProductFreshnessRibbonWidget(it) }
                Spacer(modifier = Modifier.height(startAndEndSpace.dp))
            }
        }
    }
}
