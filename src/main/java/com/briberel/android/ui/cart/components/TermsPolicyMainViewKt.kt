/*
 * Two composables render the cart's order-policy sheet from a cart LiveData: one for the V3
 * response, whose terms are items with a title, and one for the older response, whose terms are
 * plain strings. Each observes the LiveData as state, so it recomposes on every new value, and
 * reads termsAndConditions out of the Resource. Both build the same layout: a surface with rounded
 * top corners holding a scrolling column with a title row and close icon, a divider, one wrapped
 * text per term with the rupee symbol restyled, and an acknowledge button. The close icon and the
 * button both call the same onDismiss.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.CartDetailsResponse
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary

/**
 * Takes the LiveData itself rather than its value, so the view subscribes on its own and the
 * caller only supplies the stream and what dismissal does.
 */
@Composable
fun NewTermsPolicyMainView(
    cartResponse: LiveData<Resource<NewCartDetailsV3Response>>,
    onDismiss: () -> Unit
) {
    // Shadows the parameter with the current value, which is null until the LiveData holds one;
    // every later emission recomposes the view and re-reads the terms.
    val cartResponse = cartResponse.observeAsState().value
    // Null when no value is present yet or when data or termsAndConditions is null; a null here,
    // like an empty list, skips the whole terms section below.
    val response = cartResponse?.data?.termsAndConditions
    // Only the top corners are rounded; the bottom edge stays square.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen._10sdp),
            topEnd = dimensionResource(R.dimen._10sdp)
        )
    ) {
        // verticalScroll comes first in the chain, so the background, width and padding apply to
        // the scrolled content and a long list of terms scrolls inside the sheet. Top padding is
        // 0dp so the title row sits against the rounded edge, while the bottom gets _16sdp here
        // plus the final spacer.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .background(colorResource(id = R.color.surface), RectangleShape)
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen._16sdp), 0.dp, dimensionResource(R.dimen._16sdp), dimensionResource(R.dimen._16sdp))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen._5sdp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all the width left after the close button, and
                // maxLines = 1 keeps it on one line, so the button stays at the row's end.
                KpnText(
                    Modifier.weight(1f),
                    "Acme Order Policy",
                    14,
                    colorResource(id = R.color.font_primary_dark),
                    TextAlign.Start,
                    TextStyle(
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen._14ssp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 1
                )
                // Closes the sheet through the same callback as the button at the bottom.
                IconButton(onClick = { onDismiss() }) {
                    Icon(painter = painterResource(id = R.drawable.ic_close), tint = colorResource(id = R.color.mobility_surface), contentDescription = null)
                }
            }
            Divider(color = colorResource(id = R.color.border_color_card), thickness = 0.3.dp)
            // With no terms, the sheet shows only the title row, the divider and the bottom
            // spacer. The acknowledge button is left out too, so the close icon is then the only
            // way to dismiss.
            if (!response.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._16sdp)))
                // Items may be null. A null item, or one with a null title, gives a null split
                // result and so an empty annotated string, which is still passed to KpnText.
                for (i in response) {
                    // Terms text is split on the rupee symbol so the symbol can be drawn in a font that has it
                    val splitWords = i?.title?.split(
                        stringResource(R.string.text_rupee_symbol)
                    )
                    // Worked case with S as the symbol: "Pay S100 now, S50 later" splits into
                    // ["Pay ", "100 now, ", "50 later"]. Part 0 is appended as it is, and every
                    // later part is preceded by S, which rebuilds the original text. A title
                    // starting with S gives an empty part 0, one ending with S gives an empty last
                    // part, and one without S gives a single part appended unchanged.
                    val continuousString = buildAnnotatedString {
                        splitWords?.forEachIndexed { index, string ->
                            if (index != 0) {
                                withStyle(
                                    style = SpanStyle(fontFamily = fontInter)
                                ) {
                                    // stringResource can be called here because
                                    // buildAnnotatedString and forEachIndexed are inline, so this
                                    // code still runs in the composable scope. Only the symbol
                                    // gets the fontInter span; the part appended after it sets no
                                    // fontFamily of its own.
                                    append(stringResource(R.string.text_rupee_symbol))
                                }
                                append(string)
                            } else {
                                append(string)
                            }
                        }
                    }
                    // maxLines = Integer.MAX_VALUE lets each term wrap without truncation, and
                    // only vertical padding separates consecutive terms.
                    KpnText(
                        Modifier.padding(
                            vertical = dimensionResource(R.dimen._2sdp)
                        ),
                        continuousString,
                        14,
                        colorResource(id = R.color.font_primary_light_new),
                        TextAlign.Start,
                        TextStyle(
                            color = colorResource(id = R.color.font_primary_light_new),
                            fontSize = CommonMethods.fontDimensionResource(id = R.dimen._14ssp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp
                        ),
                        maxLines = Integer.MAX_VALUE
                    )
                }
                // The spacer, divider and spacer frame the line with equal _6sdp gaps above and
                // below before the button.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
                Divider(color = colorResource(id = R.color.border_color_card), thickness = 0.3.dp)
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
                // Always enabled, and tapping it does the same as the close icon; there is no
                // separate accept action.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = "Okay, I Understand",
                    onClick = { onDismiss() },
                    enabled = true,
                )
            }
            // Drawn whether or not there are terms, and added to the column's own bottom padding.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._16sdp)))
        }
    }
}

