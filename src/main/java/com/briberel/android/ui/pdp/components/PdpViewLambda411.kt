/*
 * Lays out the product detail screen as a column of three parts: a scrolling list that takes all
 * leftover height, a row holding a single button, and a snackbar host at the bottom. The list
 * items come from pdpViewListItems, fed with the captured state holders and callbacks. The same
 * listState goes to both LazyColumn and that builder, so they share one scroll position. The
 * button's content comes from PdpViewButtonContent, which reads the cart view model and cart
 * response, and a click goes to onCloseClick.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import kotlin.jvm.internal.Lambda

/**
 * Lambda from [PDPView].
 * State and callbacks captured from the enclosing scope.
 */
internal class PdpViewLambda411(
    private val listState: LazyListState,
    private val snackState: SnackbarHostState,
    private val promiseBlockData: State<*>,
    private val pdpResponse: State<*>,
    private val selectedPack: MutableState<*>,
    private val onImageClick: (Any) -> Unit,
    private val cartResponse: State<*>,
    private val cartViewModel: NewCartViewModel,
    private val onPackClick: (Any, Any) -> Unit,
    private val addToCartClick: (Any, Any) -> Unit,
    private val updateCartClick: (Any, Any, Any) -> Unit,
    private val onCloseClick: () -> Unit
) : Lambda<Unit>(2) {

    @Composable
    operator fun invoke() {
        // Read once here and passed into the list builder, so every list item gets the same value.
        val quantitySpacing16 = dimensionResource(2131165267)
        Column(Modifier) {
            // weight(1f) makes Column measure the Row and SnackbarHost first and give the list
            // only what height is left, which keeps the button and snackbar pinned below the list.
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(dimensionResource(2131165195))
            ) {
                // Arguments are positional and several share a type (promiseBlockData and
                // pdpResponse are both State<*>, and the click callbacks take Any), so a swapped
                // order still compiles. Keep this order in step with pdpViewListItems' parameters.
                pdpViewListItems(
                    promiseBlockData, pdpResponse, quantitySpacing16, selectedPack, onImageClick,
                    cartResponse, cartViewModel, onPackClick, addToCartClick, updateCartClick, listState
                )
            }
            Row(
                Modifier.padding(
                    horizontal = dimensionResource(2131165231),
                    vertical = dimensionResource(2131165860)
                )
            ) {
                // Keyed on onCloseClick, so the same click lambda is reused across recompositions
                // until the callback itself changes.
                val onClick = remember(onCloseClick) { { onCloseClick() } }
                Button(
                    onClick = onClick,
                    modifier = Modifier,
                    shape = RoundedCornerShape(dimensionResource(2131165195)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.primary),
                        contentColor = colorResource(R.color.font_primary_dark),
                        disabledBackgroundColor = colorResource(R.color.primary_disabled_button),
                        disabledContentColor = colorResource(R.color.font_primary_light)
                    )
                ) {
                    PdpViewButtonContent(cartViewModel, cartResponse)
                }
            }
            // Shows whatever is posted to snackState, for example through showSnackbar, below the
            // button row.
            SnackbarHost(
                hostState = snackState,
                modifier = Modifier.padding(
                    horizontal = dimensionResource(2131165793),
                    vertical = dimensionResource(2131165427)
                ),
                snackbar = { Snackbar(it) }
            )
        }
    }
}
