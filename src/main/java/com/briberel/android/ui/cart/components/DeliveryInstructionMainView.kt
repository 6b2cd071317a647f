/*
 * Renders a card with rounded top corners where the user picks delivery-partner instructions and
 * types a free-text note for the cart. It comes in two variants: DeliveryInstructionMainView reads
 * a CartDetailsResponse LiveData and NewDeliveryInstructionMainView reads a
 * NewCartDetailsV3Response one. Each variant observes its LiveData and pulls the instruction list
 * and specialNotes out of the loaded data. It lays out a header with a close button, a horizontal
 * row of instruction tiles between a fixed "Security code" tile and a fixed "Choose another" tile,
 * and the shared AddInstructionView note editor. Nothing is stored here: taps and submitted notes
 * go up through the callbacks, and new values come back only through a new LiveData emission.
 */
package com.briberel.android.ui.cart.components

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.CartDetailsResponse
import com.briberel.android.data.model.cartV2.DeliveryInstruction
import com.briberel.android.data.model.cartV3.CartV3DeliveryInstructionsOption
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInput
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.avenirMedium
import com.briberel.android.utils.fontSecondary

/**
 * Older variant driven by CartDetailsResponse. The caller owns every action: dismissing, choosing
 * an instruction and saving the note all happen only through the three callbacks, so this view
 * never changes the cart itself.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DeliveryInstructionMainView(
    cartResponse: LiveData<Resource<CartDetailsResponse>>,
    onDismiss: () -> Unit,
    onDeliveryInstructionClick: (String) -> Unit,
    onUpdateSpecialInstructions: (String) -> Unit,
) {
    // observeAsState recomposes this function on every LiveData emission. cartDetails is null
    // until the LiveData holds a value, so details, the list and the note are all null on first
    // display.
    val cartDetails by cartResponse.observeAsState()
    val details = cartDetails?.data
    // A null anywhere in this chain leaves deliveryInstructions null, which the isNullOrEmpty
    // check below treats the same as an empty list.
    val deliveryInstructions = details?.deliveryInstructions
    val specialNotes = details?.specialNotes

    // Shared with the LazyRow so its scroll position survives recomposition and can be read by the
    // logging effect below.
    val rowScrollState = rememberLazyListState()
    val scrollState = rememberScrollState()

    // The effect is keyed on five scroll properties, so it is cancelled and relaunched each time
    // any of them changes, which logs once per change while the row scrolls.
    LaunchedEffect(
        rowScrollState.firstVisibleItemIndex,
        rowScrollState.firstVisibleItemScrollOffset,
        rowScrollState.canScrollBackward,
        rowScrollState.canScrollForward,
        rowScrollState.isScrollInProgress
    ) {
        Log.d(
            "rowScrollState", "firstVisibleItemIndex:${rowScrollState.firstVisibleItemIndex}\n" +
                    "firstVisibleItemScrollOffset:${rowScrollState.firstVisibleItemScrollOffset}\n" +
                    "canScrollBackward:${rowScrollState.canScrollBackward}\n" +
                    "canScrollForward:${rowScrollState.canScrollForward}\n" +
                    "isScrollInProgress:${rowScrollState.isScrollInProgress}\n"
        )
    }

    // Only the top corners are rounded, with both radii taken from the same _10sdp dimension.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen._10sdp),
            topEnd = dimensionResource(id = R.dimen._10sdp)
        )
    ) {
        Box {
            // The column gets its own remembered scroll state, so the header, tile row and note
            // editor scroll together when they are taller than the space the card is given.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(colorResource(R.color.surface))
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen._16sdp))
            ) {
                // Header row. The title takes weight 1f, so it fills all width left after the
                // close button and long titles wrap instead of pushing the button off.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen._5sdp),
                            top = dimensionResource(id = R.dimen._5sdp),
                            bottom = dimensionResource(id = R.dimen._5sdp)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Add Delivery Partner Instructions",
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._16ssp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontSecondary
                    )
                    // Only reports the tap. Whether the card actually goes away is up to the
                    // caller's onDismiss.
                    IconButton(onClick = {
                        onDismiss()
                    }) {
                        // Color.Unspecified keeps the drawable's own colours instead of tinting it
                        // with the content colour.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close_cicle),
                            contentDescription = "Close",
                            tint = Color.Unspecified
                        )
                    }
                }
                Divider(color = colorResource(id = R.color.border_color_card), thickness = 0.3.dp)
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
                // The whole tile row, including the two fixed tiles, is shown only when at least
                // one instruction exists. A null or empty list skips straight to the note editor,
                // and the extra 16sdp spacer after the row is skipped too.
                if(!deliveryInstructions.isNullOrEmpty()) {
                    // Runs during composition inside this branch, so it logs the list size on each
                    // recomposition while the row is shown.
                    Log.d("l", "list : " + deliveryInstructions.size)
                    LazyRow(
                        state = rowScrollState,
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen._10sdp))
                    ) {
                        // The fixed "Security code" tile is always item 0. With three instructions
                        // the instructions sit at indices 1 to 3 and "Choose another" at index 4,
                        // which is the numbering firstVisibleItemIndex reports in the log.
                        item {
                            // The tile's label is a question-mark icon followed by the same text,
                            // passed as the composable content. The trailing boolean and drawable
                            // id are passed through to NoteItem as given.
                            NoteItem(
                                text = "Security code", @Composable {
                                    Box(
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .padding(horizontal = 8.dp, vertical = 8.dp)
                                    ) {
                                        Row(
                                            modifier = Modifier
                                                .wrapContentSize(align = Alignment.CenterStart),
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.Start
                                        ) {
                                            // ContentScale.Crop fills the 12dp square, cutting off
                                            // any part of the drawable that does not fit its
                                            // aspect ratio.
                                            Image(
                                                painter = painterResource(id = R.drawable.ic_question_mark_circle),
                                                contentDescription = "Question mark",
                                                modifier = Modifier
                                                    .size(12.dp),
                                                contentScale = ContentScale.Crop
                                            )
                                            KpnText(
                                                text = "Security code",
                                                style = TextStyle(
                                                    color = colorResource(id = R.color.font_primary_dark),
                                                    fontSize = 12.sp,
                                                    fontFamily = avenirMedium
                                                ),
                                                modifier = Modifier
                                                    .wrapContentSize()
                                                    .padding(start = 4.dp)
                                            )
                                        }
                                    }
                                }, true, R.drawable.ic_security_code
                            )
                        }

                        // One tile per instruction, in list order. Every tile gets the same
                        // onDeliveryInstructionClick, so the String it is called with is what
                        // tells the caller which instruction was chosen.
                        itemsIndexed(deliveryInstructions) { index, deliveryInstruction ->
                            DeliveryInstructionItem(
                                deliveryInstruction,
                                onDeliveryInstructionClick
                            )
                        }

                        // Fixed last tile, placed after all instructions. It passes false and
                        // resId = -1 where the first tile passes true and a drawable id.
                        item {
                            NoteItem(
                                text = "Choose another", @Composable {
                                    KpnText(
                                        text = "Choose another",
                                        style = TextStyle(
                                            color = colorResource(id = R.color.font_primary_dark),
                                            fontSize = 12.sp,
                                            fontFamily = avenirMedium,
                                            textAlign = TextAlign.Center
                                        ),
                                        modifier = Modifier
                                            .wrapContentHeight()
                                            .padding(
                                                horizontal = 16.dp,
                                                vertical = 8.dp
                                            )
                                    )
                                }, false, resId = -1, true
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._16sdp)))
                }
                // This spacer is always added, so the note editor keeps the same gap below the
                // divider whether or not the tile row is shown.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._15sdp)))
                // The note field takes its text from specialNotes and refills when it changes (see
                // AddInstructionView). observeAsState starts from the LiveData's current value, so
                // if the cart has not loaded yet, specialNotes is null here and the field starts
                // empty. It is filled once the data arrives.
                AddInstructionView(
                    specialInstruction = specialNotes,
                    onUpdateSpecialInstructions = { onUpdateSpecialInstructions(it) }
                )
                // Bottom gap, kept inside the scrolling column so it scrolls with the content.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20sdp)))
            }
        }
    }
}

/**
 * Note editor with a 200-character cap and a Submit button that appears only while the field has
 * focus. When showItem is false nothing is drawn, but the remembered state is still created. The
 * text is sent upward only when Submit is pressed, not on each keystroke.
 */
