/*
 * Renders a bank-transfer form in Compose with fields for the holder name, the account number
 * typed twice, the IFSC code and the bank name, followed by an agreement checkbox and a styled
 * note. Every value is remembered local state. Each input's onValueChange writes the new text back
 * to its own variable, which triggers recomposition with the updated value. Only the confirmation
 * field works out an error, by comparing its text with the first account-number entry. The
 * function takes no parameters and returns nothing, so the entered values stay inside it.
 */
package com.briberel.android.ui.transferToAccount.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.material.Checkbox
import androidx.compose.material.Surface
import androidx.compose.material.Text
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInput
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Takes no arguments and exposes no callbacks, so all form state is created and owned here.
 */
@Composable
fun TransferToAccountLayout() {

    // remember keeps each value across recompositions, but not across leaving the composition or a
    // configuration change, because rememberSaveable is not used.
    var accountHolderName by remember { mutableStateOf("") }
    // Holds the first account-number entry, the one typed with the NumberPassword keyboard. The
    // confirmation field is checked against it.
    var hiddenAccNo by remember { mutableStateOf("") }
    // Holds the confirmation entry. The mismatch rule reads both this and hiddenAccNo, so both
    // must stay in step with their own fields.
    var accNo by remember { mutableStateOf("") }
    var ifscCode by remember { mutableStateOf("") }
    var bankName by remember { mutableStateOf("") }
    // Starts unchecked. In this function it is read only by the Checkbox below.
    var agreeToContinueCheckbox by remember { mutableStateOf(false) }

    // The outer column stacks the weighted content column above the bottom Surface.
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.primary_on_surface))
    ) {
        // weight(1f) gives this column the height left after the bottom Surface is measured, which
        // keeps that Surface below the form and note.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(dimensionResource(id = R.dimen.margin_medium))
        ) {
            // The card that groups the inputs and the checkbox row, with corners rounded by
            // _10sdp.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp))
            ) {
                // spacedBy puts a _12sdp gap between every child, including the checkbox row, so
                // no child adds its own spacing.
                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.margin_medium),
                            vertical = dimensionResource(id = R.dimen.margin_medium)
                        ),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen._12sdp))
                ) {

                    // Each input follows the same pattern: the current state goes in as value, and
                    // onValueChange replaces the state with the new text.
                    PrimaryTextInput(
                        modifier = Modifier
                            .fillMaxWidth(),
                        value = accountHolderName,
                        errorText = "Please enter valid Account Holders Name",
                        isError = false,
                        onValueChange = { accountHolderName = it },
                        placeholder = { Text("Account Holder Name") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true
                    )

                    // Worked example: if this holds 12345 and the confirmation holds 1234, the
                    // confirmation field shows its error. Once both hold 12345, the error clears.
                    // Editing this field alone re-evaluates the check, because both values are
                    // read on recomposition.
                    PrimaryTextInput(
                        modifier = Modifier
                            .fillMaxWidth(),
                        value = hiddenAccNo,
                        errorText = "Please enter valid Enter Account Number",
                        isError = false,
                        onValueChange = { hiddenAccNo = it },
                        placeholder = { Text("Account Number") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true
                    )

                    // The confirmation field keeps its own state. Once it has text, it is compared
                    // with hiddenAccNo.
                    PrimaryTextInput(
                        modifier = Modifier
                            .fillMaxWidth(),
                        value = accNo,
                        errorText = "Account Number not matching",
                        isError = accNo.isNotEmpty() && accNo != hiddenAccNo,
                        onValueChange = { accNo = it },
                        placeholder = { Text("Confirm Account Number") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true
                    )

                    // Text is stored exactly as typed. No casing, length or format rule is applied
                    // to it here.
                    PrimaryTextInput(
                        modifier = Modifier
                            .fillMaxWidth(),
                        value = ifscCode,
                        errorText = "Please enter valid IFSC Code",
                        isError = false,
                        onValueChange = { ifscCode = it },
                        placeholder = { Text("IFSC Code") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true
                    )

                    // As the last text field, it requests ImeAction.Done instead of Next.
                    PrimaryTextInput(
                        modifier = Modifier
                            .fillMaxWidth(),
                        value = bankName,
                        errorText = "Please enter valid Bank Name",
                        isError = false,
                        onValueChange = { bankName = it },
                        placeholder = { Text("Bank Name") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        singleLine = true
                    )

                // This row sits inside the spaced column, so the _12sdp gap separates it from the
                // bank-name field.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Toggling writes the new boolean straight into agreeToContinueCheckbox.
                    Checkbox(
                        checked = agreeToContinueCheckbox,
                        onCheckedChange = {
                            agreeToContinueCheckbox = it
                        },
                    )
                    // The label has no click handler, so only the Checkbox itself toggles the
                    // state.
                    Text("I agree to transfer amount")
                }
                }
            }



            // Separates the card from the note below it.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_semi_large)))

            // The annotated string carries per-range styling. Only the text appended inside
            // withStyle is bold.
            val note = buildAnnotatedString {
                // Note Part - Bold
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    // The trailing space keeps the bold prefix apart from the normal-weight text
                    // that follows.
                    append("NOTE: ")
                }
                // Rest of the Note - Normal
                append("Transferred amount will be credited in 2-3 working days")
            }

            // Receives the AnnotatedString, so the bold span on the prefix sits on top of the
            // Normal weight given in the style.
            KpnText(
                text = note,
                style = TextStyle(
                    color = colorResource(id = R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._12sdp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                ),
                fontSize = 13,
                color = colorResource(id = R.color.font_hint)
            )
        }

        // Placed after the weighted column, so it is laid out at the bottom of the outer column
        // across the full width.
        Surface(modifier = Modifier.fillMaxWidth(), shape = RectangleShape) {
        }
    }
}
