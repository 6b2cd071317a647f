/*
 * Renders a profile edit form with name, a read-only mobile number, email, date of birth and
 * gender, and hands a UserRequest to the caller only after validation passes. EditProfileView
 * keeps the form values and error flags in remembered state seeded from UserDetailsResponse.
 * GenderView and DOBView report picks through callbacks that update that state and clear the
 * matching error flag. The Save button checks the fields in a fixed order, and DOBView sends dates
 * upward as ISO date-time strings at UTC midnight while showing them as dd - MM - yyyy.
 */
package com.briberel.android.ui.editProfile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.toSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Surface
import androidx.compose.material.Text
import com.briberel.android.R
import com.briberel.android.data.model.user.UserDetailsResponse
import com.briberel.android.data.model.user.UserRequest
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInputUpdateAddress
import com.briberel.android.utils.CommonMethods
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.datetime.date.DatePickerDefaults
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@Composable
fun EditProfileView(
    userDetails: UserDetailsResponse,
    onSaveClick: (UserRequest) -> Unit
) {
    // Each value is seeded once by remember, so a later userDetails with different data does not
    // reset fields already on screen. A null field becomes an empty string, so a missing name or
    // date of birth fails validation at save.
    var name by remember { mutableStateOf(userDetails.fullName ?: "") }
    // The mobile value is only displayed. The request built at save passes an empty string in the
    // second position instead.
    var mobile by remember { mutableStateOf(userDetails.phoneNumber?.number ?: "") }
    var email by remember { mutableStateOf(userDetails.emailId ?: "") }
    var gender by remember { mutableStateOf(userDetails.gender ?: "") }
    // Holds either the date string as received or the ISO date-time string produced by DOBView.
    var dob by remember { mutableStateOf(userDetails.dateOfBirth ?: "") }

    // Each error flag is set true only by the Save check and cleared by its own field's change
    // callback. The message therefore stays visible until the user edits that field.
    var isErrorName by remember {
        mutableStateOf(false)
    }
    var isErrorEmail by remember {
        mutableStateOf(false)
    }
    var isErrorDOB by remember {
        mutableStateOf(false)
    }
    var isErrorGender by remember {
        mutableStateOf(false)
    }

    // The scrolling form and the bottom bar share this Box. The form's bottom padding of _90sdp
    // keeps the last fields clear of the _75sdp bar drawn over it at the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.primary_on_surface)),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen._90sdp))
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = dimensionResource(R.dimen._16sdp),
                        top = dimensionResource(R.dimen._20sdp),
                        end = dimensionResource(R.dimen._16sdp),
                        bottom = dimensionResource(R.dimen._20sdp)
                    )
                    .clip(RoundedCornerShape(dimensionResource(R.dimen._10sdp)))
                    .background(
                        colorResource(id = R.color.surface),
                        RoundedCornerShape(dimensionResource(R.dimen._10sdp))
                    ),
                shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
                elevation = dimensionResource(R.dimen._4sdp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen._15sdp),
                            top = dimensionResource(R.dimen._26sdp),
                            end = dimensionResource(R.dimen._15sdp),
                            bottom = dimensionResource(R.dimen._18sdp)
                        ),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._29sdp))
                ) {
                    // Typing clears the name error at once. Blankness is checked again only when
                    // Save is pressed.
                    PrimaryTextInputUpdateAddress(
                        modifier = Modifier.fillMaxWidth(),
                        value = name,
                        errorText = "Please enter your name",
                        isError = isErrorName,
                        onValueChange = {
                            name = it
                            isErrorName = false
                        },
                        label = { Text(text = "Name") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        maxLines = 1
                    )
                    // Disabled, so the user cannot change the number, and it has no error flag.
                    PrimaryTextInputUpdateAddress(
                        modifier = Modifier.fillMaxWidth(),
                        value = mobile,
                        errorText = "Please enter your mobile",
                        onValueChange = { mobile = it },
                        label = { Text(text = "Mobile") },
                        isEnable = false
                    )
                    // Only blankness is cleared here. Format is checked through
                    // CommonMethods.isEmailValid when Save is pressed.
                    PrimaryTextInputUpdateAddress(
                        modifier = Modifier.fillMaxWidth(),
                        value = email,
                        errorText = "Please enter a correct email",
                        isError = isErrorEmail,
                        onValueChange = {
                            email = it
                            isErrorEmail = false
                        },
                        label = { Text(text = "Email") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Done
                        ),
                        maxLines = 1
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._18sdp))
                    ) {
                        // Receives the original userDetails.dateOfBirth, not dob. After a pick,
                        // the shown date comes from DOBView's own tmpDate, while dob receives the
                        // string through onSelectDate. isErrorDOB is passed positionally as
                        // isError.
                        DOBView(
                            value = userDetails.dateOfBirth ?: "",
                            modifier = Modifier.width(dimensionResource(R.dimen._125sdp)),
                            onSelectDate = {
                                dob = it
                                isErrorDOB = false
                            },
                            isErrorDOB
                        )

                        // When gender is null the field shows "Select", but the gender state is
                        // still "". Save therefore reports a gender error until the user picks
                        // Male or Female.
                        GenderView(
                            userDetails.gender ?: "Select",
                            onSelectGender = {
                                gender = it
                                isErrorGender = false
                            }, isError = isErrorGender
                        )
                    }
                }
            }
        }

        // A fixed bar at the bottom of the screen that stays in place while the form above it
        // scrolls.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(colorResource(id = R.color.surface))
                .height(dimensionResource(R.dimen._75sdp)),
            contentAlignment = Alignment.Center
        ) {
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen._15sdp),
                        end = dimensionResource(R.dimen._15sdp)
                    ),
                text = "Save Details",
                onClick = {
                    if (name.isBlank()) {
                        // Checks run in order: name, email, date of birth, gender. Only the first
                        // failing check sets its flag. For example, with a blank name and a bad
                        // email, only the name error appears, and the email error appears on the
                        // next press after the name is filled.
                        isErrorName = true
                    } else if (email.isBlank() || !CommonMethods.isEmailValid(email)) {
                        // Email fails when it is blank or when CommonMethods.isEmailValid returns
                        // false.
                        isErrorEmail = true
                    } else if (dob.isBlank()) {
                        isErrorDOB = true
                    } else if (gender.isBlank()) {
                        isErrorGender = true
                    } else {
                        // The arguments are positional: name, empty string, email, gender, dob.
                        onSaveClick(
                            UserRequest(
                                name,
                                "",
                                email,
                                gender,
                                dob
                            )
                        )
                    }
                }
            )
        }
    }
}