@Composable
fun AddInstructionView(
    showItem: Boolean = true,
    specialInstruction: String?,
    onUpdateSpecialInstructions: (String) -> Unit,
) {
    // Seeded from specialInstruction, with null becoming an empty string. remember is keyed on
    // specialInstruction, so a new value replaces what is in the field. The field keeps the
    // user's text across recompositions while specialInstruction stays the same.
    var instruction by remember(specialInstruction) { mutableStateOf(specialInstruction ?: "") }
    // Drives whether Submit is visible. It starts false, so the button stays hidden until the user
    // first focuses the field.
    var showSave by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current
    // Used by Submit to drop focus, which in turn hides the button through onFocusChanged.
    val focusManager = LocalFocusManager.current

    if (showItem) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._16sdp)))

            // The first modifier carries the focus handling, so focus changes are seen on that
            // modifier's element. The empty string is passed as given.
            PrimaryTextInput(
                Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // hasFocus is also true when a child of this element holds focus, so the
                        // button stays visible while focus is anywhere inside the input.
                        showSave = it.hasFocus
                    },
                Modifier.fillMaxWidth(),
                instruction,
                "",
                onValueChange = {
                    if (it.length <= 200) {
                        // Accepted only when the whole new value is 200 characters or fewer. At
                        // 200 characters, typing a 201st leaves the text unchanged. A paste that
                        // would make 250 is dropped entirely rather than cut down to 200.
                        instruction = it
                    } else {
                        // A rejected edit keeps the previous text and only shows this toast, so
                        // the field never holds more than 200 characters from typing.
                        CommonMethods.backgroundThreadShortToast(
                            context,
                            "You have reached maximum character limit."
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                )
            )
            // The limit hint sits alone in a weighted row, so it takes the full width. The limit
            // it names matches the 200 checked in onValueChange.
            Row {
                    KpnText(
                        modifier = Modifier.weight(1f),
                        text = "Max 200 characters",
                        fontSize = 10,
                        color = colorResource(id = R.color.font_primary_dark),
                        style = TextStyle(
                            color = colorResource(id = R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._10sdp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontSecondary
                        )
                    )
            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20sdp)))

            // Appears and disappears with focus. Pressing it sends the text and then clears focus,
            // so the button hides again right after a submit.
            if (showSave) {
                PrimaryButton(
                    Modifier.fillMaxWidth(),
                    "Submit Request",
                    {
                        // Sends whatever the field holds, including an empty string. The local
                        // text is not reset, so it stays until specialInstruction changes and
                        // re-keys the remembered state.
                        onUpdateSpecialInstructions(instruction)
                        // Called after the callback, so the button is removed only once the note
                        // has been handed off.
                        focusManager.clearFocus()
                    },
                    true
                )
            }

            // Trailing gap below the button area, also present while the button is hidden.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
        }
    }

}

