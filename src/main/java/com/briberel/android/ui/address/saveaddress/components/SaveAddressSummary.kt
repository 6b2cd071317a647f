/*
 * Shows the header of the save-address screen as a lazy-list item: a caption, then the chosen
 * location's name beside a Change button, then the full address beneath. The two strings and the
 * back callback are fixed at construction, so showing new values needs a new instance. The only
 * interaction is the button, which hands control back to the caller through navigateBack. Layout
 * nests a full-width tinted Box around a padded Column, which stacks a caption Box, a Row and a
 * trailing text from top to bottom in that order.
 */
package com.briberel.android.ui.address.saveaddress.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods

/**
 * locationName fills the bold text in the row, fullAddress fills the lighter text below it, and
 * navigateBack runs on each tap of Change.
 */
class SaveAddressSummary(
    private val fullAddress: String,
    private val locationName: String,
    private val navigateBack: () -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        // The tint is drawn on the outer Box so it spans the full width behind the padded content.
        // The inner Row and address text repeat the same colour, so the background stays uniform.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.primary_transparent),
                    RectangleShape
                ), contentAlignment = Alignment.TopStart
        ) {
            // Top and bottom share the _6sdp inset, while start and end differ (space_16 versus
            // space_12). The start inset matches the space_16 horizontal padding used by the
            // form's input fields.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        start = dimensionResource(id = R.dimen.space_16),
                        top = dimensionResource(id = R.dimen._6sdp),
                        end = dimensionResource(id = R.dimen.space_12),
                        bottom = dimensionResource(id = R.dimen._6sdp)
                    )
            ) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // The caption is a fixed string, limited to one line and drawn in the hint
                    // colour at light weight, so it reads as secondary to the location name.
                    KpnText(
                        Modifier,
                        "Selected location",
                        9,
                        colorResource(id = R.color.font_hint),
                        style = TextStyle(
                            color = colorResource(id = R.color.font_hint),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.txt_size_semibold),
                            fontWeight = FontWeight.Light,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Start
                        ),
                        maxLines = 1
                    )
                }
                // SpaceBetween pushes the name to the start and the Change button to the end of
                // the row. CenterVertically keeps the button centred when the name wraps onto its
                // second line.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            colorResource(id = R.color.primary_transparent),
                            RectangleShape
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The location name is bold in the dark colour and capped at two lines.
                    KpnText(
                        Modifier,
                        locationName,
                        12,
                        colorResource(id = R.color.dark_background),
                        style = TextStyle(
                            color = colorResource(id = R.color.dark_background),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.txt_size_small),
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Start
                        ),
                        maxLines = 2
                    )
                    // A fixed height from _28sdp and width from _64sdp keep the button the same
                    // size whatever the length of the name beside it.
                    PrimaryButton(
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen._28sdp))
                            .width(dimensionResource(id = R.dimen._64sdp)),
                        text = "Change",
                        onClick = { navigateBack() },
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.txt_size_semibold)
                    )
                }
                // The address has the widest end inset (_66sdp) and is cut at three lines. Padding
                // comes before background in the chain, so the tint covers only the area inside
                // the inset.
                KpnText(
                    Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.space_13),
                            top = dimensionResource(id = R.dimen.space_13),
                            end = dimensionResource(id = R.dimen._66sdp),
                            bottom = dimensionResource(id = R.dimen.space_13)
                        )
                        .background(
                            colorResource(id = R.color.primary_transparent),
                            RectangleShape
                        ),
                    fullAddress,
                    10,
                    colorResource(id = R.color.font_hint),
                    style = TextStyle(
                        color = colorResource(id = R.color.font_hint),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.txt_size_regular),
                        fontWeight = FontWeight.Light,
                        fontStyle = FontStyle.Normal,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start
                    ),
                    maxLines = 3
                )
            }
        }
    }
}
