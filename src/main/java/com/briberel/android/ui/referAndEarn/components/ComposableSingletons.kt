/*
 * Holds fixed composable blocks that run inside a lazy list item scope. The first draws the refer
 * image inside a Row, and the other five each pass a single dimension resource to VerticalSpace.
 * Because they are top-level vals, each block is built once and the same object is reused wherever
 * it is placed.
 */
package com.briberel.android.ui.referAndEarn.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.briberel.android.R

/**
 * Modifier.size with one value sets both width and height, so the image is drawn as a 20sdp
 * square, and accessibility services read the content description.
 */
internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    Row {
        Image(
            painter = painterResource(R.drawable.ic_refer_image),
            contentDescription = "Refer and Earn",
            modifier = Modifier.size(dimensionResource(R.dimen._20sdp)),
        )
    }
}
/**
 * lambda_2 and lambda_5 have the same body, as do lambda_3 and lambda_4, but each is a separate
 * object.
 */
internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    VerticalSpace(R.dimen._10sdp)
}
internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
    VerticalSpace(R.dimen._35sdp)
}
internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
    VerticalSpace(R.dimen._35sdp)
}
internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
    VerticalSpace(R.dimen._10sdp)
}
internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
    VerticalSpace(R.dimen._25sdp)
}
