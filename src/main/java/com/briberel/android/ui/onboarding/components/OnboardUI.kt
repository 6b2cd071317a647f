/*
 * Shows a swipeable onboarding sequence built from the response list. The pager state is the one
 * source of the current page: the dots read it, and the button reads it to choose between
 * animating forward and finishing. The pager count and the dot count both come from
 * onBoardingContent.size, so they always agree. Page animations run in a coroutine scope tied to
 * this composition, so a pending scroll is cancelled if the screen leaves.
 */
package com.briberel.android.ui.onboarding.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.briberel.android.R
import com.briberel.android.data.model.onboarding.OnBoardingResponse
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.home.components.DotsIndicator
import com.briberel.android.utils.CommonMethods
import kotlinx.coroutines.launch

/**
 * Onboarding carousel: one page per get-started item (its image and title), page dots, and a
 * continue button that moves to the next page. On the last page the button calls onboardNavAction.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnboardUI(
    onboardNavAction: () -> Unit,
    onBoardingContent: OnBoardingResponse,
) {
    // Starts on page 0 and survives recomposition. The pager, the dots and the click handler all
    // read currentPage from this one state.
    val pagerState = rememberPagerState()
    // animateScrollToPage is a suspend call, so the click handler needs this scope to start it.
    // The scope is cancelled when the composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the pager all the height left after the dots and the button, so the
        // button stays on screen whatever the image size.
        HorizontalPager(
            count = onBoardingContent.size,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            val item = onBoardingContent[page]
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = CommonMethods.loadImage(item.media?.c1ImageUrl),
                    contentDescription = item.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = item.title.orEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.font_primary_dark),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }

        DotsIndicator(
            totalDots = onBoardingContent.size,
            selectedIndex = pagerState.currentPage
        )

        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.continue_text),
            onClick = {
                if (pagerState.currentPage >= onBoardingContent.size - 1) {
                    // Reached on the last index. With 3 items, page 2 meets 2 >= 2. The >= also
                    // covers an empty list: size - 1 is then -1, so page 0 finishes at once.
                    onboardNavAction()
                } else {
                    coroutineScope.launch {
                        // currentPage is read at click time, so from page 0 this animates to page
                        // 1. The dots follow once the pager state updates.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }
            }
        )
    }
}
