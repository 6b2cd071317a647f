/*
 * Draws the row of date tabs for one delivery mode, marking the tab whose position equals the
 * shared mainSelectedIndex. Tapping a tab runs SlotIndexSelectAction, which writes that position
 * into the same MutableState. Every composable that reads the state then recomposes, including
 * DeliveryModeSlotsItem, which lists the slots of the chosen date.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getFontSecondary
import com.briberel.android.utils.toFontWeight

/**
 * Called as the content of a single lazy item, so all date tabs sit inside that one item rather
 * than one lazy item per date.
 */
class DeliveryModeItemLazyItem(private val deliverMode: CartV3DeliveryMethod, private val mainSelectedIndex: MutableState<Int>,) :
    @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        lazyRow: LazyItemScope,
    ) {
        // Each entry in dateWiseSlots becomes one tappable column, and its list position is the
        // value stored as the selection.
        deliverMode.dateWiseSlots.forEachIndexed { index, slot ->
            Column(
                modifier = Modifier
                    .clickable(onClick = remember(index) { SlotIndexSelectAction(index, mainSelectedIndex) })
                    .wrapContentWidth()
                    .padding(vertical = dimensionResource(2131165793))
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                KpnText(
                    title = slot?.title?.labels?.firstOrNull()?.text.toString(),
                    style = TextStyle(
                        fontFamily = getFontSecondary(),
                        fontWeight = slot?.title?.labels?.firstOrNull()?.style?.textWeight?.toFontWeight(),
                        letterSpacing = 0.sp,
                        fontSize = CommonMethods.fontDimensionResource(id = 2131165208),
                        color = if (mainSelectedIndex.value == index) colorResource(R.color.error) else colorResource(R.color.font_hint),
                        textAlign = TextAlign.Center,
                    ),
                    fontColor = if (mainSelectedIndex.value == index) colorResource(R.color.error) else colorResource(R.color.font_hint),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(dimensionResource(2131165793)),
                    fontSize = 11,
                    maxLines = 1,
                )
                // The underline below each tab follows the same rule: the error colour on the
                // selected tab and the surface colour on the rest.
                Divider(
                    thickness = 2.dp,
                    color = if (mainSelectedIndex.value == index) colorResource(R.color.error) else colorResource(R.color.surface),
                    modifier = Modifier
                        .width(dimensionResource(2131165683))
                )

            }
        }
    }
}
