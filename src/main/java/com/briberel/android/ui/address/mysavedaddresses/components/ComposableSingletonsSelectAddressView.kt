/*
 * Three composable lambdas draw "Add New Address" entries for the saved-address selection UI.
 * lambda1 has a RowScope receiver, so it is meant to fill a row-shaped slot such as a button's
 * content, and it lays out a plain icon and a KpnText label. lambda3 is a standalone padded row: a
 * bordered square Surface, whose content is lambda2, followed by a primary-colored label. lambda3
 * reads lambda2 only when it runs, so the order of these top-level values does not matter at
 * composition time.
 */
package com.briberel.android.ui.address.mysavedaddresses.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/** Button content: an add icon followed by the "Add New Address" label. */
internal val lambda1: @Composable RowScope.() -> Unit =
    {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription keeps accessibility services from announcing the icon on
            // its own, leaving the label next to it to describe the action.
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen._14sdp))
            )
            // The style passes the same color resource that KpnText receives directly, so change
            // both together to keep the label's color consistent. Its font size comes from
            // CommonMethods.fontDimensionResource, while KpnText also gets a literal 13.
            val style = TextStyle(
                letterSpacing = 0.sp,
                fontWeight = FontWeight.Normal,
                fontSize = CommonMethods.fontDimensionResource(R.dimen._13ssp),
                color = colorResource(R.color.font_primary_dark)
            )
            // Only a bare Modifier is passed, so the label has no gap from the icon beyond what
            // KpnText itself adds. maxLines = 1 keeps it on a single line.
            KpnText(
                modifier = Modifier,
                text = "Add New Address",
                fontSize = 13,
                color = colorResource(R.color.font_primary_dark),
                style = style,
                maxLines = 1
            )
        }
    }

/** Add icon tinted with the primary color. */
internal val lambda2: @Composable () -> Unit =
    {
        val color = colorResource(R.color.primary)
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "Add Address",
            modifier = Modifier
                .size(dimensionResource(id = R.dimen._10sdp))
                .padding(dimensionResource(id = R.dimen._2sdp)),
            tint = color
        )
    }

/** Row with a bordered add icon and the "Add New Address" label. */
internal val lambda3: @Composable () -> Unit =
    {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = dimensionResource(id = R.dimen._5sdp),
                    horizontal = dimensionResource(id = R.dimen._10sdp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spacer adds 6sdp on top of the row's 10sdp horizontal padding, which moves the
            // bordered icon further in from the start edge than the label's padding alone would.
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._6sdp)))
            // With zero elevation, the Surface casts no shadow, so only the thin light border and
            // the rounded corners mark the box. The tinted icon inside it comes from lambda2.
            Surface(
                border = BorderStroke(
                    dimensionResource(id = R.dimen._1sdp),
                    colorResource(R.color.border_color_light)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._5sdp)),
                modifier = Modifier.size(dimensionResource(id = R.dimen._18sdp)),
                elevation = 0.dp,
                content = lambda2
            )
            // maxLines = 1 together with Ellipsis cuts a label that is too wide for the row with
            // an ellipsis. The 6sdp padding on every side sets the gap after the bordered box.
            // This label uses fontSecondary, unlike the label in lambda1.
            Text(
                text = "Add New Address",
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen._6sdp),
                    bottom = dimensionResource(id = R.dimen._6sdp),
                    start = dimensionResource(id = R.dimen._6sdp),
                    end = dimensionResource(id = R.dimen._6sdp)
                ),
                color = colorResource(R.color.primary),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1
            )
        }
    }
