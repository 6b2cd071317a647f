/*
 * Shows a full-screen gallery of a product's images, with a pinch-zoomable main image above a
 * scrollable strip of thumbnails. On first composition it reads the product data from the view
 * model once and picks one pack whose media list feeds both views. The main image and the strip
 * share selectedIndex: tapping a thumbnail changes it, which swaps the main image and moves the
 * highlighted border. The transform callback writes scale and offset, and the graphicsLayer on the
 * main image reads them. The close button only calls onExit.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R
import com.briberel.android.data.model.pdp.Pack
import com.briberel.android.ui.plp.viewModel.PlpViewModel
import com.briberel.android.utils.CommonMethods

@Composable
fun ProductImageGalleryScreen(plpViewModel: PlpViewModel, onExit: () -> Unit) {
    // remember has no keys, so this takes a one-time snapshot of the response data, and later
    // changes to pdpResponse do not reach this screen.
    val state = remember { mutableStateOf(plpViewModel.pdpResponse.value?.data) }
    val packState = remember {
        val packToRender: Pack? = try {
            // If the first pack is flagged for reload, the first pack marked isSelected is shown,
            // or null if no pack is marked. Otherwise the first pack is shown. get(0) on an empty
            // list throws, which the catch below handles.
            if (state.value?.packList?.get(0)?.isPageReloadRequired == true) {
                state.value?.packList?.firstOrNull { it?.isSelected == true }
            } else {
                state.value?.packList?.get(0)
            }
        } catch (e: Exception) {
            // Any failure leaves no pack, so productMedia is null, the main image gets a null URL
            // and the thumbnail strip draws nothing.
            null
        }
        mutableStateOf(packToRender)
    }
    // This is also remembered without keys, so it keeps the first pack's media even if packState
    // is changed later.
    val productMedia = remember { packState.value?.media }
    // The starting image comes from the view model and falls back to 0. Tapping a thumbnail
    // updates only this local state.
    val selectedIndex = remember { mutableIntStateOf(plpViewModel.selectedImageGalleryIndex.value ?: 0) }
    // Scale and offset are not reset when the selected image changes, so the zoom and pan carry
    // over to the next image.
    var scale by remember { mutableFloatStateOf(1.0f) }
    var offset by remember { mutableStateOf(Offset.Zero) }

    Scaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen._16sdp), start = dimensionResource(id = R.dimen._10sdp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen._20sdp)))
                    .border(
                        BorderStroke(dimensionResource(id = R.dimen._1sdp), colorResource(id = R.color.dark_background)),
                        RoundedCornerShape(dimensionResource(id = R.dimen._20sdp))
                    )
                    .background(colorResource(id = R.color.surface))
            ) {
                IconButton(onClick = { onExit() }, modifier = Modifier) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        }
    ) {
        Box(modifier = Modifier.fillMaxSize().padding(it)) {
            // With SpaceBetween, the thin spacer sits at the top, the thumbnail row at the bottom,
            // and the main image between them.
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._1sdp)))
                BoxWithConstraints(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
                    // This shadows the outer data state. Pan is multiplied by scale, and the
                    // offset is clamped to half of the extra size the zoom creates. For example,
                    // with a width of 1000 px at scale 2, extraWidth is 1000, maxX is 500 and x
                    // stays in -500..500. At scale 1 both limits are 0, so the offset snaps back
                    // to the centre.
                    val state = rememberTransformableState { zoomChange, panChange, _ ->
                        scale = (scale * zoomChange).coerceIn(1.0f, 5.0f)
                        // Keep the zoomed image from being panned past its own edges
                        val extraWidth = (scale - 1) * constraints.maxWidth
                        // maxHeight comes from the constraints passed into BoxWithConstraints, not
                        // from the image's fixed 250sdp height, so the vertical pan limit follows
                        // the box.
                        val extraHeight = (scale - 1) * constraints.maxHeight
                        val maxX = extraWidth / 2
                        val maxY = extraHeight / 2
                        offset = Offset(
                            (panChange.x * scale + offset.x).coerceIn(-maxX, maxX),
                            (panChange.y * scale + offset.y).coerceIn(-maxY, maxY)
                        )
                    }
                    // getOrNull turns an out-of-range index into a null URL instead of a crash.
                    // The content description always comes from the first media item, whichever
                    // image is selected.
                    Image(
                        painter = CommonMethods.loadImage(productMedia?.getOrNull(selectedIndex.intValue)?.c1ImageUrl),
                        contentDescription = productMedia?.firstOrNull()?.label,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(id = R.dimen._250sdp))
                            .graphicsLayer {
                                // The scale uses the layer's default centre pivot, and the
                                // translation then moves the scaled image by the clamped offset.
                                scaleX = scale
                                scaleY = scale
                                translationX = offset.x
                                translationY = offset.y
                            }
                            .transformable(state)
                    )
                }
                // The strip scrolls horizontally, so any number of thumbnails fits in one row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(vertical = dimensionResource(id = R.dimen._16sdp), horizontal = dimensionResource(id = R.dimen._12sdp))
                ) {
                    // The loop index is what a click stores, so it is the same index the main
                    // image looks up with getOrNull.
                    productMedia?.forEachIndexed { index, media ->
                        Box(
                            modifier = Modifier
                                .clickable { selectedIndex.intValue = index }
                                .padding(end = dimensionResource(id = R.dimen._10sdp))
                                .clip(RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)))
                                .border(
                                    BorderStroke(
                                        if (selectedIndex.intValue == index) {
                                            // A thicker border marks the selected thumbnail.
                                            // Because of the clip and border, every thumbnail has
                                            // the same rounded outline.
                                            dimensionResource(id = R.dimen._2sdp)
                                        } else {
                                            dimensionResource(id = R.dimen._1sdp)
                                        },
                                        if (selectedIndex.intValue == index) {
                                            colorResource(id = R.color.primary)
                                        } else {
                                            // Unselected thumbnails get a thin hint-coloured
                                            // border at 20% alpha, so the strong primary border
                                            // stands out only on the current image.
                                            colorResource(id = R.color.font_hint).copy(alpha = 0.2f)
                                        }
                                    ),
                                    RoundedCornerShape(dimensionResource(id = R.dimen._10sdp))
                                )
                                .background(colorResource(id = R.color.surface))
                        ) {
                            // The 2sdp inner padding keeps the cropped 55sdp square inside the
                            // border instead of under it.
                            Image(
                                painter = CommonMethods.loadImage(media?.c1ImageUrl),
                                contentDescription = media?.label,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .padding(dimensionResource(id = R.dimen._2sdp))
                                    .size(dimensionResource(id = R.dimen._55sdp))
                            )
                        }
                    }
                }
            }
        }
    }
}
