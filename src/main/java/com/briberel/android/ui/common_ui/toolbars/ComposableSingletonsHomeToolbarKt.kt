/*
 * Provides the content of the home toolbar's search field as a single composable lambda kept in an
 * object, so one instance is created and reused. It lays out a search icon, a small gap and a
 * single-line hint text from string resources, all in one vertically centred row.
 */
package com.briberel.android.ui.common_ui.toolbars

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

// Search field content of the home toolbar: search icon followed by the placeholder text.
internal object ComposableSingletonsHomeToolbarKt {

    /**
     * The row's height comes from the _10sdp dimension, and its children are centred vertically
     * within that height.
     */
    internal val searchBarContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.height(dimensionResource(R.dimen._10sdp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is tinted with dark_background, while the hint text beside it uses
            // font_hint.
            Icon(painterResource(R.drawable.ic_search), "Search", Modifier.padding(dimensionResource(R.dimen._16sdp)), colorResource(R.color.dark_background))
            Spacer(Modifier.width(dimensionResource(R.dimen._5sdp)))
            // The text size is given twice: once as the plain fontSize argument and once inside
            // the style through CommonMethods.fontDimensionResource, which must return a TextUnit
            // for TextStyle to accept it. Both color arguments use font_hint, and maxLines = 1
            // keeps the placeholder on one line.
            KpnText(
                text = stringResource(R.string.search_placeholder_search_product),
                fontSize = 14,
                color = colorResource(R.color.font_hint),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = colorResource(R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp
                ),
                maxLines = 1
            )
        }
    }
}
