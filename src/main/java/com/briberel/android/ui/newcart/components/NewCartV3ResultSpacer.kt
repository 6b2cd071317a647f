/*
 * Adds vertical space in the lazy list. Its height is normal_padding when the cart response has
 * recommended items and small_padding otherwise, including while the state or its data is null.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource

internal class NewCartV3ResultSpacer(
    private val fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // This is the same null check the recommendations item uses, so the larger gap appears
        // exactly when that section is shown.
        if (fetchCartResponse.value?.data?.recommendedItems != null) {
            Spacer(Modifier.height(dimensionResource(R.dimen.normal_padding)))
        } else {
            Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))
        }
    }
}
