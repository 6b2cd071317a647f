/*
 * Renders an "Order Request" card with a text field for special instructions and a Save button
 * that shows only while the field has focus. The text lives in local state seeded from
 * specialInstruction, and edits longer than 200 characters are rejected with a toast. Tapping Save
 * hands the current text to onUpdateSpecialInstructions and then clears focus, which hides the
 * button again through the focus listener. When showItem is false nothing is drawn.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInput
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getFontSecondary

@Composable
fun OrderRequestView(
    showItem: Boolean = true,
    specialInstruction: String? = null,
    onUpdateSpecialInstructions: (String) -> Unit,
) {
    // The remember has no key, so specialInstruction is read only on first composition and later
    // changes to it do not reset the text; a null value starts the field empty.
    var instruction: String by remember {
        mutableStateOf(
            specialInstruction ?: ""
        )
    }
    // Mirrors whether the input has focus; it is written only by the onFocusChanged callback below
    // and read to decide whether Save is shown.
    var showSave: Boolean by remember { mutableStateOf(false) }

    // Remembered so the same requester stays attached to the input across recompositions.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Needed only to show the over-length toast.
    val context = LocalContext.current

    // The state above is still remembered when this is false; only the card is skipped.
    if (showItem) {
        Row(modifier = Modifier) {
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.large_margin)))
            // Weight makes the column take all width left between the two large_margin spacers.
            Column(modifier = Modifier.weight(1f)) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_margin)))
                Text(
                    text = "Order Request",
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.medium_font),
                    fontWeight = FontWeight.Bold,
                    fontFamily = getFontSecondary()
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_margin)))
                // The Surface has a fixed height and the inner Row fills it, so the input and the
                // Save button share that height.
                Surface(
                    modifier = Modifier.height(dimensionResource(id = 2131165840)),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.medium_margin))
                ) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight gives the input whatever width the Save button does not use, so
                        // the field narrows while Save is shown.
                        PrimaryTextInput(
                            modifier = Modifier
                                .fillMaxHeight()
                                .focusRequester(focusRequester)
                                .onFocusChanged { focusState ->
                                    showSave = focusState.hasFocus
                                }
                                .weight(1f),
                            initialValue = instruction,
                            label = "",
                            onValueChange = {
                                // Input is capped at 200 characters
                                if (it.length <= 200) {
                                    // A 200-character value is accepted, but an edit that makes it
                                    // 201 goes to the else branch and instruction keeps its
                                    // previous value.
                                    instruction = it
                                } else {
                                    // Fires on every rejected edit, so repeated typing past the
                                    // limit shows a toast each time.
                                    CommonMethods.backgroundThreadShortToast(
                                        context,
                                        "You have reached maximum character limit."
                                    )
                                }
                            },
                            placeholder = { Text(text = "Any special request?") },
                            textStyle = CommonMethods.fontDimensionResource(id = R.dimen.medium_margin)
                        )
                        // True only while the input is focused, so the button disappears as soon
                        // as focus moves elsewhere.
                        if (showSave) {
                            Surface(
                                modifier = Modifier
                                    .padding(
                                        end = dimensionResource(id = R.dimen.medium_minus_margin),
                                        bottom = dimensionResource(id = R.dimen.medium_minus_margin)
                                    )
                                    .clickable {
                                        // The callback runs first with the current text; clearing
                                        // focus afterwards makes onFocusChanged report no focus,
                                        // which sets showSave to false and removes this button.
                                        onUpdateSpecialInstructions(instruction)
                                        focusManager.clearFocus()
                                    },
                                shape = RoundedCornerShape(dimensionResource(id = R.dimen.medium_minus_margin)),
                                color = colorResource(id = R.color.primary_disabled),
                                border = BorderStroke(
                                    dimensionResource(id = 2131165305),
                                    colorResource(id = R.color.primary)
                                )
                            ) {
                                Text(text = "Save")
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.large_margin)))
        }
    }
}

@Preview
@Composable
fun Prev() {
    // Uses the default showItem of true and passes an empty instruction with a no-op trailing
    // lambda as the save callback.
    OrderRequestView(specialInstruction = "") {}
}