/**
 * Shows a disabled text field with a two-item dropdown. The surrounding Box takes the click that
 * toggles the menu, because the field itself is disabled.
 */
@Composable
fun GenderView(
    value: String,
    modifier: Modifier = Modifier,
    onSelectGender: (String) -> Unit,
    isError: Boolean,
) {
    val suggestions = listOf("Male", "Female")
    var expanded by remember { mutableStateOf(false) }
    // Seeded once from value. A later change to value is ignored, and only menu picks update the
    // text.
    var selectedText by remember { mutableStateOf(value) }
    // Measured from the Box during layout and used as the menu width. It is Size.Zero until the
    // first positioning pass.
    var textfieldSize by remember { mutableStateOf(Size.Zero) }
    Box(
        modifier = modifier
            .clickable { expanded = !expanded }
            .onGloballyPositioned { coordinates ->
                textfieldSize = coordinates.size.toSize()
            }
    ) {
        PrimaryTextInputUpdateAddress(
            value = selectedText,
            errorText = "Please Select your gender",
            isError = isError,
            onValueChange = { },
            label = { Text(text = "Gender") },
            isEnable = false,
            disabledTextColor = R.color.font_primary_dark,
            disabledBorderColor = R.color.font_primary_dark,
            disabledLabelColor = R.color.font_primary_dark
        )

        // The menu takes the width of the text field it drops down from
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.width(with(LocalDensity.current) { textfieldSize.width.toDp() }),
        ) {
            // Picking an item closes the menu, shows the label and reports it upward, which also
            // clears the parent's gender error.
            suggestions.forEach { label ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    selectedText = label
                    onSelectGender(selectedText)
                }) {
                    Text(text = label)
                }
            }

        }
    }
}

