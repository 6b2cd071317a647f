/*
 * Builds a section header row for widgets: a padded full-width box holding a title of up to two
 * lines. When isViewAll is set, a clickable arrow icon at the end of the row calls onClickViewAll.
 * The title colour comes from the optional textStyle through getColor, with the dark primary
 * colour passed as the default. A weighted Spacer between the title and the arrow keeps the arrow
 * at the right edge whatever the title length.
 */
package com.briberel.android.ui.common_ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.home.TextStyle
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.getColor

/**
 * onClickViewAll must be passed even when isViewAll is false. Only the arrow calls it, so without
 * the arrow it is never invoked.
 */
@Composable
fun TitleText(
    title: String,
    modifier: Modifier = Modifier,
    isViewAll: Boolean = false,
    textStyle: TextStyle? = null,
    onClickViewAll: () -> Unit
) {
    // The fixed resource paddings come first and the caller's modifier is chained after them, so
    // any padding from the caller is added inside these insets rather than replacing them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.padding_medium),
                top = dimensionResource(R.dimen.padding_xm),
                end = dimensionResource(R.dimen.padding_medium),
                bottom = dimensionResource(R.dimen.padding_medium)
            )
            .then(modifier)
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The same resolved colour goes both as the separate colour argument and inside
                // the text style, so both carry one value. The text style also fixes the font
                // family, the semi-bold weight, zero letter spacing and a resource-based font
                // size.
                KpnText(
                    Modifier
                        .padding(
                            start = dimensionResource(R.dimen.padding_xm)
                        ),
                    title,
                    13,
                    textStyle?.color.getColor(colorResource(R.color.font_primary_dark)),
                    TextAlign.Start,
                    androidx.compose.ui.text.TextStyle(
                        fontFamily = fontSecondary,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.sp,
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_medium_less),
                        color = textStyle?.color.getColor(colorResource(R.color.font_primary_dark)),
                        textAlign = TextAlign.Start
                    ),
                    maxLines = 2
                )

                // weight(1f) lets this Spacer take all the width the title leaves free in the row.
                // Its end padding is added only when the arrow follows it.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.padding_xxs),
                            end = if (isViewAll) dimensionResource(R.dimen.padding_xxs) else 0.dp
                        )
                )

                // When isViewAll is false the row holds only the title and the Spacer, and nothing
                // in the header is clickable.
                if (isViewAll) {
                    // clickable comes before size in the chain, so the tap target is exactly the
                    // icon's resource-defined size.
                    Image(
                        painter = painterResource(R.drawable.ic_view_all_arrow),
                        "view all arrow",
                        modifier = Modifier
                            .clickable {
                                onClickViewAll()
                            }
                            .size(
                                dimensionResource(R.dimen.default_view_all_icon_size)
                            )
                    )
                }
            }

            // Only a width is set on this Spacer, which sits below the row inside the Column.
            Spacer(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.default_view_all_icon_space))
            )
        }
    }
}
