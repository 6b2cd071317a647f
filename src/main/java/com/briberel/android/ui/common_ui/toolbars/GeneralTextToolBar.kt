/*
 * Builds the Compose top bars shown above the app's screens: plain title bars for general, loyalty
 * and wallet pages, an order bar that ends in a coloured status pill, a product-list bar with a
 * digit-grouped item count and a category opener, and a search bar. Most bars stack a
 * status-bar-height spacer over a fixed-height row inside a square, elevated Surface, and take
 * their back and search click handlers from helper functions fed the NavController and the
 * previous page name. The search path runs from LiveData through SearchFragToolbar into
 * SearchToolbar. SearchToolbar copies the incoming text into local state, reports each edit or IME
 * search through callbacks, and moves focus to the field whenever the screen resumes.
 */
package com.briberel.android.ui.common_ui.toolbars

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.data.model.order.OrderStatus
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInput
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInputNoBorder
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getColor
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.setSystemBarIconToDark
import kotlinx.coroutines.launch

/**
 * Draws a pill holding a status icon and the status text. MyOrdersToolbar places it as the last
 * child of its row.
 */
@Composable
fun DeliveryStatus(status: OrderStatus?) {
    // Takes the status's own background colour only when both the status and its colour are
    // non-null. A null status, or one with no colour, falls back to the new-order resource colour.
    val bgColor = if (status != null && status.backgroundColor != null)
        status.backgroundColor!!.getColor() else colorResource(R.color.new_order_status_bg)
    // Only the start corners are rounded. The end edge stays square, which suits a pill that sits
    // as the last item in its row.
    Surface(
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen._10sdp),
            bottomStart = dimensionResource(R.dimen._10sdp)
        ),
        color = bgColor,
        elevation = 0.dp
    ) {
        // The end padding is wider than the other three sides, so the text keeps extra space
        // before the square end edge.
        Row(
            Modifier.padding(
                start = dimensionResource(R.dimen._10sdp),
                top = dimensionResource(R.dimen._10sdp),
                end = dimensionResource(R.dimen._14sdp),
                bottom = dimensionResource(R.dimen._10sdp)
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null status gives a null code, which falls to the else branch and so shows the
            // same icon as "NEW_ORDER". "CANCELLED" and "PAYMENT_PENDING" share one icon, and any
            // code not listed also gets the order-placed icon.
            val icon = when (status?.code) {
                "NEW_ORDER" -> painterResource(R.drawable.icon_order_placed)
                "DELIVERED" -> painterResource(R.drawable.ic_check)
                "CANCELLED", "PAYMENT_PENDING" -> painterResource(R.drawable.ic_order_cancel_check)
                else -> painterResource(R.drawable.icon_order_placed)
            }
            // The icon is drawn at the same size as the start padding, so it lines up with the
            // text baseline area at a small scale.
            Image(
                icon,
                "status",
                Modifier.size(dimensionResource(R.dimen._10sdp))
            )
            // A small gap separates the icon from the status text.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._4sdp)))
            // This local shadows the parameter, so from here on `status` is the label string. A
            // null status or a null text gives an empty label, and the pill is still drawn with
            // its icon.
            var status = status?.text ?: ""
            // A single line keeps the pill at one height whatever the status text length.
            KpnText(
                text = status, fontSize = 10, color = colorResource(R.color.font_secondary),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = colorResource(R.color.font_secondary),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start
                ),
                maxLines = 1
            )
        }
    }
}

/**
 * Composes an optional back button, a title that fills the width, and an optional search button,
 * all below the status bar.
 */
