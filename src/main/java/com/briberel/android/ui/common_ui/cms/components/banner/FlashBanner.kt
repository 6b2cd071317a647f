/*
 * Draws a CMS flash banner, but only once the observed resource reports SUCCESS; any other status
 * or a null value draws nothing. An outer ConstraintLayout stretches a page-level background
 * (image, solid colour or vertical gradient, chosen from the passed Background) behind a padded,
 * rounded card. Inside the card the same three-way choice is made again from the response item's
 * own background. An icon (Lottie animation or static image) sits at the start, and a packed
 * vertical chain of title and description fills the rest. Missing colour strings fall back to
 * fixed hex defaults, and reading response.value during composition makes the banner recompose
 * whenever that State changes.
 */
package com.briberel.android.ui.common_ui.cms.components.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.briberel.android.R
import com.briberel.android.data.model.CMSData.BACKGROUND_TYPE
import com.briberel.android.data.model.CMSData.FLASH_BANNER_IMAGE_TYPE
import com.briberel.android.data.model.CMSData.toBackgroundType
import com.briberel.android.data.model.CMSData.toFlashBannerImageType
import com.briberel.android.data.model.home.Background
import com.briberel.android.data.model.home.CMSFlashBannerResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getColor
import com.briberel.android.utils.fontSecondary

