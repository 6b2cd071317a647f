/*
 * Renders one product image page: the media entry at index fills the centre, the SCM images run in
 * a row at the top-start corner, and an optional consumption-mark badge sits at the top-end
 * corner. All three are children of one ConstraintLayout, and since later children draw over
 * earlier ones, the SCM row and the badge overlay the main image.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.briberel.android.R
import com.briberel.android.data.model.common.ProductMediaX
import com.briberel.android.data.model.pdp.ConsumptionMark
import com.briberel.android.data.model.pdp.SCMInfo
import com.briberel.android.utils.CommonMethods

@Composable
fun PDPItemImagePage(    consumptionMark: ConsumptionMark?,
                         media: List<ProductMediaX>?,
                         index: Int,
                         scmInfo: List<SCMInfo>?,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen._180sdp))
            .wrapContentHeight()
    ) {
        // One reference per child; the badge reference stays unused when no badge is drawn.
        val (scmImageRef, productCarouselImageRef, consumptionMarkRef) = createRefs()

        // Linking all four sides centres the column in the parent.
        Column(modifier = Modifier.constrainAs(productCarouselImageRef) {
            linkTo(top = parent.top, bottom = parent.bottom, start = parent.start, end = parent.end)
        }) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._6sdp)))
            // When media is non-null, index must lie within its bounds, since get would throw
            // otherwise; a null media list gives a null URL and label.
            Image(
                painter = CommonMethods.loadImage(media?.get(index)?.c3ImageUrl),
                contentDescription = media?.get(index)?.label,
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen._180sdp))
                    .fillMaxSize()
                    .align(Alignment.CenterHorizontally),
            )
        }

        Row(modifier = Modifier.constrainAs(scmImageRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }) {
            // Each SCM entry adds a 60sdp image from left to right, so three entries make a
            // 180sdp-wide row; a null list leaves the row empty.
            scmInfo?.forEachIndexed { _, it ->
                Column {
                    Image(
                        painter = CommonMethods.loadImage(it?.media?.c3ImageUrl),
                        contentDescription = it?.media?.label,
                        modifier = Modifier.size(dimensionResource(id = R.dimen._60sdp)),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        }

        // Read here because dimensionResource is composable and the constrainAs block below is
        // not.
        val consumptionMarkMargin = dimensionResource(id = R.dimen._13sdp)

        // The consumption mark badge is only drawn when it has an image
        if (!consumptionMark?.imageUrl.isNullOrEmpty()) {
            Image(
                painter = CommonMethods.loadImage(consumptionMark?.imageUrl),
                contentDescription = consumptionMark?.label,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen._20sdp))
                    .constrainAs(consumptionMarkRef) {
                        // Insets the 20sdp badge 13sdp from the parent's top and end edges.
                        top.linkTo(parent.top, consumptionMarkMargin)
                        end.linkTo(parent.end, consumptionMarkMargin)
                    },
                contentScale = ContentScale.Fit,
            )
        }
    }
}
