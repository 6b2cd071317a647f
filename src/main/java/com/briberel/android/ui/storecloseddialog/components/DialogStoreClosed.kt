/*
 * Shows the body of a store-closed dialog: a surface centered in a ConstraintLayout that holds a
 * closed-store icon and the outlet's HTML description, with a small round close icon placed at the
 * layout's top-end corner. The composable keeps no state of its own. It reads the given OutletInfo
 * and reports a close tap only through the onCloseClick callback, leaving dismissal to the caller.
 */
package com.briberel.android.ui.storecloseddialog.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.briberel.android.R
import com.briberel.android.data.model.cart.OutletInfo
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.htmlToFormattedString

@Composable
fun DialogStoreClosed(info: OutletInfo?, onCloseClick: () -> Unit) {
    ConstraintLayout {
        // The content surface is emitted before the close button, so where the two overlap the
        // button is drawn on top of the content.
        val (closeButton, content) = createRefs()

        Surface(
            modifier = Modifier
                .constrainAs(content) {
                    centerTo(parent)
                }
        ) {
            Column(
                modifier = Modifier.padding(
                    vertical = dimensionResource(R.dimen._10sdp),
                    horizontal = dimensionResource(R.dimen._40sdp)
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_store_is_closed),
                    contentDescription = "Store Closed",
                    modifier = Modifier.size(dimensionResource(R.dimen._72sdp))
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._8sdp)))

                // A null info or a null description becomes an empty string before the HTML
                // conversion, so the text renders empty rather than failing; longer descriptions
                // are cut off at 14 lines.
                KpnText(
                    text = (info?.description ?: "").htmlToFormattedString(),
                    maxLines = 14,
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                        fontFamily = fontSecondary,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }

        // Close button pinned to the top end corner of the dialog
        Surface(
            modifier = Modifier
                .size(dimensionResource(R.dimen._22sdp))
                .constrainAs(closeButton) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .padding(
                    top = dimensionResource(R.dimen._4sdp),
                    end = dimensionResource(R.dimen._4sdp)
                )
                .clickable { onCloseClick() },
            shape = RoundedCornerShape(dimensionResource(R.dimen._200sdp)),
            elevation = 0.dp
        ) {
            // The modifier chain applies size, then padding, then clickable, so the icon fills the
            // 22sdp box minus 4sdp at the top and end, and only that inner area reacts to taps.
            // The very large corner radius makes the small surface fully rounded.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "Close icon"
            )
        }
    }
}
