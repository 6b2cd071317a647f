/*
 * Draws a cart's lines as a full-width column inside a vertically padded, centered box, with one
 * NewCartLineItemView per non-null line, and passes the click callback, outlet ID and fetch state
 * to each line.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.cartV3.CartV3CartLine
import com.briberel.android.data.model.cms.CmsResponse

@Composable
fun NewCartItems(
    cartLines: List<CartV3CartLine?>?,
    onButtonClick: (String, UpdateCartLineRequest) -> Unit,
    outletID: String,
    fetchCartResponse: State<Any?>,
    lineModifier: Modifier ){
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen._1sdp)), contentAlignment = Alignment.Center){
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.Unspecified),
            horizontalAlignment = Alignment.Start){
            // A null list draws nothing. Null entries are skipped but still count toward the
            // index, so if the final entry is null, no drawn line receives lineModifier.
            cartLines?.forEachIndexed() { index, lines->
                if (lines != null) {
                    // Only the entry at lastIndex gets lineModifier. For example, with three
                    // lines, index 2 gets it, while indices 0 and 1 get a plain Modifier.
                    NewCartLineItemView(lines, onButtonClick,outletID,
                        if (index == cartLines.lastIndex) lineModifier else Modifier,fetchCartResponse)
                }
            }
        }
    }
}
