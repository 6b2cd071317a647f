/*
 * Builds the content of an animated-visibility block in the product details card: a description
 * row, a disclaimer row and the specifications block, separated by spacers. Tapping anywhere in
 * the column flips showMoreDetails through ProductDetailsToggleLambda3. Every value is read from
 * pdpResponse.value during composition, so the block recomposes when the response state changes.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.briberel.android.R
import com.briberel.android.data.model.pdp.PDPResponse
import com.briberel.android.data.model.pdp.Specification
import com.briberel.android.domain.Resource
import kotlin.jvm.internal.Lambda

/**
 * Lambda from [ProductDetailsCard].
 * State captured from the enclosing scope.
 */
internal class ProductDetailsCardLambda3(
    private val showMoreDetails: MutableState<Boolean>,
    private val pdpResponse: State<Resource<PDPResponse>?>
) : Lambda<Unit>(3) {

    @Composable
    operator fun invoke(
     visibilityScope: AnimatedVisibilityScope
      ) {
        // remember has no key, so the toggle is built once for this spot in the composition and
        // keeps the first showMoreDetails holder it was given.
        val toggle = remember { ProductDetailsToggleLambda3(showMoreDetails) }
        Column(Modifier.clickable(onClick = toggle)) {
            Spacer(Modifier.height(dimensionResource(R.dimen._8sdp)))
            // If the response, its data or the description is null (for example before any
            // response arrives), the row gets null as its third argument.
            ItemSpecificationRowItem(Specification(null, stringResource(R.string.description), pdpResponse.value?.data?.description))
            Spacer(Modifier.height(dimensionResource(R.dimen._8sdp)))
            ItemSpecificationRowItem(Specification(null, stringResource(R.string.disclaimer), pdpResponse.value?.data?.disclaimer))
            Spacer(Modifier.height(dimensionResource(R.dimen._8sdp)))
            // Stays null until a response with data exists and is passed on as is, without being
            // replaced by an empty list.
            val specifications: List<Specification>? = pdpResponse.value?.data?.specifications
            ItemSpecificationBlock(specifications)
        }
    }
}