/**
 * Opens a date picker dialog when tapped and shows the chosen date in a disabled text field. A
 * valid pick is reported upward as an ISO date-time string.
 */
@Composable
fun DOBView(
    value: String,
    modifier: Modifier = Modifier,
    onSelectDate: (String) -> Unit,
    isError: Boolean,
) {
    // Remembered so the dialog's visibility survives recomposition. Tapping the Box calls show().
    val dateDialogState = remember { MaterialDialog() }

    // The same formatter parses the incoming value and formats outgoing picks, so a string this
    // view produced parses back to the same date.
    val formatter = DateTimeFormatter.ISO_DATE_TIME
    // Null when value is blank. Otherwise "1990-05-12T00:00:00Z" parses through ISO_DATE_TIME to
    // 1990-05-12, and a plain "1990-05-12" falls back to the yyyy-MM-dd pattern. If both parses
    // fail, the second exception propagates.
    var tmpDate by remember {
        mutableStateOf(
            if (value.isBlank()) null
            else try {
                LocalDate.parse(value, formatter)
            } catch (e: Exception) {
                LocalDate.parse(
                    value,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd")
                )
            }
        )
    }

    Box(
        modifier = modifier.clickable { dateDialogState.show() }
    ) {
        // Declares the dialog's content. Nothing is shown until dateDialogState.show() is called.
        dateDialogState.build(
            buttons = {
                positiveButton("Ok")
                negativeButton("Cancel")
            }
        ) {
            // Opens on today, with years from 1 through the current year. Because
            // waitForPositiveButton is false, the callback runs on each date selection rather than
            // only on Ok.
            datepicker(
                initialDate = LocalDate.now(),
                title = "Please select your Date Of Birth",
                colors = DatePickerDefaults.colors(
                    headerBackgroundColor = colorResource(id = R.color.primary),
                    activeBackgroundColor = colorResource(id = R.color.primary)
                ),
                yearRange = IntRange(1, LocalDate.now().year),
                waitForPositiveButton = false,
            ) { selectedDate ->
                // Future dates cannot be picked
                if (!(selectedDate.atStartOfDay() <= LocalDate.now().atStartOfDay())) return@datepicker
                // For a pick of 12 May 1990 this yields "1990-05-12T00:00:00Z": midnight of that
                // date at offset UTC, formatted with ISO_DATE_TIME.
                val dateStr =
                    OffsetDateTime.of(selectedDate.atStartOfDay(), ZoneOffset.UTC)
                        .format(formatter)
                // Updating tmpDate refreshes the displayed text, while onSelectDate hands the
                // string to the parent's dob state.
                tmpDate = selectedDate
                onSelectDate(dateStr)
            }
        }

        // Shows tmpDate as, for example, "12 - 05 - 1990", or an empty string when no date is set.
        // The field is disabled, so taps reach the Box and open the dialog.
        PrimaryTextInputUpdateAddress(
            value = if (tmpDate != null) DateTimeFormatter.ofPattern("dd - MM - yyyy")
                .format(tmpDate) else "",
            errorText = "Please enter a correct Date of Birth",
            isError = isError,
            onValueChange = { },
            label = { Text(text = "Date of Birth") },
            isEnable = false,
            disabledTextColor = R.color.font_primary_dark,
            disabledBorderColor = R.color.font_primary_dark,
            disabledLabelColor = R.color.font_primary_dark
        )

    }
}
