/*
 * Draws a horizontal row of CMS category items on top of a background image that stretches across
 * the whole container. The container is at least the large item component height tall. The image
 * is pinned to all four parent edges, so it grows with whatever height the row needs. The row is
 * anchored to the bottom, and how each item looks is left entirely to the caller's component
 * lambda.
 */
package com.briberel.android.ui.common_ui.cms.containers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.home.Background
import com.briberel.android.data.model.home.CMSCategoriesResponseItem
import com.briberel.android.utils.CommonMethods

@Composable
fun CategoriesContainerCC2(
    cmsDataList: List<CMSCategoriesResponseItem>?,
    component: @Composable (item: CMSCategoriesResponseItem) -> Unit,
    background: Background?
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = dimensionResource(R.dimen.large_item_component_height))
    ) {
        val (image, content) = createRefs()

        Image(
            painter = CommonMethods.loadImage(background?.imageUrl),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // With both pairs of edges linked, fillToConstraints makes the image exactly the
                // parent's size; ContentScale.FillBounds then stretches it to fit without keeping
                // its aspect ratio.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            contentScale = ContentScale.FillBounds
        )
        // Read outside the constrainAs block, since dimensionResource is composable and that
        // block's lambda is not.
        val bottomMargin = dimensionResource(R.dimen.normal_margin_sp)
        LazyRow(
            modifier = Modifier.constrainAs(content) {
                // Only the bottom is linked vertically, so the row sits along the lower edge, and
                // any extra height above it shows just the background.
                bottom.linkTo(parent.bottom, bottomMargin)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.normal_margin_sp))
        ) {
            // Empty items at both ends receive the arrangement's spacing as edge padding
            item { Spacer(modifier = Modifier) }
            // A null list leaves only the two spacers, so the background still fills the minimum
            // height with no items shown. Each element becomes its own lazy item with no key.
            cmsDataList?.forEach { item ->
                item {
                    component(item)
                }
            }
            item { Spacer(modifier = Modifier) }
        }
    }
}