@Composable
fun LoyaltyPageToolbar(
    title: String,
    showBack: Boolean,
    showSearch: Boolean,
    navController: NavController
) {
    // The previous page is worked out during composition. Back goes up from it, or to the account
    // screen when there is none.
    val previousPage = CommonMethods.getPreviousPageName(navController)

    // RoundedCornerShape(0) gives square corners, and the elevation draws the shadow that
    // separates the bar from the content below.
    Surface(shape = RoundedCornerShape(0), elevation = dimensionResource(R.dimen._16sdp)) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // This spacer is as tall as the status-bar inset, so the row sits below the system bar
            // while the Surface background also covers that strip.
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            // The row has a fixed height, and its children are centred vertically within it.
            Row(
                modifier = Modifier.height(dimensionResource(R.dimen._54sdp)),
                verticalAlignment = Alignment.CenterVertically
            )
            {
                // This start inset is always present, whether or not a back button is shown.
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._8sdp)))

                if (showBack) {
                    // LoyaltyPageToolbarNavigateBack is called during composition, and its return
                    // value is used as the click lambda. It is therefore evaluated again on each
                    // recomposition, not on each tap.
                    IconButton(onClick = LoyaltyPageToolbarNavigateBack(previousPage, navController)) {
                        Icon(painterResource(R.drawable.ic_arrow_left), contentDescription = "Arrow Left")
                    }
                }

                // This gap also stays when the back button is hidden, so the title then starts
                // after both start spacers.
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._6sdp)))

                // A weight of 1f gives the title all the width the spacers and buttons leave over,
                // which pushes the search button to the end. Long titles are cut to one line.
                KpnText(
                    text = title,
                    modifier = Modifier.weight(1f),
                    fontSize = 16,
                    color = colorResource(R.color.font_primary_dark),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._16ssp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start
                    ),
                    maxLines = 1
                )

                // When search is hidden, the title's weight takes the freed width, and only the
                // end spacer follows it.
                if (showSearch) {
                    // As with back, the click lambda comes from calling
                    // LoyaltyPageToolbarSearchNavigation during composition.
                    IconButton(onClick = LoyaltyPageToolbarSearchNavigation(navController)) {
                        Icon(painterResource(R.drawable.icon_search), contentDescription = "Search")
                    }
                }

                // This end inset keeps the last item away from the screen edge.
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._16sdp)))
            }
        }
    }
}

/**
 * Shows the order number, an item count and price line, and the delivery status pill. Unlike the
 * other bars, it adds no status-bar spacer above its row.
 */
@Composable
fun MyOrdersToolbar(
    orderNumber: String,
    itemCount: Int,
    price: String,
    status: OrderStatus?,
    navController: NavController
) {
    Surface(shape = RoundedCornerShape(0), elevation = dimensionResource(R.dimen._16sdp)) {
        Row(
            modifier = Modifier.height(dimensionResource(R.dimen._54sdp)),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._8sdp)))
            // Back always pops the back stack and does not consult the previous page.
            IconButton(
                onClick = { navController.popBackStack() }
            ) {
                Icon(painterResource(R.drawable.ic_arrow_left), contentDescription = "Arrow Left")
            }
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._4sdp)))
            // The weighted column takes the width between the back button and the status pill, so
            // the pill keeps its natural width.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // With orderNumber "1042" this reads "Order #1042". The inner weight lets the
                    // text fill the row and cut to one line.
                    KpnText(
                        modifier = Modifier.weight(1f),
                        text = "Order #$orderNumber",
                        fontSize = 14,
                        color = colorResource(R.color.font_secondary),
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            color = colorResource(R.color.font_secondary),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Start
                        ),
                        maxLines = 1
                    )
                }
                // The line is built from separate spans so that only the currency symbol switches
                // font. For example, itemCount 3 and price "499" give "3 Qty, ", then the symbol,
                // then "499".
                KpnText(
                    modifier = Modifier.align(Alignment.Start),
                    text = buildAnnotatedString {
                        // The count is shown as a plain integer with no grouping, unlike the count
                        // in PLPToolbar.
                        withStyle(SpanStyle()) { append(itemCount.toString()) }
                        withStyle(SpanStyle()) { append(" Qty, ") }
                        // The rupee symbol is drawn with the Inter font
                        withStyle(SpanStyle(fontFamily = fontInter)) {
                            append(stringResource(R.string.text_rupee_symbol))
                        }
                        // The price string is appended exactly as passed, with no formatting
                        // applied here.
                        withStyle(SpanStyle()) { append(price) }
                    },
                    fontSize = 10,
                    color = colorResource(R.color.font_hint),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(R.color.font_hint),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                        fontWeight = FontWeight.Light,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start
                    ),
                    maxLines = 1
                )
            }
            // The status may be null, in which case DeliveryStatus falls back to its default
            // colour, icon and an empty label.
            DeliveryStatus(status)
        }
    }
}

/**
 * Composes the product-list bar: back, a clickable title and count that opens category selection,
 * and an always-present search button.
 */
