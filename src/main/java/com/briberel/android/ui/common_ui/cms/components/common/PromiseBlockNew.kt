/*
 * Renders a value-proposition block: a title with a logo beside it, a description, an embedded
 * YouTube player cued to the first video, and one row per brand value, framed above and below by a
 * curved drawable. PromiseBlockNew reads every field through safe calls on valuePropositionData. A
 * null field therefore gives empty text, no cued video or no rows. PromiseItem draws each non-null
 * BrandValue as an icon with a packed title and content chain beside it. The preview parses a JSON
 * sample with Gson and passes the result to PromiseBlockNew.
 */
package com.briberel.android.ui.common_ui.cms.components.common

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.gson.Gson
import com.briberel.android.R
import com.briberel.android.data.model.home.BrandValue
import com.briberel.android.data.model.home.ValuePropositionResponse
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods.fontDimensionResource
import com.briberel.android.utils.CommonMethods.loadImage
import com.briberel.android.utils.fontSecondary
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Stacks three children in a Column: the top curve, the coloured content box, and the same curve
 * flipped, so the box looks framed by matching edges.
 */
@Composable
fun PromiseBlockNew(
    valuePropositionResponse: ValuePropositionResponse,
) {
    Column {
        // FillWidth scales the curve to the full width, so its height follows the drawable's
        // aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.grey_curve),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // The background colour covers only the box between the curves. wrapContentHeight lets the
        // constrained children set its height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = colorResource(R.color.primary_on_surface))
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = dimensionResource(R.dimen._12sdp))
            ) {
                // One reference per constrained child below, each bound by a single constrainAs
                // call.
                val (titleText, titleImage, subTitleText, videoCard, promiseList) = createRefs()
                // Margins are resolved here in composable scope because dimensionResource is a
                // composable call and cannot run inside the constrainAs lambdas.
                val margin8dp = dimensionResource(R.dimen._6sdp)
                val margin6dp = dimensionResource(R.dimen._4sdp)
                val margin10dp = dimensionResource(R.dimen._10sdp)

                // Introduction text
                KpnText(
                    modifier = Modifier.constrainAs(titleText) {
                        // The title anchors the layout: it is pinned to the parent's top and
                        // start, and the logo and subtitle are positioned relative to it.
                        top.linkTo(parent.top, margin8dp)
                        start.linkTo(parent.start)
                    },
                    text = valuePropositionResponse.valuePropositionData?.title?.content.orEmpty(),
                    fontSize = 14,
                    color = colorResource(R.color.font_primary_dark),
                    style = TextStyle(
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = fontDimensionResource(R.dimen.font_2xl),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontSecondary
                    ),
                    maxLines = 1
                )

                // The logo has a fixed height. Its width comes from the painter returned by
                // loadImage.
                Image(
                    painter = loadImage(valuePropositionResponse.valuePropositionData?.title?.logoUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .height(dimensionResource(R.dimen._11sdp))
                        .constrainAs(titleImage) {
                            // Linking both top and bottom to the title's edges centres the logo
                            // vertically on the title line.
                            top.linkTo(titleText.top)
                            bottom.linkTo(titleText.bottom)
                            start.linkTo(titleText.end, margin6dp)
                        }
                )

                // Play description text
                KpnText(
                    modifier = Modifier.constrainAs(subTitleText) {
                        // The subtitle sits directly under the title with no gap and shares its
                        // start edge.
                        top.linkTo(titleText.bottom)
                        start.linkTo(titleText.start)
                    },
                    text = valuePropositionResponse.valuePropositionData?.description.orEmpty(),
                    fontSize = 12,
                    color = colorResource(R.color.font_primary_light),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(R.color.font_primary_light),
                        fontSize = fontDimensionResource(R.dimen.font_md),
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    )
                )

                // video
                Card(
                    shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
                    modifier = Modifier
                        .height(dimensionResource(R.dimen._145sdp))
                        .constrainAs(videoCard) {
                            // Linking start and end to the parent with fillToConstraints makes the
                            // card as wide as the padded parent. Its height stays fixed at
                            // _145sdp.
                            top.linkTo(subTitleText.bottom, margin6dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                ) {
                    // A one-slot array gives onDispose a handle on the view created inside the
                    // AndroidView factory. remember keeps the same array across recompositions, so
                    // the reference written by the factory survives.
                    val playerViewHolder = remember { arrayOfNulls<YouTubePlayerView>(1) }
                    // Keyed on Unit, the effect is set up once when the card enters composition.
                    // When the card leaves, it releases the player view, provided the factory has
                    // already stored one.
                    DisposableEffect(Unit) {
                        onDispose { playerViewHolder[0]?.release() }
                    }
                    // The factory creates the player, records it in the holder and attaches the
                    // listener before returning the view, so the holder is filled before any
                    // disposal can read it.
                    AndroidView(
                        factory = { context ->
                            val youTubePlayerView = YouTubePlayerView(context)
                            playerViewHolder[0] = youTubePlayerView
                            youTubePlayerView.addYouTubePlayerListener(object :
                                AbstractYouTubePlayerListener() {
                                // Cueing waits for onReady, the point at which the player object
                                // is handed over and can accept commands.
                                override fun onReady(youTubePlayer: YouTubePlayer) {

                                    // Only the first videoDetails entry is used. If the data, the
                                    // list, its first item or its url is null, nothing is cued.
                                    valuePropositionResponse.valuePropositionData?.videoDetails?.firstOrNull()?.url?.let { videoUrl ->
                                        try {

                                            val uri = Uri.parse(videoUrl);
                                            val videoId: String = uri.getQueryParameter("v") ?: ""
                                            // cueVideo loads the video at 0 seconds without
                                            // starting playback. pause() follows, so the player
                                            // stays stopped until the user taps it.
                                            youTubePlayer.cueVideo(videoId, 0F)
                                            youTubePlayer.pause()
                                        } catch (e: Exception) {
                                            // If parsing or cueing throws, the player is cued with
                                            // the literal id "0" instead.
                                            youTubePlayer.cueVideo("0", 0F);
                                        }
                                    }


                                }
                            }
                            )

                            youTubePlayerView
                        },
                        modifier = Modifier.fillMaxSize()
                    )
                }

                // The brand-value list starts _10sdp below the card, spans the padded width, and
                // spaces its rows _10sdp apart.
                Column(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen._8sdp))
                        .constrainAs(promiseList) {
                            top.linkTo(videoCard.bottom, margin10dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._10sdp))
                ) {
                    // A null brandValues list produces no rows. Null entries inside the list are
                    // skipped by the let.
                    valuePropositionResponse.valuePropositionData?.brandValues?.forEach { promise ->
                        promise?.let {
                            PromiseItem(
                                brandValue = it
                            )
                        }
                    }
                }
            }
        }

        // This reuses the top drawable and turns it upside down to close the box at the bottom.
        Image(
            painter = painterResource(id = R.drawable.grey_curve),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // graphicsLayer rotates at draw time around the layer's centre by default, so
                    // the image keeps its layout bounds and only the painted curve is flipped.
                    rotationZ = 180.0f
                },
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * The block is built from a JSON literal through Gson. Keys Gson cannot match to fields leave
 * those fields null, and the block then shows empty text or omits that part.
 */