/**
 * V3 variant of the same layout. It reads a NewCartDetailsV3Response LiveData, where the tiles
 * come from a nested options list, and renders each one with NewDeliveryInstructionItem. The
 * callbacks behave exactly as in DeliveryInstructionMainView.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NewDeliveryInstructionMainView(
    cartResponse: LiveData<Resource<NewCartDetailsV3Response>>,
    onDismiss: () -> Unit,
    onDeliveryInstructionClick: (String) -> Unit,
    onUpdateSpecialInstructions: (String) -> Unit,
) {
    // Recomposes on each emission. cartDetails is null until the LiveData has a value, which
    // leaves the tile row hidden and the note field empty.
    val cartDetails by cartResponse.observeAsState()
    val details = cartDetails?.data
    // Two levels deep here: a null response, null deliveryInstructions or null options all yield a
    // null list, which the check below treats as empty.
    val deliveryInstructions = details?.deliveryInstructions?.deliveryInstructionsOptions
    val specialNotes = details?.specialNotes

    val rowScrollState = rememberLazyListState()
    val scrollState = rememberScrollState()

    // Relaunched whenever any of the five scroll properties changes, so each change during
    // scrolling produces one log entry.
    LaunchedEffect(
        rowScrollState.firstVisibleItemIndex,
        rowScrollState.firstVisibleItemScrollOffset,
        rowScrollState.canScrollBackward,
        rowScrollState.canScrollForward,
        rowScrollState.isScrollInProgress
    ) {
        Log.d(
            "rowScrollState", "firstVisibleItemIndex:${rowScrollState.firstVisibleItemIndex}\n" +
                    "firstVisibleItemScrollOffset:${rowScrollState.firstVisibleItemScrollOffset}\n" +
                    "canScrollBackward:${rowScrollState.canScrollBackward}\n" +
                    "canScrollForward:${rowScrollState.canScrollForward}\n" +
                    "isScrollInProgress:${rowScrollState.isScrollInProgress}\n"
        )
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen._10sdp),
            topEnd = dimensionResource(id = R.dimen._10sdp)
        )
    ) {
        Box {
            // Scrolls on its own remembered scroll state, so the whole sheet's content scrolls
            // together when it is taller than the available height.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(colorResource(R.color.surface))
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen._16sdp))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen._5sdp),
                            top = dimensionResource(id = R.dimen._5sdp),
                            bottom = dimensionResource(id = R.dimen._5sdp)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike the older variant, the title goes through KpnText with a 14ssp style,
                    // and the weight 1f keeps room for the close button.
                    KpnText(
                        modifier = Modifier.weight(1f),
                        text = "Add Delivery Partner Instructions",
                        fontSize = 14,
                        color = colorResource(R.color.font_primary_dark),
                        style = TextStyle(
                            color = colorResource(R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = fontSecondary
                        )
                    )
                    // Forwards the tap only. The caller decides whether the card closes.
                    IconButton(onClick = {
                        onDismiss()
                    }) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close_cicle),
                            contentDescription = "Close",
                            tint = Color.Unspecified
                        )
                    }
                }
                Divider(color = colorResource(id = R.color.border_color_card), thickness = 0.3.dp)
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
                // Hides the whole row, both fixed tiles included, when there are no V3 options,
                // and skips the 16sdp spacer that follows it.
                if(!deliveryInstructions.isNullOrEmpty()) {
                    // Logged from composition, so it repeats on each recomposition of this branch.
                    Log.d("l", "list : " + deliveryInstructions.size)
                    LazyRow(
                        state = rowScrollState,
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen._10sdp))
                    ) {
                        // "Security code" is fixed at index 0, so the V3 options start at index 1,
                        // the same numbering the scroll log shows.
                        item {
                            NoteItem(
                                text = "Security code", @Composable {
                                    Box(
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .padding(horizontal = 8.dp, vertical = 8.dp)
                                    ) {
                                        Row(
                                            modifier = Modifier
                                                .wrapContentSize(align = Alignment.CenterStart),
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.Start
                                        ) {
                                            Image(
                                                painter = painterResource(id = R.drawable.ic_question_mark_circle),
                                                contentDescription = "Question mark",
                                                modifier = Modifier
                                                    .size(12.dp),
                                                contentScale = ContentScale.Crop
                                            )
                                            KpnText(
                                                text = "Security code",
                                                style = TextStyle(
                                                    color = colorResource(id = R.color.font_primary_dark),
                                                    fontSize = 12.sp,
                                                    fontFamily = avenirMedium
                                                ),
                                                modifier = Modifier
                                                    .wrapContentSize()
                                                    .padding(start = 4.dp)
                                            )
                                        }
                                    }
                                }, true, R.drawable.ic_security_code
                            )
                        }

                        // One NewDeliveryInstructionItem per option, in list order. All tiles
                        // share onDeliveryInstructionClick, and the item supplies the String that
                        // identifies the chosen option.
                        itemsIndexed(deliveryInstructions) { index, deliveryInstruction ->
                            NewDeliveryInstructionItem(
                                deliveryInstruction,
                                onDeliveryInstructionClick
                            )
                        }

                        // Fixed trailing tile, always the last index: the option count plus one.
                        item {
                            NoteItem(
                                text = "Choose another", @Composable {
                                KpnText(
                                    text = "Choose another",
                                    style = TextStyle(
                                        color = colorResource(id = R.color.font_primary_dark),
                                        fontSize = 12.sp,
                                        fontFamily = avenirMedium,
                                        textAlign = TextAlign.Center
                                    ),
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .padding(
                                            horizontal = 16.dp,
                                            vertical = 8.dp
                                        )
                                )
                            }, false, resId = -1, true
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._16sdp)))
                }
                // Always present, so the note editor's offset below the divider stays the same
                // with or without the tile row.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._15sdp)))
                // Same as the older view: the note field is filled from specialNotes and is
                // refilled when a later cart update changes it.
                AddInstructionView(
                    specialInstruction = specialNotes,
                    onUpdateSpecialInstructions = { onUpdateSpecialInstructions(it) }
                )
                // Bottom padding inside the scrolling column, matching the older variant.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20sdp)))
            }
        }
    }
}