@Composable
fun PLPToolbar(
    title: String, totalCount: Int, navController: NavController
) {
    // This is called on every composition of the bar, as in TextToolbar and SearchToolbar.
    setSystemBarIconToDark()
    // As in the other toolbars, back goes up from the previous page, or home when there is none.
    val previousPage = CommonMethods.getPreviousPageName(navController)
    // Group the digits of the count in threes, e.g. 12345 -> "12,345"
    val reverseAmtStr = totalCount.toString().reversed()
    // The chunks collect the groups in reversed order, so "7654321" yields "765", "432" and "1".
    val chunks: MutableList<String> = ArrayList()
    // The min call clamps the last chunk when the length is not a multiple of three, so the short
    // leading group ("1" above) is kept.
    for (i in 0 until reverseAmtStr.length step 3) {
        chunks.add(reverseAmtStr.subSequence(i, kotlin.math.min(i + 3, reverseAmtStr.length)).toString())
    }
    val countStr:String
    // Zero is handled on its own branch and yields "0" directly without going through the chunks.
    if (totalCount==0) {
        countStr = "0"
    }
    else {
        // Joining the chunks gives "765,432,1", and reversing that gives "1,234,567", so the
        // commas land between groups of three from the right.
        countStr = chunks.joinToString(",").reversed()
    }
    Surface(shape = RoundedCornerShape(0), elevation = dimensionResource(R.dimen._16sdp)) {
        Column {
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            Row(
                modifier = Modifier.height(dimensionResource(R.dimen._54sdp)),
                verticalAlignment = Alignment.CenterVertically
            )
            {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._8sdp)))
                // The back handler is produced by calling PlpToolbarNavigateBack during
                // composition, with the previous page resolved above.
                IconButton(
                    onClick = PlpToolbarNavigateBack(previousPage, navController),
                ) {
                    Icon(painterResource(R.drawable.ic_arrow_left), contentDescription = "Arrow Left")
                }
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._6sdp)))

                // Tapping anywhere on the title and count opens the category picker. The weight
                // gives this column the width left over between the back and search buttons.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = PlpToolbarCategorySelect(navController))
                ) {
                    // The down-arrow icon next to the title marks the column as a picker. The tap
                    // itself is handled by the clickable on the enclosing column.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        KpnText(
                            text = title,
                            fontSize = 14,
                            color = colorResource(R.color.font_secondary),
                            style = TextStyle(
                                color = colorResource(R.color.font_secondary),
                                fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontSecondary,
                                letterSpacing = 0.sp,
                                textAlign = TextAlign.Start
                            ),
                            maxLines = 1
                        )
                        Icon(
                            painterResource(R.drawable.ic_arrow_down),
                            "Open Select Category",
                            tint = colorResource(R.color.font_secondary)
                        )
                    }
                    // The label uses the grouped count, for example "1,234,567 items". The word
                    // "items" is appended as is, whatever the count.
                    KpnText(
                        text = "$countStr items",
                        fontSize = 10,
                        color = colorResource(R.color.font_hint),
                        style = TextStyle(
                            color = colorResource(R.color.font_hint),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                            fontWeight = FontWeight.Light,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Start
                        ),
                        maxLines = 1
                    )
                }
                // The search button here is always shown and navigates straight to the search
                // destination by its id.
                IconButton(onClick = { navController.navigate(R.id.searchFragment) }) {
                    Icon(painterResource(R.drawable.icon_search), contentDescription = "Search")
                }
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._16sdp)))
            }
        }
    }
}

/**
 * Composes the general title bar, with the same layout as LoyaltyPageToolbar. It also sets dark
 * system-bar icons, and its handlers come from the TextToolbar helpers.
 */
@Composable
fun TextToolbar(
    title: String,
    showBack: Boolean,
    showSearch: Boolean,
    navController: NavController
) {
    // The previous page is resolved at composition; back goes up from it, or home when there is none.
    val previousPage = CommonMethods.getPreviousPageName(navController)
    // This is called after the previous page is resolved, on each composition.
    setSystemBarIconToDark()

    Surface(shape = RoundedCornerShape(0), elevation = dimensionResource(R.dimen._16sdp)) {
        Column {
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            Row(
                modifier = Modifier.height(dimensionResource(R.dimen._54sdp)),
                verticalAlignment = Alignment.CenterVertically
            )
            {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._8sdp)))

                if (showBack) {
                    IconButton(onClick = TextToolbarNavigateBack(previousPage, navController)) {
                        Icon(painterResource(R.drawable.ic_arrow_left), contentDescription = "Arrow Left")
                    }
                }

                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._6sdp)))

                // The fontSize argument (15) and the style's font size resource (_16ssp) differ
                // here, and the style sets no textAlign, unlike the other bars.
                KpnText(
                    text = title,
                    modifier = Modifier.weight(1f),
                    fontSize = 15,
                    color = colorResource(R.color.font_primary_dark),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._16ssp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 1
                )

                if (showSearch) {
                    // The search handler is the value returned by TextToolbarSearchNavigate during
                    // composition.
                    IconButton(onClick = TextToolbarSearchNavigate(navController)) {
                        Icon(painterResource(R.drawable.icon_search), contentDescription = "Search")
                    }
                }

                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._16sdp)))
            }
        }
    }
}