@Preview(showBackground = true)
@Composable
fun PromiseBlockNewPreview() {
    val promiseViewComposableData =
        "{\"data\":{\"title\":{\"content\":\"Say yes to\",\"logo_url\":\"https://services.grocer.example/media/v1/static/images/brand-value-logo.png\"},\"description\":\"Play the video to know more\",\"video_details\":[{\"thumbnail_url\":\"https://services.grocer.example/media/v1/static/images/brand-value-thumb.png\",\"url\":\"https://www.youtube.com/watch?v=j9fyv2HQ_YI\"}],\"brand_values\":[{\"title\":\"Fresh & Organic\",\"content\":\"Largest & Freshest F&V Assortment\",\"image_url\":\"https://services.grocer.example/media/v1/static/images/brand-value-fresh.png\"},{\"title\":\"Best Prices & Deals\",\"content\":\"Minimum 5% off on all grocery products\",\"image_url\":\"https://services.grocer.example/media/v1/static/images/brand-value-best-prices.png\"},{\"title\":\"Delivery in 30 Mins\",\"content\":\"We deliver in 30 minutes\",\"image_url\":\"https://services.grocer.example/media/v1/static/images/brand-value-best-delivery.png\"}],\"background\":{\"background_colors\":[{\"color_0_hex\":\"#F5F6F8\",\"color_1_hex\":\"#F5F6F8\"}],\"background_image\":{\"top_image_url\":\"https://services.grocer.example/media/v1/static/images/brand-value-bg-top.png\",\"bottom_image_url\":\"https://services.grocer.example/media/v1/static/images/brand-value-bg-bottom.png\"}}}}"

    // fromJson maps the string onto ValuePropositionResponse, the same type PromiseBlockNew
    // expects.
    val gson = Gson()
    val viewData: ValuePropositionResponse =
        gson.fromJson(promiseViewComposableData, ValuePropositionResponse::class.java)
    PromiseBlockNew(viewData)
}


/**
 * Lays out one brand value: an icon pinned to the top-start corner, with the title above the
 * content to its right.
 */
@Composable
fun PromiseItem(
    brandValue: BrandValue
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Three references: the icon and the two texts of the chain.
        val (image, titleText, contentText) = createRefs()

        // Image
        Image(
            painter = loadImage(brandValue.imageUrl),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.spacing_lg))
                .constrainAs(image) {
                    // The icon is pinned only at top and start. Its size is fixed at spacing_lg
                    // whatever image loads.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
        )
        // Title and content are stacked as one vertical chain next to the image
        createVerticalChain(titleText, contentText, chainStyle = ChainStyle.Packed)
        // The gap between the icon and the texts is resolved here because constrainAs lambdas
        // cannot call composables.
        val textMarginStart = dimensionResource(R.dimen._4sdp)
        KpnText(
            modifier = Modifier.constrainAs(titleText) {
                // The title spans from the icon's end plus the margin to the parent's end. With
                // fillToConstraints, long text wraps inside that width instead of overflowing.
                start.linkTo(image.end, textMarginStart)
                end.linkTo(parent.end)
                // The title heads the packed chain at the parent's top, and the content ends it at
                // the parent's bottom. The two texts stay together and are centred vertically when
                // the icon is taller than them.
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            },
            text = brandValue.title.orEmpty(),
            fontSize = 12,
            color = colorResource(R.color.font_primary_dark),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = colorResource(R.color.font_primary_dark),
                fontSize = fontDimensionResource(R.dimen.font_md),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp
            )
        )
        KpnText(
            modifier = Modifier.constrainAs(contentText) {
                // The content shares the title's start, so both texts align on one left edge next
                // to the icon.
                start.linkTo(titleText.start)
                end.linkTo(parent.end)
                // This bottom link closes the vertical chain at the parent's bottom, which lets
                // the Packed style keep the two texts adjacent.
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            },
            text = brandValue.content.orEmpty(),
            fontSize = 10,
            color = colorResource(R.color.font_primary_light),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = colorResource(R.color.font_primary_light),
                fontSize = fontDimensionResource(R.dimen.font_sm),
                fontWeight = FontWeight.Light,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp
            )
        )
    }
}
