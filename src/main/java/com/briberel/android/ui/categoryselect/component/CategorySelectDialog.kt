/*
 * Renders a category picker. SelectCategoryDialog draws a header row with a title and a close
 * button, then a lazy list of CategoryItem rows once the view model's taxonomy LiveData holds
 * data. Each row pairs a small gradient-backed thumbnail, loaded through CommonMethods.loadImage,
 * with the category name. Taps go back to the caller: an item passes its id and name through
 * onCategoryclick, and the close button calls onCloseClick. The only state read here is the
 * observed taxonomy LiveData, and each new emission recomposes the list.
 */
package com.briberel.android.ui.categoryselect.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.plp.TaxonomyResponseItem
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.plp.viewModel.PlpViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Draws one tappable taxonomy row: a padded thumbnail-and-name line followed by a divider, with
 * the whole column as the click target.
 */
@Composable
fun CategoryItem(subCategory: TaxonomyResponseItem, onCategoryclick: (categoryId: String, categoryName: String) -> Unit) {
    Column(
        modifier =
            Modifier.clickable {
                // A null id or name is sent as an empty string, so the callback never receives
                // null and a row with no id still fires with "".
                onCategoryclick(subCategory.categoryId ?: "", subCategory.categoryName ?: "")
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This spacer and the one below the row sit inside the clickable Column, so the vertical
        // padding is part of the tap target.
        Spacer(
            modifier = Modifier.height(
                dimensionResource(
                    id = R.dimen.dimen_8,
                ),
            ),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1F) gives the thumbnail and name all the width left over after the trailing
            // 6sdp spacer, keeping that gap fixed at the row's end.
            Row(
                modifier = Modifier.weight(1F),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Surface(
                    Modifier.size(dimensionResource(id = R.dimen.dimen_18)),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dimen_8)),
                    elevation = 0.2.dp,
                ) {
                    // The colour stops make the top 30% of the box solid pdp_l1_cat_start_color,
                    // then fade to the surface colour at the bottom.
                    val gradient =
                        Brush.verticalGradient(
                            0.3f to colorResource(id = R.color.pdp_l1_cat_start_color),
                            1f to colorResource(id = R.color.surface),
                        )
                    // Padding comes before background in the chain, so the gradient is inset by
                    // _2sdp and a thin rim of the Surface shows around it.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .padding(dimensionResource(id = R.dimen._2sdp))
                            .background(gradient),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Both the URL and the description come from media, so a null media gives
                        // a null URL and no content description.
                        Image(
                            painter =
                                CommonMethods.loadImage(
                                    imageUrl = subCategory.media?.c3ImageUrl,
                                ),
                            contentDescription = subCategory.media?.label,
                        )
                    }
                }
                Column(modifier = Modifier.padding(start = dimensionResource(id = R.dimen._14sdp))) {
                    // maxLines of 14 lets long names wrap over several lines instead of being cut
                    // to one.
                    KpnText(
                        text = subCategory.categoryName ?: "",
                        maxLines = 14,
                        color = colorResource(id = R.color.font_primary_dark),
                        textAlign = TextAlign.Start,
                        style =
                            TextStyle(
                                color = colorResource(id = R.color.font_primary_dark),
                                fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_size_20),
                                fontStyle = FontStyle.Normal,
                                fontFamily = fontSecondary,
                                letterSpacing = 0.sp,
                            ),
                    )
                }
            }
            Spacer(
                modifier = Modifier.width(
                    dimensionResource(
                        id = R.dimen._6sdp,
                    ),
                ),
            )
        }
        Spacer(
            modifier = Modifier.height(
                dimensionResource(
                    id = R.dimen.dimen_8,
                ),
            ),
        )
        // The divider is drawn after every item, including the last one in the list.
        Divider(
            color = colorResource(id = R.color.primary_on_surface),
        )
    }
}

/**
 * Hosts the picker content; the caller owns showing and dismissing it and gets selection and close
 * events through the two lambdas.
 */
@Composable
fun SelectCategoryDialog(
    onCategoryclick: (categoryId: String, categoryName: String) -> Unit,
    onCloseClick: () -> Unit,
    plpViewModel: PlpViewModel,
) {
    // observeAsState begins with the LiveData's current value, which may be null, and recomposes
    // this function on each later emission.
    val subCategories = plpViewModel.taxonomyResponse.observeAsState()
    Column(
        Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_22)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            KpnText(
                modifier = Modifier.weight(1f),
                text = "Shop by Category",
                maxLines = 14,
                color = colorResource(id = R.color.font_primary_dark),
                textAlign = TextAlign.Start,
                style =
                    TextStyle(
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_size_20),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start,
                    ),
            )

            // The button only forwards the tap; hiding the dialog is left entirely to
            // onCloseClick.
            IconButton(
                onClick = {
                    onCloseClick.invoke()
                },
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                    contentDescription = "close",
                )
            }
        }
        Divider(
            color = colorResource(id = R.color.border_color),
        )
        // Until the response carries data, only the header and divider appear; an empty non-null
        // list gives an empty LazyColumn.
        if (subCategories.value?.data != null) {
            LazyColumn {
                // State.value is read again here and cannot be smart-cast from the outer check, so
                // the null-safe let is still needed.
                subCategories.value?.data?.let { data ->
                    items(data) {
                        // The caller's callback is handed straight to each row, so a tap reaches
                        // the caller with no handling in between.
                        CategoryItem(it, onCategoryclick)
                    }
                }
            }
        }
    }
}