/**
 * Composes the wallet bar, with the same layout as LoyaltyPageToolbar. It differs only in its back
 * and search handlers, and like LoyaltyPageToolbar it does not call setSystemBarIconToDark.
 */
@Composable
fun WalletPageToolbar(
    title: String,
    showBack: Boolean,
    showSearch: Boolean,
    navController: NavController
) {
    // The previous page is resolved at composition; back goes up from it, or to the wallet when
    // there is none.
    val previousPage = CommonMethods.getPreviousPageName(navController)

    Surface(shape = RoundedCornerShape(0), elevation = dimensionResource(R.dimen._16sdp)) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            Row(
                modifier = Modifier.height(dimensionResource(R.dimen._54sdp)),
                verticalAlignment = Alignment.CenterVertically
            )
            {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._8sdp)))

                if (showBack) {
                    // The back handler comes from WalletPageNavigateBack, called with the previous
                    // page resolved at composition.
                    IconButton(onClick = WalletPageNavigateBack(previousPage, navController)) {
                        Icon(painterResource(R.drawable.ic_arrow_left), contentDescription = "Arrow Left")
                    }
                }

                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._6sdp)))

                KpnText(
                    text = title,
                    modifier = Modifier.weight(1f),
                    fontSize = 16,
                    color = colorResource(R.color.font_primary_dark),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._16ssp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start
                    ),
                    maxLines = 1
                )

                if (showSearch) {
                    // The search handler comes from WalletPageSearchNavigate and is built during
                    // composition.
                    IconButton(onClick = WalletPageSearchNavigate(navController)) {
                        Icon(painterResource(R.drawable.icon_search), contentDescription = "Search")
                    }
                }

                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._16sdp)))
            }
        }
    }
}

/**
 * Bridges a LiveData of the search term into SearchToolbar. Each new value triggers a
 * recomposition that passes the text down.
 */
@Composable
fun SearchFragToolbar(
    searchTextLiveData: LiveData<String>?,
    hintText: String,
  onValueChangeCallback:(String, Boolean) -> Unit,
    navController: NavController,
    onSearchPress: ((String, Boolean) -> Unit)? = null
) {
    // observeAsState starts with the LiveData's current value and updates on each emission. A null
    // LiveData leaves searchState null.
    val searchState = searchTextLiveData?.observeAsState()
    Log.d("searchTerm", "" + searchState?.value)
    // The text is null both when no LiveData was passed and when the LiveData has not yet been
    // given a value.
    val searchText = searchState?.value
    // Nothing is composed while the text is null, so the bar only appears once the LiveData holds
    // a value. An empty string still shows the bar.
    if (searchText != null) {

    // The hint, callbacks and NavController are passed through unchanged.
    SearchToolbar( searchText=searchText, hintText=hintText, onValueChangeCallback=onValueChangeCallback, navController=navController, onSearchPress=onSearchPress)}
}

/**
 * Hosts the search input field and reports each edit and each IME search to the caller through its
 * callbacks.
 */
