/*
 * Item body for a lazy list that draws one clickable Row per date-wise slot of a delivery method,
 * each with the slot's label over a short divider. The row whose position equals the value read
 * from selectedIndexDelegate uses the error colour for both text and divider, and every other row
 * uses the hint and surface colours. Clicking a row writes its position through
 * mainSelectedIndexDelegate via MainSelectedIndexAction. This class only reads
 * selectedIndexDelegate and never writes it.
 */
package com.briberel.android.ui.newcart.components

import W.a0_2
import W.d0_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.FontSecondary
import com.briberel.android.utils.toFontWeight

/**
 * Holds the delivery method and both index delegates so a lazy list can invoke it as item content;
 * the LazyItemScope argument is not used.
 */
internal class DeliveryModeItemContent(
    private val deliverMode: CartV3DeliveryMethod,
    private val mainSelectedIndexDelegate: a0_2,
    private val selectedIndexDelegate: d0_2,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Only the flags in i and composer.skipping decide whether the whole body is skipped.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, i: Int) {
        // Nothing to redraw while the inputs are unchanged
        if ((i and 81) == 16 && composer.skipping) {
            // Skipping leaves the rows emitted last time in place instead of rebuilding them.
            composer.skipToGroupEnd()
            return
        }
        // Read once per invocation and compared with each row's position below, so with
        // selectedIndex 1 and three slots only the second row is highlighted.
        val selectedIndex by selectedIndexDelegate
        // A null slot list draws nothing, and an empty one yields no rows.
        if (deliverMode.dateWiseSlots != null) {
            // The label is the first label's text, or an empty string when the slot, title, labels
            // or first label is null; its weight comes from that label's style and is null when
            // absent.
            deliverMode.dateWiseSlots.forEachIndexed { index, dateWiseSlot ->
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                    .clickable(onClick = remember(index) {
                        // remember keyed on index keeps one action per position across
                        // recompositions and builds a new one only when the index changes.
                        MainSelectedIndexAction(index, mainSelectedIndexDelegate)
                    })
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(id = R.dimen.cash_discount_dimen_2dp))
                    .fillMaxWidth(),
                    content = {
                        Text(
                            text = dateWiseSlot?.title?.labels?.firstOrNull()?.text?.toString().orEmpty(),
                            color = if (selectedIndex == index) colorResource(id = R.color.error) else colorResource(
                                id = R.color.font_hint
                            ),
                            fontFamily = FontSecondary,
                            fontWeight = dateWiseSlot?.title?.labels?.firstOrNull()?.style?.textWeight?.toFontWeight(),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.cart_dimen_12sp),
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(dimensionResource(id = R.dimen.cash_discount_dimen_2dp)),
                        )
                        Divider(
                            modifier = Modifier
                                .width(dimensionResource(id = R.dimen.cart_dimen_2dp)),
                            color = if (selectedIndex == index) colorResource(id = R.color.error) else colorResource(
                                id = R.color.surface
                            ),
                            thickness = 2.0f.dp,
                        )
                    }
                )
            }
        }
    }
}
