/*
 * Lays out a brand strip as two layers in one ConstraintLayout: a background image and a
 * horizontal lazy row over it, both pinned to all four parent edges. The image fills the
 * constraints, so it takes whatever size the row gives the container. The row places a spacer
 * item, one BrandPP1 tile per non-null brand, then another spacer. The click callbacks are passed
 * through to each tile unchanged.
 */
package com.briberel.android.ui.common_ui.cms.containers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.home.CMSBrandItem
import com.briberel.android.ui.common_ui.cms.components.brands.BrandPP1
import com.briberel.android.utils.CommonMethods

/**
 * A horizontal row of brand tiles over the container's background image, with edge spacing before
 * the first brand and after the last one. Each tile reports its index to onEventClick.
 */
@Composable
fun BrandsContainerCC1(
    brandList: List<CMSBrandItem?>,
    backgroundImageUrl: String?,
    onClick: (displayMode: String?, contentId: String?) -> Unit,
    onEventClick: (pos: String?, id: String?, name: String?) -> Unit
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (image, content) = createRefs()

        // The background is stretched over the whole row
        Image(
            painter = CommonMethods.loadImage(backgroundImageUrl),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Both dimensions follow the constraints, so the image stretches over the full
                // container rather than sizing it.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            contentScale = ContentScale.FillBounds
        )
        LazyRow(
            modifier = Modifier.constrainAs(content) {
                // Linked on all sides without a fixed size, the row keeps its own measured size
                // inside the container.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._1sdp))
        ) {
            item(content = brandsLeadingSpacer)
            // A null entry keeps its index but draws nothing
            itemsIndexed(brandList) { index, brand ->
                if (brand != null) {
                    // The index counts nulls too. With brandList [A, null, B], tile B gets index
                    // 2, not 1, so reported positions match the source list.
                    BrandPP1(brand, onClick, onEventClick, index)
                }
            }
            item(content = brandsTrailingSpacer)
        }
    }
}
