/*
 * Renders a wallet balance as a composable function object built around one nullable PriceCent
 * value. A centred Box takes vertical and horizontal padding from dimension resources and holds a
 * PriceText whose font size also comes from a dimension resource.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R
import com.briberel.android.data.model.common.PriceCent
import com.briberel.android.ui.common_ui.widgets.PriceText
import com.briberel.android.utils.CommonMethods

internal class HomeHeaderWalletBalance(private val walletBalanceData: PriceCent?) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier
                .padding(
                    vertical = dimensionResource(R.dimen._4sdp),
                    horizontal = dimensionResource(R.dimen._8sdp),
                ),
            contentAlignment = Alignment.Center
        ) {
            // A null walletBalanceData passes a null price on to PriceText, so how a missing
            // balance looks is left to PriceText.
            PriceText(
                price = walletBalanceData?.priceValue,
                fontSizeInteger = CommonMethods.fontDimensionResource(R.dimen._12sdp),
            )
        }
    }
}