@Composable
fun SearchToolbar(
    modifier: Modifier = Modifier,
    searchText : String = "",
    hintText: String,
    onValueChangeCallback : (value:String, isSearch: Boolean) -> Unit,
    navController: NavController,
    onSearchPress: ((String, Boolean) -> Unit)? = null
) {
    // The state is created once with the first searchText and then kept across recompositions.
    val searchTerm = remember { mutableStateOf(searchText) }
    // One FocusRequester is shared by the input field, the clear button and the resume observer,
    // so each of them moves focus to the same field.
    val requester = remember { FocusRequester() }
    // The state is overwritten with searchText on every recomposition, so the parent's value wins.
    // Typed text survives only if the parent feeds it back, as SearchFragToolbar does through its
    // LiveData.
    searchTerm.value = searchText
    setSystemBarIconToDark()

    // The caller's modifier goes on the Surface here, and it is also chained onto the input field
    // further down.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(0),
        elevation = dimensionResource(R.dimen._4sdp)
    ) {
        Column {
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            Row(
                modifier = Modifier.height(dimensionResource(R.dimen._54sdp)),
                verticalAlignment = Alignment.CenterVertically
            )
            {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._8sdp)))
                // Back always pops the back stack.
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(painterResource(R.drawable.ic_arrow_left), contentDescription = "Arrow Left")
                }
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._4sdp)))

                // On the search destination the input is drawn without a border, and elsewhere the
                // bordered field is used. Both fields share the same state, callbacks and focus
                // requester.
                if (navController.currentDestination?.id == R.id.searchFragment) {
                    // Each edit updates local state, then calls onValueChangeCallback with
                    // isSearch false. The IME search action reports the current term with isSearch
                    // true, using onSearchPress when it is set and onValueChangeCallback
                    // otherwise. For example, typing "tea" and pressing search with no
                    // onSearchPress gives calls with ("t", false), ("te", false), ("tea", false)
                    // and then ("tea", true).
                    PrimaryTextInputNoBorder(
                        modifier = Modifier.weight(1f)
                            .focusRequester(requester)
                            .then(modifier),
                        value = searchTerm.value,
                        errorText = "",
                        onValueChange = {

                            searchTerm.value = it
                            onValueChangeCallback(it, false)
                                        },
                        placeholder = { Text(text = hintText) },
                        leadingIcon = {
                            Icon(painterResource(R.drawable.icon_search), contentDescription = "Search")
                        },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = {
                            (onSearchPress ?: onValueChangeCallback)(searchTerm.value, true)
                        }),
                        singleLine = true,
                        isEnable = navController.currentDestination?.id != R.id.selectLocationFromMapFragment,
                        trailingIcon = {
                            if (searchTerm.value.isNotEmpty()) {
                                // The clear button is shown only while the term is non-empty. It
                                // empties the field, reports ("", false) and puts focus back into
                                // the field so typing can continue.
                                IconButton(onClick = {
                                    searchTerm.value = ""
                                    onValueChangeCallback("", false)
                                    requester.requestFocus()
                                }) {
                                    Icon(Icons.Default.Close, contentDescription = "Clear")
                                }
                            }
                        }
                    )
                    // This end inset follows the input field.
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen._10sdp)))
                } else {
                    // The bordered field is disabled only when the current destination is the
                    // map-based location picker.
                    PrimaryTextInput(
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(requester)
                            .then(modifier),
                        value = searchTerm.value,
                        errorText = "",
                        onValueChange = { searchTerm.value = it
                            onValueChangeCallback(it, false)
                                          },
                        placeholder = { Text(text = hintText) },
                        leadingIcon = {
                            Icon(painterResource(R.drawable.icon_search), contentDescription = "Search")
                        },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = {
                            (onSearchPress ?: onValueChangeCallback)(searchTerm.value, true)
                        }),
                        singleLine = true,
                        isEnable = navController.currentDestination?.id != R.id.selectLocationFromMapFragment,
                        trailingIcon = {
                            if (searchTerm.value.isNotEmpty()) {
                                // This clear button behaves the same as the one in the borderless
                                // branch: it empties the field, reports an empty edit and
                                // refocuses.
                                IconButton(onClick = {
                                    searchTerm.value = ""
                                    onValueChangeCallback("", false)
                                    requester.requestFocus()
                                }) {
                                    Icon(Icons.Default.Close, contentDescription = "Clear")
                                }
                            }
                        }
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen._10sdp)))
                }

                // Request focus for the search field whenever the screen is resumed
                val lifecycleOwner = LocalLifecycleOwner.current
                // The scope belongs to this composition, so the focus request runs as a coroutine
                // rather than inside the lifecycle callback, and any such coroutine is cancelled
                // when the bar leaves composition.
                val coroutineScope = rememberCoroutineScope()
                // The effect is keyed on the lifecycle owner, so if the owner changes the observer
                // is moved to the new lifecycle.
                DisposableEffect(lifecycleOwner) {
                    val observer = LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_RESUME) {
                            // The requester is attached to whichever field branch is shown, so the
                            // focus request always has a target.
                            coroutineScope.launch { requester.requestFocus() }
                        }
                    }
                    // A lifecycle that is already resumed replays ON_RESUME to a newly added
                    // observer, so the field also gets focus when the bar first appears on a
                    // resumed screen.
                    lifecycleOwner.lifecycle.addObserver(observer)
                    // Removing the observer on dispose stops it from outliving the composable and
                    // requesting focus on a field that is gone.
                    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
                }
            }
        }
    }
}
