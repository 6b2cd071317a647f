package com.briberel.android.ui.common_ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.briberel.android.R

/**
 * The empty state of a product list: an image and "no products found", with no button.
 */
@Composable
fun EmptyDataWidget() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen._20sdp)),
        contentAlignment = Alignment.Center
    ) {
        GenericImageTextWidget(
            imgResID = R.drawable.ic_search_no_found,
            errorTitle = stringResource(id = R.string.text_no_products_found)
        )
    }
}

/**
 * The empty state of the reorder tab; the button takes the user shopping.
 */
@Composable
fun EmptyDataForReOrderWidget(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen._20sdp)),
        contentAlignment = Alignment.Center
    ) {
        GenericImageTextWidget(
            imgResID = R.drawable.ic_bag,
            errorTitle = stringResource(id = R.string.text_no_products_found),
            buttonText = stringResource(id = R.string.continue_shopping_text),
            onClick = onClick
        )
    }
}

/**
 * The empty state of a search: the searched text is quoted under "no result found", and the
 * button (shown only with onClick) starts a new search.
 */
@Composable
fun NoSearchResultWidget(searchedString: String?, onClick: (() -> Unit)? = null) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen._20sdp)),
        contentAlignment = Alignment.Center
    ) {
        GenericImageTextWidget(
            imgResID = R.drawable.ic_nosearchresult,
            errorTitle = stringResource(id = R.string.text_no_result_found),
            errorBody = if (searchedString.isNullOrEmpty()) null else "\"$searchedString\"",
            onClick = onClick
        )
    }
}

/**
 * The empty cart: text2 is the title, text1 the line under it and text3 the button.
 */
@Composable
fun ShoppingCartEmptyWidget(text1: String, text2: String, text3: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen._20sdp)),
        contentAlignment = Alignment.Center
    ) {
        GenericImageTextWidget(
            imgResID = R.drawable.ic_bag,
            errorTitle = text2,
            errorBody = text1,
            buttonText = text3,
            onClick = onClick
        )
    }
}
