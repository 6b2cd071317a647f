/*
 * Holds icon content for the general text toolbars as composable lambdas stored in an object.
 * Because each lambda is an object property, it is created once when the object is first accessed,
 * and that same instance is handed out on every use. Each entry draws either a back arrow or a
 * search icon from drawable resources.
 */
package com.briberel.android.ui.common_ui.toolbars

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.briberel.android.R

// Shared navigation and search icons used by the general text toolbars.
internal object ComposableSingletonsGeneralTextToolBarKt {

    /**
     * Draws a back arrow with 16sdp padding around it, which enlarges the area it occupies, tinted
     * with font_primary_dark. The "Go Back" text is the content description that accessibility
     * services announce. lambda_3, lambda_5, lambda_6, lambda_9 and lambda_11 repeat this same
     * body.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val modifier: Modifier = Modifier
        Icon(painterResource(R.drawable.ic_back), "Go Back", modifier.padding(dimensionResource(R.dimen._16sdp)), colorResource(R.color.font_primary_dark))
    }

    /**
     * Draws a search icon with the same padding and tint as the back arrow above, but with the
     * description "Goto Search". lambda_4, lambda_10 and lambda_12 repeat this body.
     */
    internal val lambda_2: @Composable () -> Unit = {
        val modifier: Modifier = Modifier
        Icon(painterResource(R.drawable.ic_search), "Goto Search", modifier.padding(dimensionResource(R.dimen._16sdp)), colorResource(R.color.font_primary_dark))
    }

    internal val lambda_3: @Composable () -> Unit = {
        val modifier: Modifier = Modifier
        Icon(painterResource(R.drawable.ic_back), "Go Back", modifier.padding(dimensionResource(R.dimen._16sdp)), colorResource(R.color.font_primary_dark))
    }

    internal val lambda_4: @Composable () -> Unit = {
        val modifier: Modifier = Modifier
        Icon(painterResource(R.drawable.ic_search), "Goto Search", modifier.padding(dimensionResource(R.dimen._16sdp)), colorResource(R.color.font_primary_dark))
    }

    internal val lambda_5: @Composable () -> Unit = {
        val modifier: Modifier = Modifier
        Icon(painterResource(R.drawable.ic_back), "Go Back", modifier.padding(dimensionResource(R.dimen._16sdp)), colorResource(R.color.font_primary_dark))
    }

    internal val lambda_6: @Composable () -> Unit = {
        val modifier: Modifier = Modifier
        Icon(painterResource(R.drawable.ic_back), "Go Back", modifier.padding(dimensionResource(R.dimen._16sdp)), colorResource(R.color.font_primary_dark))
    }

    /**
     * Unlike the other search entries, this one passes no modifier or tint, so the icon gets no
     * extra padding and takes Material's default tint from the surrounding content color. lambda_8
     * is identical.
     */
    internal val lambda_7: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_search), "Search")
    }

    internal val lambda_8: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_search), "Search")
    }

    internal val lambda_9: @Composable () -> Unit = {
        val modifier: Modifier = Modifier
        Icon(painterResource(R.drawable.ic_back), "Go Back", modifier.padding(dimensionResource(R.dimen._16sdp)), colorResource(R.color.font_primary_dark))
    }

    internal val lambda_10: @Composable () -> Unit = {
        val modifier: Modifier = Modifier
        Icon(painterResource(R.drawable.ic_search), "Goto Search", modifier.padding(dimensionResource(R.dimen._16sdp)), colorResource(R.color.font_primary_dark))
    }

    internal val lambda_11: @Composable () -> Unit = {
        val modifier: Modifier = Modifier
        Icon(painterResource(R.drawable.ic_back), "Go Back", modifier.padding(dimensionResource(R.dimen._16sdp)), colorResource(R.color.font_primary_dark))
    }

    internal val lambda_12: @Composable () -> Unit = {
        val modifier: Modifier = Modifier
        Icon(painterResource(R.drawable.ic_search), "Goto Search", modifier.padding(dimensionResource(R.dimen._16sdp)), colorResource(R.color.font_primary_dark))
    }
}
