/*
 * Shows CMS banner items in a horizontal pager that can move to the next page on its own after a
 * fixed delay, wrapping from the last page back to the first. Banner_Container_CC1 turns a null
 * list into an empty one, lets the container's scroll settings override the auto-scroll flag, and
 * places the pager inside padded constraints. For scroll type "CAROUSEL" it also places a text
 * indicator at the pager's bottom-end corner. The pager and the indicator read one shared
 * PagerState, so both always show the same current page.
 */
package com.briberel.android.ui.common_ui.cms.containers

import android.util.Log
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.briberel.android.R
import com.briberel.android.data.model.home.CMSBannerListResponseItem
import com.briberel.android.data.model.home.Container
import com.briberel.android.ui.home.components.TextIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun Banner_Container(
    modifier: Modifier = Modifier,
    cmsDataList: List<CMSBannerListResponseItem>,
    autoScroll: Boolean = false,
    autoScrollTiming: Long = 0,
    item: @Composable (CMSBannerListResponseItem) -> Unit,
    state: PagerState
) {
    if (autoScroll) {
        // While dragging, the effect and its remembered key leave composition, which cancels the
        // pending delay. When the drag ends, the key starts again at the current page and the full delay runs
        // again.
        val isDragged by state.interactionSource.collectIsDraggedAsState()
        // Auto scrolling pauses while the user drags the pager
        if (!isDragged) {
            with(state) {
                // The key starts at the page shown when it is first remembered. Writing the key
                // after each scroll restarts the effect, which repeats the cycle of waiting and
                // then scrolling.
                var currentPageKey by remember { mutableStateOf(currentPage) }
                LaunchedEffect(key1 = currentPageKey) {
                    launch {
                        delay(autoScrollTiming)

                        // The index wraps to the first page, for example with 5 pages (4 +
                        // 1).mod(5) = 0. The fallback always gives 0, because any integer mod 1 is
                        // 0.
                        val nextPage = try {
                            (currentPage + 1).mod(pageCount)
                        } catch (e: Exception) {
                            // a page count of 0 makes mod throw
                            Log.e("exception", e.toString())
                            (currentPage + 1).mod(1)
                        }
                        // animateScrollToPage suspends until the animation ends, so the key
                        // changes only afterwards and the next delay counts from the end of the
                        // scroll.
                        animateScrollToPage(nextPage)
                        currentPageKey = nextPage
                    }
                }
            }
        }
    }

    HorizontalPager(
        count = cmsDataList.size,
        state = state,
        modifier = modifier,
    ) { index ->
        item(cmsDataList[index])
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun Banner_Container_CC1(
    cmsDataList: List<CMSBannerListResponseItem>?,
    onClick: (String, String) -> Unit,
    autoScroll: Boolean = true,
    autoScrollTiming: Long = 4000,
    component: @Composable (CMSBannerListResponseItem, (String, String) -> Unit) -> Unit,
    container: Container?
) {
    // Remembered here and passed down, so the pager and the indicator share one page position that
    // survives recomposition.
    val pagerState = rememberPagerState()
    val bannerData: List<CMSBannerListResponseItem> = cmsDataList ?: emptyList()
    // A non-null scrollAutoChange from the container replaces the parameter. Otherwise the
    // parameter stands, so the default leaves auto scrolling on.
    var isAutoScroll = autoScroll
    container?.scroll?.scrollAutoChange?.let {
        isAutoScroll = it
    }

    ConstraintLayout(
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.banner_padding_horizontal),
            end = dimensionResource(id = R.dimen.banner_padding_horizontal),
            bottom = dimensionResource(id = R.dimen.banner_padding_vertical),
            top = dimensionResource(id = R.dimen.banner_padding_vertical)
        )
    ) {
        val (banner, indicator) = createRefs()
        Banner_Container(
            modifier = Modifier.constrainAs(banner) {
                // Linking both opposite edges to the parent centres the pager on each axis.
                linkTo(start = parent.start, end = parent.end)
                linkTo(top = parent.top, bottom = parent.bottom)
            },
            cmsDataList = bannerData,
            autoScroll = isAutoScroll,
            autoScrollTiming = autoScrollTiming,
            item = { cmsDataItem: CMSBannerListResponseItem ->
                component(cmsDataItem, onClick)
            },
            state = pagerState
        )
        // A null container, a null scroll or any other scroll type shows no indicator.
        if (container?.scroll?.scrollType == "CAROUSEL") {
            val indicatorSpacer = dimensionResource(id = R.dimen.margin_7)
            // Reading currentPage here makes the indicator recompose each time the pager changes
            // page.
            TextIndicator(
                Modifier.constrainAs(indicator) {
                    bottom.linkTo(banner.bottom, margin = indicatorSpacer)
                    end.linkTo(banner.end, margin = indicatorSpacer)
                },
                bannerData.size,
                pagerState.currentPage
            )
        }
    }
}
