/*
 * Renders search suggestions held by SearchViewModel. SearchSuggestionWidget observes two LiveData
 * values as Compose state, emits nothing while the suggestion list is null or empty, and otherwise
 * composes one SearchSuggestionItem per suggestion in list order. Each item is a clickable row
 * (image, HTML-formatted suggested word, arrow) followed by an inset divider, and it reports taps
 * through the caller's onItemSelect. generatePartialBoldText builds an AnnotatedString that bolds
 * the first case-insensitive occurrence of the user's input inside a text.
 */
package com.briberel.android.ui.search.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.briberel.android.R
import com.briberel.android.data.model.search.Suggestion
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.search.viewModel.SearchViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.htmlToFormattedString
import java.util.Locale

@Composable
fun SearchSuggestionItem(
    searchTerm: String?,
    suggestion: Suggestion?,
    onItemSelect: (suggestion: Suggestion?) -> Unit
) {
    // The click target is the whole Column, so a tap anywhere in the item, including the spacers
    // and the divider, passes the same suggestion to onItemSelect. That suggestion may be null.
    Column(modifier = Modifier.clickable {
        onItemSelect(suggestion)
    }) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_10)))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_5)))
            Image(
                painter = CommonMethods.loadImage(
                    suggestion?.media?.c1ImageUrl
                ),
                contentDescription = suggestion?.media?.label,
                modifier = Modifier.size(dimensionResource(id = R.dimen.view_height_15))
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_10)))
            // weight(1F) gives the text whatever width the fixed-size image, spacers and arrow
            // leave, which keeps the arrow at the row's end. A null formattedSuggestedWord becomes
            // "" before the HTML conversion.
            KpnText(
                Modifier.weight(1F),
                (suggestion?.formattedSuggestedWord ?: "").htmlToFormattedString(),
                12,
                colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(
                        id = R.dimen.text_size_13
                    ),
                    fontWeight = FontWeight.Thin,
                    fontFamily = fontSecondary
                ),
            )
            Icon(
                painter = painterResource(id = R.drawable.icon_next_arrow_grey),
                contentDescription = "Search",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.padding_10))
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_5)))

        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_10)))
        Row(
            modifier = Modifier
        ) {
            // The matching spacers on each side inset the divider by the text_size_13 dimension,
            // and the weighted Divider fills the width between them.
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.text_size_13)))
            Divider(modifier = Modifier.weight(1F))
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.text_size_13)))
        }
    }
}

@Composable
fun SearchSuggestionWidget(
    searchViewModel: SearchViewModel,
    onItemSelect: (suggestion: Suggestion?) -> Unit
) {
    // observeAsState recomposes this widget whenever either LiveData emits. Both values stay null
    // until the first emission.
    val searchSuggestionResponse = searchViewModel.searchAutoSuggestion.observeAsState()
    val searchTerm = searchViewModel.searchSuggestionInput.observeAsState()
    // The safe-call chain makes a null response, null data, or a null or empty list all return
    // here, so not even the empty Surface is emitted.
    if (searchSuggestionResponse.value?.data?.suggestions.isNullOrEmpty()) return
    Surface {
        Column {
            // All items are composed eagerly inside a plain Column rather than lazily.
            searchSuggestionResponse.value?.data?.suggestions?.forEach {
                SearchSuggestionItem(
                    searchTerm = searchTerm.value,
                    suggestion = it,
                    onItemSelect = onItemSelect
                )
            }
        }
    }
}

@Composable
fun generatePartialBoldText(
    userInput: String, fullText: String
): AnnotatedString {
    return buildAnnotatedString {
        // Both strings are lowercased with Locale.ROOT, so matching ignores case, and indexOf
        // finds only the first occurrence. For example, input "app" in "Apple app" gives
        // startIndex 0 and endIndex 3, so "App" is bolded. An empty input matches at 0 and
        // produces a zero-length span, so nothing appears bold.
        val startIndex = fullText.lowercase(Locale.ROOT)
            .indexOf(userInput.lowercase(Locale.ROOT))
        if (startIndex != -1) {
            val endIndex = startIndex + userInput.length

            // Append the whole text
            append(fullText)

            // Style the matched user input part in bold
            addStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontWeight = FontWeight.Bold,
                ), start = startIndex, end = endIndex
            )
        } else {
            // When there is no match, the text is returned unstyled.
            append(fullText)
        }
    }
}
