/*
 * Renders a home-screen banner carousel with a dot indicator, automatic paging and a separate
 * "n/total" page counter. HomeBannerView creates the pager state and passes it to BannerItem,
 * whose pager shows one image per list entry and whose dots read the same state to mark the
 * current page. HomeBannerView also runs an effect keyed on the current page that waits, then
 * scrolls forward and wraps to the start. One click callback covers the whole banner and does not
 * say which page was tapped. TextIndicator is a standalone pill that shows a zero-based index as a
 * bold one-based number over the total.
 */
package com.briberel.android.ui.home.components

import androidx.annotation.Keep
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.briberel.android.R
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.data.model.home.BannerListResponseItem
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import kotlinx.coroutines.delay

/**
 * The caller owns the PagerState, so this pager, its dots and the caller's auto-scroll all read
 * the same page; a null list gives zero pages and zero dots.
 */
@OptIn(ExperimentalPagerApi::class)
@Keep
@Composable
fun BannerItem(
    state: PagerState,
    data: ArrayList<BannerListResponseItem?>?
) {
    val imageUrl = remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen._16sdp),
                top = dimensionResource(id = R.dimen._20sdp),
                end = dimensionResource(id = R.dimen._16sdp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            count = data?.size ?: 0,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .height(dimensionResource(id = R.dimen._10sdp)),
            state = state,
            verticalAlignment = Alignment.Top
        ) { page ->
            val bannerItem = data?.get(page)
            // Each page keeps its own local URL, so each page loads its own item's URL. A null URL
            // becomes the text "null" through toString.
            val pageImageUrl = bannerItem?.media?.c3ImageUrl.toString()
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter
            ) {
                Image(
                    painter = CommonMethods.loadImage(pageImageUrl),
                    contentDescription = stringResource(id = R.string.contentDescription),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen._120sdp)),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        // Reading state.currentPage here recomposes the dots whenever the pager settles on a new
        // page.
        DotsIndicator(
            totalDots = data?.size ?: 0,
            selectedIndex = state.currentPage
        )
    }
}

/**
 * Colors are passed as resource IDs and resolved with colorResource at draw time, not as Color
 * values.
 */
@Keep
@Composable
fun DotsIndicator(
    modifier: Modifier = Modifier,
    totalDots: Int,
    selectedIndex: Int,
    activeColor: Int = R.color.primary,
    inactiveColor: Int = R.color.font_primary_dark
) {
    // The caller's modifier is chained after the built-in padding and width, so it adds to them
    // rather than replacing them.
    LazyRow(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen._6sdp))
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For example, totalDots 4 and selectedIndex 1 give one 8sdp primary dot at position 1 and
        // three 5sdp faded dots; an index outside 0 until totalDots highlights no dot.
        items(totalDots) { index ->
            if (index == selectedIndex) {
                Box(
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen._1sdp))
                        .size(dimensionResource(id = R.dimen._8sdp))
                        .clip(CircleShape)
                        .background(color = colorResource(id = activeColor))
                )
            } else {
                // Inactive dots are drawn smaller and faded
                Box(
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen._1sdp))
                        .size(dimensionResource(id = R.dimen._5sdp))
                        .clip(CircleShape)
                        .alpha(0.25f)
                        .background(color = colorResource(id = inactiveColor))
                )
            }
            // The last dot gets no trailing spacer, so the centered row is not pushed off balance.
            if (index != totalDots - 1) {
                Spacer(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen._2sdp)))
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Keep
@Composable
fun HomeBannerView(
    data: ArrayList<BannerListResponseItem?>?,
    onClick: () -> Unit
) {
    // rememberPagerState keeps the current page across recompositions of this banner.
    val state = rememberPagerState()
    // The click handler sits on the outer Box, so taps on the image and on the dots both fire
    // onClick.
    Box(modifier = Modifier.fillMaxWidth().clickable { onClick() }) {
        BannerItem(
            state = state,
            data = data
        )
        Spacer(modifier = Modifier.padding(dimensionResource(id = R.dimen._4sdp)))
    }
    // Restarts on every page change, so the banner advances every 3 seconds and wraps to the first page
    LaunchedEffect(state.currentPage) {
        delay(3000)
        // Example with three banners: from page 2 the next page is 3, which is greater than 2, so
        // it wraps to 0; from page 0 it goes to 1. With a null or empty list the limit is -1, so
        // the target is always 0.
        val nextPage = state.currentPage + 1
        val targetPage =
            if (nextPage > (data?.size ?: 0) - 1) 0 else nextPage
        // If the user swipes during the delay, currentPage changes, this effect is cancelled and
        // relaunched, and the 3-second wait starts over from the new page.
        state.animateScrollToPage(targetPage)
    }
}

@Keep
@Composable
fun TextIndicator(
    modifier: Modifier = Modifier,
    totalDots: Int = 3,
    selectedIndex: Int = 1
) {
    // Both sizes are divided by AppConstants.FONT_SCALE, so a larger scale value yields smaller
    // text.
    val mainFont = (10 / AppConstants.FONT_SCALE).sp
    val subFont = (8 / AppConstants.FONT_SCALE).sp
    // A count of zero or less draws nothing at all, not even the empty pill.
    if (totalDots > 0) {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._24sdp)),
            color = colorResource(id = R.color.black_transparent)
        ) {
            Row {
                // The spacers on both sides act as the pill's horizontal inner padding.
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._6sdp)))
                val annotatedText = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontSize = mainFont,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // selectedIndex is zero-based and shown one-based: the defaults 3 and 1
                        // render as a bold "2" followed by a smaller "/3".
                        append((selectedIndex + 1).toString())
                    }
                    withStyle(
                        style = SpanStyle(
                            fontSize = subFont,
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        append("/${totalDots}")
                    }
                }
                KpnText(
                    text = annotatedText,
                    fontSize = 11,
                    color = colorResource(id = R.color.font_on_primary),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(id = R.color.font_on_primary),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start
                    ),
                    maxLines = 2
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._6sdp)))
            }
        }
    }
}
