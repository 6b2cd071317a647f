/*
 * Draws a tappable brand tile: a rounded card filled with the item's tile image, plus a small
 * bordered square that straddles the card's start edge and holds the brand logo. Both images use
 * the c3 image url of the first entry in the url collection. A missing media, url or entry passes
 * null to CommonMethods.loadImage. A tap first reports the position, brand id and brand name
 * through onEventClick, then passes the target's display mode and content id to onClick. The
 * preview builds a sample item from inline JSON with Gson.
 */
package com.briberel.android.ui.common_ui.cms.components.brands

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.gson.Gson
import com.briberel.android.R
import com.briberel.android.data.model.home.CMSBrandItem
import com.briberel.android.utils.CommonMethods

/**
 * The two callbacks run in a fixed order on each tap, event first and then onClick. The index is
 * sent as text, so index 0 arrives as "0". When target is null, onClick gets two nulls.
 */
@Composable
fun BrandPP1(
    brandItem: CMSBrandItem,
    onClick: (target: String?, contentId: String?) -> Unit,
    onEventClick: (pos: String?, id: String?, name: String?) -> Unit,
    index:Int
) {

    //Brand PP1
    ConstraintLayout(
        modifier = Modifier
            .clickable(
                onClick = {
                    onEventClick(index.toString(),
                        brandItem.brandId,
                        brandItem.brandName)

                    onClick(
                        brandItem.target?.displayMode,
                        brandItem.target?.contentId,
                    )
                }

            )) {

        // The constraints form a chain: background is tied to the parent, iconCard to background,
        // and brandLogo to iconCard. Moving or resizing one element moves the ones that depend on
        // it.
        val (iconCard, brandLogo, background) = createRefs()

        // The card's fixed 116 by 134 sdp size decides how big the whole tile is.
        Card(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen._134sdp))
                .width(dimensionResource(id = R.dimen._116sdp))
                .constrainAs(background) {
                    // Tying all four edges to the parent centers the background inside the layout.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
        ) {
            // Crop keeps the image's aspect ratio and cuts off whatever overflows the card. The
            // rounded card shape clips the corners.
            Image(
                painter = CommonMethods.loadImage(imageUrl = brandItem.media?.tileImage?.url?.firstOrNull()?.c3ImageUrl),
                contentDescription = brandItem.brandName,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // The icon card is centered on the start edge of the background
        Card(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen._35sdp))
                .constrainAs(iconCard) {
                    // Tying both the start and end edges to background.start centers the 35 sdp
                    // card on that edge, so about 17.5 sdp of it lies outside the tile.
                    start.linkTo(background.start)
                    end.linkTo(background.start)
                    top.linkTo(background.top)
                    bottom.linkTo(background.bottom)
                },
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
            border = BorderStroke(
                dimensionResource(id = R.dimen._1sdp),
                colorResource(id = R.color.border_color_light)
            ),
        ) {
        }

        // The logo is declared after the empty icon card, so it is drawn on top of it. At 28 sdp
        // inside 35 sdp, it leaves 3.5 sdp of border on each side.
        Image(
            painter = CommonMethods.loadImage(imageUrl = brandItem.media?.logoImage?.url?.firstOrNull()?.c3ImageUrl),
            contentDescription = brandItem.brandName,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen._28sdp))
                .constrainAs(brandLogo) {
                    // Tying all four edges to iconCard keeps the logo centered on the square
                    // wherever the square moves.
                    start.linkTo(iconCard.start)
                    end.linkTo(iconCard.end)
                    top.linkTo(iconCard.top)
                    bottom.linkTo(iconCard.bottom)
                },
            contentScale = ContentScale.Crop,
        )
    }

}

@Preview(showBackground = true)
@Composable
fun BrandPP1Preview() {
    // The JSON keys are snake_case. If the fields do not map to them, the images and target would
    // deserialize as null.
    val brand = Gson().fromJson(
        (""" {
            "brand_id": "2312",
            "brand_name": "100% Compostable",
            "position": 1,
            "media": {
                "logo_image": {
                    "url": {
                        "c1_image_url": "https://cdn.example/media/v1/brands/images/54af0a25-a013-4dbf-b8e9-dac695a106f9/100-compostable.jpeg?c_type=C1",
                        "c2_image_url": "https://cdn.example/media/v1/brands/images/54af0a25-a013-4dbf-b8e9-dac695a106f9/100-compostable.jpeg?c_type=C2",
                        "c3_image_url": "https://cdn.example/media/v1/brands/images/54af0a25-a013-4dbf-b8e9-dac695a106f9/100-compostable.jpeg?c_type=C3",
                        "label": ""
                    }
                },
                "tile_image": {
                    "url": {
                        "c1_image_url": "https://cdn.example/media/v1/static/images/brand-bg-1.png?c_type=C1",
                        "c2_image_url": "https://cdn.example/media/v1/static/images/brand-bg-1.png?c_type=C2",
                        "c3_image_url": "https://cdn.example/media/v1/static/images/brand-bg-1.png?c_type=C3",
                        "label": ""
                    }
                }
            },
            "target": {
                "content_id": "2312",
                "display_mode": "PLP"
            }
        }"""),
        CMSBrandItem::class.java
    )

    // The no-op callbacks make a tap in the preview do nothing. The !! throws if Gson returns
    // null.
    BrandPP1(
        brandItem = brand!!,
        onClick = { _, _ -> },
        onEventClick = { _, _, _ -> },
        index = 0
    )
}