@Composable
fun FLASH_BANNER(response: State<Resource<CMSFlashBannerResponse>?>, background: Background?) {
    if (response.value?.status == Resource.Status.SUCCESS) {
        // Even on SUCCESS the item can be null; every later read goes through safe calls, so a
        // null item still renders a card with empty labels, default colours and placeholder boxes.
        val item = response.value?.data?.response

        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // Both refs link to all four parent edges, so the background spans the same area as
            // the card including its padding, and the outer layout's height comes from the card.
            val (bannerCard, bannerBackground) = createRefs()

            // Background stretched behind the whole banner
            val backgroundModifier = Modifier.constrainAs(bannerBackground) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // fillToConstraints makes the background take the full span between its links
                // instead of wrapping its content, which for an empty Box would be zero size.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
            // A null background, a null type or a type that maps to no known case falls to the
            // else branch, which still places an empty Box so the constrained ref is always used.
            when (background?.backgroundType?.toBackgroundType()) {
                BACKGROUND_TYPE.IMAGE -> {
                    // The !! on background cannot fail here, because the when subject can only be
                    // IMAGE when background was non-null.
                    Image(
                        painter = CommonMethods.loadImage(background!!.imageUrl),
                        contentDescription = "",
                        modifier = backgroundModifier,
                        contentScale = ContentScale.FillBounds
                    )
                }
                BACKGROUND_TYPE.STATIC -> {
                    // A solid fill takes color0Hex of the first colour entry; a missing or empty
                    // list, or a null field, gives white.
                    Box(
                        modifier = Modifier
                            .background(
                                color = (background!!.backgroundColors?.getOrNull(0)?.color0Hex
                                    ?: "#FFFFFF").getColor()
                            )
                            .then(backgroundModifier)
                    )
                }
                // Both gradient colours come from the first list entry; with a 0.5 stop the top
                // half is flat color0, then it blends linearly to color1 at the bottom edge, e.g.
                // red over blue gives solid red to mid-height, then red fading into blue.
                BACKGROUND_TYPE.STATIC_GRADIENT -> {
                    Box(
                        modifier = Modifier
                            .background(
                                Brush.verticalGradient(
                                    0.5f to (background!!.backgroundColors?.getOrNull(0)?.color0Hex
                                        ?: "#FFFFFF").getColor(),
                                    1f to (background.backgroundColors?.getOrNull(0)?.color1Hex
                                        ?: "#FFFFFF").getColor()
                                )
                            )
                            .then(backgroundModifier)
                    )
                }
                else -> Box(modifier = backgroundModifier)
            }

            // Padding is applied after constrainAs on the Card's own modifier, so it insets the
            // card surface by 10sdp top and bottom and 13sdp at the sides, and the outer
            // background shows through in that margin.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bannerCard) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(
                        top = dimensionResource(id = R.dimen._10sdp),
                        start = dimensionResource(id = R.dimen._13sdp),
                        end = dimensionResource(id = R.dimen._13sdp),
                        bottom = dimensionResource(id = R.dimen._10sdp)
                    ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
                elevation = 0.dp
            ) {
                // The inner content height is fixed at 50sdp, so the whole banner is 70sdp tall:
                // this height plus the card's 10sdp top and bottom padding.
                ConstraintLayout(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen._50sdp))
                        .fillMaxWidth()
                ) {
                    val (cardBackground, titleText, descriptionText, bannerIcon) = createRefs()

                    val backgroundModifier = Modifier.constrainAs(cardBackground) {
                        linkTo(start = parent.start, end = parent.end)
                        linkTo(top = parent.top, bottom = parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    // Same mapping and white fallbacks as the outer background, but read from the
                    // item's background and drawn inside the card's rounded shape.
                    when (item?.background?.backgroundType?.toBackgroundType()) {
                        BACKGROUND_TYPE.IMAGE -> {
                            Image(
                                painter = CommonMethods.loadImage(item!!.background!!.imageUrl),
                                contentDescription = "",
                                modifier = backgroundModifier,
                                contentScale = ContentScale.FillBounds
                            )
                        }
                        BACKGROUND_TYPE.STATIC -> {
                            Box(
                                modifier = Modifier
                                    .background(
                                        color = (item!!.background!!.backgroundColors?.getOrNull(0)?.color0Hex
                                            ?: "#FFFFFF").getColor()
                                    )
                                    .then(backgroundModifier)
                            )
                        }
                        BACKGROUND_TYPE.STATIC_GRADIENT -> {
                            Box(
                                modifier = Modifier
                                    .background(
                                        Brush.verticalGradient(
                                            0.5f to (item!!.background!!.backgroundColors?.getOrNull(0)?.color0Hex
                                                ?: "#FFFFFF").getColor(),
                                            1f to (item.background!!.backgroundColors?.getOrNull(0)?.color1Hex
                                                ?: "#FFFFFF").getColor()
                                        )
                                    )
                                    .then(backgroundModifier)
                            )
                        }
                        else -> Box(modifier = backgroundModifier)
                    }

                    // Icon at the start, vertically centered
                    val iconModifier = Modifier.constrainAs(bannerIcon) {
                        // When no icon type matches, the else branch leaves a zero-size Box here,
                        // so the title's link to bannerIcon.end still resolves and the text starts
                        // at the card's left edge plus its margin.
                        start.linkTo(parent.start)
                        linkTo(top = parent.top, bottom = parent.bottom)
                    }
                    when (item?.icon?.iconType?.toFlashBannerImageType()) {
                        FLASH_BANNER_IMAGE_TYPE.ANIMATED -> {
                            // The composition loads asynchronously and stays null until ready;
                            // LottieAnimation draws nothing meanwhile. A null url is replaced with
                            // an empty string before the request.
                            val composition by rememberLottieComposition(
                                LottieCompositionSpec.Url(item!!.icon!!.url ?: "")
                            )
                            // IterateForever loops the animation endlessly; progress is passed as
                            // a lambda so the changing value is read at draw time.
                            val progress by animateLottieCompositionAsState(
                                composition,
                                iterations = LottieConstants.IterateForever
                            )
                            LottieAnimation(
                                modifier = Modifier
                                    .size(dimensionResource(id = R.dimen._50sdp))
                                    .then(iconModifier),
                                composition = composition,
                                progress = { progress }
                            )
                        }
                        FLASH_BANNER_IMAGE_TYPE.STATIC -> {
                            // The 4sdp start padding sits inside the 50sdp size, so the image is
                            // fitted, keeping its aspect ratio, into a 46sdp by 50sdp area.
                            Image(
                                modifier = Modifier
                                    .size(dimensionResource(id = R.dimen._50sdp))
                                    .padding(start = dimensionResource(id = R.dimen._4sdp))
                                    .then(iconModifier),
                                painter = CommonMethods.loadImage(item!!.icon!!.url),
                                contentDescription = null,
                                contentScale = ContentScale.Fit
                            )
                        }
                        else -> Box(modifier = iconModifier)
                    }

                    // A packed chain keeps title and description together as one block centred
                    // vertically in the 50sdp card, so a one-line description and a three-line one
                    // both stay centred.
                    createVerticalChain(titleText, descriptionText, chainStyle = ChainStyle.Packed)
                    val textPadding = dimensionResource(id = R.dimen._4sdp)

                    KpnText(
                        Modifier.constrainAs(titleText) {
                            // The title starts 4sdp after the icon's end and stretches to the
                            // card's end, limited to one line; its colour defaults to white.
                            linkTo(start = bannerIcon.end, end = parent.end, startMargin = textPadding)
                            width = Dimension.fillToConstraints
                        },
                        item?.title?.label ?: "",
                        12,
                        (item?.title?.textColor ?: "#FFFFFF").getColor(),
                        TextAlign.Start,
                        TextStyle(
                            letterSpacing = 0.sp,
                            fontFamily = fontSecondary,
                            fontWeight = FontWeight.Bold,
                            fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_regular),
                            color = (item?.title?.textColor ?: "#FFFFFF").getColor()
                        ),
                        maxLines = 1
                    )

                    KpnText(
                        Modifier.constrainAs(descriptionText) {
                            // Linking to the title's start makes the description share the icon
                            // offset; it sits 4sdp below the title, uses black as its default
                            // colour and allows up to three lines.
                            linkTo(start = titleText.start, end = parent.end)
                            width = Dimension.fillToConstraints
                            top.linkTo(titleText.bottom, textPadding)
                        },
                        item?.description?.label ?: "",
                        10,
                        (item?.description?.textColor ?: "#000000").getColor(),
                        TextAlign.Start,
                        TextStyle(
                            letterSpacing = 0.sp,
                            fontFamily = fontSecondary,
                            fontWeight = FontWeight.Normal,
                            fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_extra_tiny),
                            color = (item?.description?.textColor ?: "#000000").getColor()
                        ),
                        maxLines = 3
                    )
                }
            }
        }
    }
}