/**
 * The same sheet for the older CartDetailsResponse, where termsAndConditions is iterated as
 * strings directly rather than through a title field.
 */
@Composable
fun TermsPolicyMainView(
    cartResponse: LiveData<Resource<CartDetailsResponse>>,
    onDismiss: () -> Unit
) {
    val cartResponse = cartResponse.observeAsState().value
    val response = cartResponse?.data?.termsAndConditions
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen._10sdp),
            topEnd = dimensionResource(R.dimen._10sdp)
        )
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .background(colorResource(id = R.color.surface), RectangleShape)
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen._16sdp), 0.dp, dimensionResource(R.dimen._16sdp), dimensionResource(R.dimen._16sdp))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen._5sdp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A plain Text at _16ssp instead of the V3 view's KpnText at _14ssp, with no
                // maxLines limit, so a long title can wrap beside the close button.
                Text(
                    text = "Acme Order Policy",
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen._16ssp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                )
                IconButton(onClick = { onDismiss() }) {
                    Icon(painter = painterResource(id = R.drawable.ic_close), tint = colorResource(id = R.color.mobility_surface), contentDescription = null)
                }
            }
            Divider(color = colorResource(id = R.color.border_color_card), thickness = 0.3.dp)
            // The same empty rule as in the V3 view: without terms, neither the term list nor the
            // button appears.
            if (!response.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._16sdp)))
                // Each entry is the term text itself; a null entry yields a null split and an
                // empty annotated string.
                for (i in response) {
                    // Terms text is split on the rupee symbol so the symbol can be drawn in a font that has it
                    val splitWords = i?.split(
                        stringResource(R.string.text_rupee_symbol)
                    )
                    // Rebuilt as in the V3 view, with the first part plain and each later part
                    // preceded by the symbol in fontInter.
                    val continuousString = buildAnnotatedString {
                        splitWords?.forEachIndexed { index, string ->
                            if (index != 0) {
                                withStyle(
                                    style = SpanStyle(fontFamily = fontInter)
                                ) {
                                    append(stringResource(R.string.text_rupee_symbol))
                                }
                                append(string)
                            } else {
                                append(string)
                            }
                        }
                    }
                    // As in the V3 view, each term wraps to as many lines as it needs.
                    KpnText(
                        Modifier.padding(
                            dimensionResource(R.dimen._1sdp),
                            dimensionResource(R.dimen._1sdp)
                        ),
                        continuousString,
                        14,
                        colorResource(id = R.color.font_primary_light_new),
                        TextAlign.Start,
                        TextStyle(
                            color = colorResource(id = R.color.font_primary_light_new),
                            fontSize = CommonMethods.fontDimensionResource(id = R.dimen._14ssp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp
                        ),
                        maxLines = Integer.MAX_VALUE
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
                Divider(color = colorResource(id = R.color.border_color_card), thickness = 0.3.dp)
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
                // Acknowledging only dismisses the sheet; nothing about the terms is recorded
                // here.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = "Okay, I Understand",
                    onClick = { onDismiss() },
                    enabled = true,
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._16sdp)))
        }
    }
}
