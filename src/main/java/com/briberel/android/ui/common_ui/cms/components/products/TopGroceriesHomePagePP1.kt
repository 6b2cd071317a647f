/*
 * Renders a tappable, fixed-height category tile with rounded corners. The tile has a two-color
 * vertical gradient background taken from the item's component style, an 80sdp cropped image, and
 * the category name beneath it. Each color hex string falls back to white when the style, its
 * color list, the list's first entry or the field itself is missing, and getColor turns the
 * strings into colors before the gradient is built. The image URL, its label and the name are all
 * read null-safely from the same item, so a null item still produces a white tile with an empty
 * name.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import com.briberel.android.R
import com.briberel.android.data.model.home.CMSCategoriesResponseItem
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getColor
import com.briberel.android.utils.fontSecondary

/**
 * The whole surface is the click target, and onClick takes no arguments, so the tapped item is not
 * passed back through it.
 */
@Composable
fun TOP_GROCERY_HOME_PAGE_PP1(
    cmsCategoriesResponseItem: CMSCategoriesResponseItem?,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen._120sdp))
            .clickable {
                onClick.invoke()
            },
        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp))
    ) {

        // Both colors stay white unless the style supplies a color list, and they remain plain hex
        // strings until getColor converts them below.
        var backGroundColor1st ="#FFFFFF"
        var backGroundColor2nd = "#FFFFFF"

        if (cmsCategoriesResponseItem?.componentStyle?.backgroundColors!=null){
            // Only the first entry of the color list is read; with an empty list firstOrNull
            // returns null and the Elvis fallback keeps white.
            backGroundColor1st = cmsCategoriesResponseItem.componentStyle?.backgroundColors?.firstOrNull()?.color0Hex?: "#FFFFFF"

        }
        if (cmsCategoriesResponseItem?.componentStyle?.backgroundColors!=null){

            // The second gradient color comes from that same first entry (its color1Hex), not from
            // a second element of the list.
            backGroundColor2nd = cmsCategoriesResponseItem.componentStyle?.backgroundColors?.firstOrNull()?.color1Hex?: "#FFFFFF"


        }

        // Each pair is color-to-stop, and with stops 0.5 and 1 the top half is solid first color
        // while the lower half blends into the second. For example, white over green gives a white
        // top that fades to full green at the bottom edge.
        val gradientColorList = listOf(getColor(backGroundColor1st) to 0.5f,
                getColor(backGroundColor2nd) to 1f)

        Box(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        colorStops = *gradientColorList.map {
                            // verticalGradient expects stop-to-color pairs, so each pair is
                            // swapped before the array is spread as varargs.
                            it.second to it.first
                        }.toTypedArray()
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the first image is used; getOrNull stops an empty or null image list from
                // throwing, and loadImage then receives a null URL while the description is null.
                Image(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen._80sdp)),
                    painter = CommonMethods.loadImage(
                        cmsCategoriesResponseItem
                            ?.media?.images?.getOrNull(0)?.c3ImageUrl
                    ),
                    contentDescription = cmsCategoriesResponseItem
                        ?.media?.images?.getOrNull(0)?.label,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )

                // The name falls back to an empty string and is cut to two lines; the arguments
                // are positional, so their order must match KpnText's parameter list.
                KpnText(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen._5sdp)),
                    cmsCategoriesResponseItem
                        ?.categoryName ?: "",
                    11,
                    colorResource(R.color.font_hint),
                    TextAlign.Start,
                    TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center
                    ),
                    maxLines = 2
                )
            }
        }

    }
}
