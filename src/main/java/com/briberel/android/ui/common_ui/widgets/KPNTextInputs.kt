/*
 * Builds three Compose text inputs on Material's OutlinedTextField and TextField that share one
 * styling recipe: a color set built from resource ids, the secondary font at a default size from
 * sp_14, and an error message drawn below the field when isError is true. Each function resolves
 * the caller's optional color resource ids with fallbacks and passes its parameters straight to
 * the Material field. None of them holds state; value and onValueChange stay with the caller. Only
 * PrimaryTextInput adds an optional error icon and swaps in a truncating transformation for
 * disabled, line-limited fields. Only PrimaryTextInputUpdateAddress wraps its field and error text
 * in a full-width Column.
 */
package com.briberel.android.ui.common_ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Outlined input with an optional error icon and a switch to hide the border. maxLines defaults
 * from singleLine, so the default for a multi-line field is Int.MAX_VALUE, and the truncation
 * check below treats that value as "no limit".
 */
@Composable
fun PrimaryTextInput(
    modifier: Modifier = Modifier,
    errorModifier: Modifier = Modifier,
    value: String,
    errorText: String,
    errorIcon: Painter? = null,
    isError: Boolean = false,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    isEnable: Boolean = true,
    disabledBorderColor: Int? = null,
    disabledLabelColor: Int? = null,
    disabledTextColor: Int? = null,
    backgroundColor: Int? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,

    fontSize: TextUnit? = null,
    showBorder: Boolean = true,
) {
    // A disabled field with a line limit and no transformation of its own shows its text cut to a rough character count
    val finalVisualTransformation = if (maxLines != Int.MAX_VALUE && !isEnable && visualTransformation == VisualTransformation.None) {
        // With maxLines at 3 the limit is 90 characters. A single-line field gets 30. This branch
        // runs only when the caller passed no visualTransformation, so a masked field keeps its
        // masked form.
        EllipsizeTransformation(maxLength = maxLines * 30)
    } else {
        // Enabled fields, fields left at the Int.MAX_VALUE line default, and fields given any
        // transformation other than None keep the caller's transformation unchanged.
        visualTransformation
    }

    // With showBorder false, the focused, unfocused and error borders all take the transparent
    // system color, which hides the outline but keeps its space. Each disabled color checks
    // isError first, then the caller's resource id, then a default. For example, isError false
    // with disabledTextColor null resolves to font_hint, and isError true gives error_light
    // whatever id was passed. A null backgroundColor becomes Color.Transparent without calling
    // colorResource, because that call needs a real id.
    val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        placeholderColor = colorResource(R.color.font_hint),
        focusedBorderColor = if (showBorder) colorResource(R.color.border_color) else colorResource(android.R.color.transparent),
        unfocusedBorderColor = if (showBorder) colorResource(R.color.border_color) else colorResource(android.R.color.transparent),
        errorBorderColor = if (showBorder) colorResource(R.color.error_light) else colorResource(android.R.color.transparent),
        focusedLabelColor = colorResource(R.color.font_primary_light),
        unfocusedLabelColor = colorResource(R.color.font_primary_light),
        errorLabelColor = colorResource(R.color.error),
        cursorColor = colorResource(R.color.primary),
        errorCursorColor = colorResource(R.color.error),
        disabledBorderColor = colorResource(if (isError) R.color.error_light else disabledBorderColor ?: R.color.font_hint),
        disabledLabelColor = colorResource(if (isError) R.color.error_light else disabledLabelColor ?: R.color.font_primary_light),
        disabledTextColor = colorResource(if (isError) R.color.error_light else disabledTextColor ?: R.color.font_hint),
        backgroundColor = if (backgroundColor == null) Color.Transparent else colorResource(backgroundColor),
    )

    // The corner radius is read from a dimension resource.
    val shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp))

    // includeFontPadding = false drops the platform's extra font padding above and below the
    // glyphs. A null fontSize falls back to the sp_14 dimension.
    val textStyle = TextStyle(
        fontFamily = fontSecondary,
        fontSize = fontSize ?: CommonMethods.fontDimensionResource(R.dimen.sp_14),
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )

    // The field gets finalVisualTransformation rather than the raw parameter, so the truncation
    // chosen above takes effect only here.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = isEnable,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = finalVisualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = shape,
        colors = textFieldColors
    )
    // The spacer and error row are emitted as siblings of the field with no wrapping container, so
    // the caller's parent layout decides whether they stack under it.
    if (isError) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (errorIcon != null) {
                // The error text doubles as the icon's content description, so accessibility
                // services announce the message for the icon too.
                Image(painter = errorIcon, contentDescription = errorText)
            }
            // This spacer is added even when errorIcon is null, so the message is always shifted
            // by the _3sdp gap.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._3sdp)))
            // errorModifier is chained after wrapContentSize, so the caller's modifiers apply on
            // top of the wrapped size. The arguments are passed by position: modifier, text, 10,
            // the error color, start alignment and a style in the same error color.
            KpnText(
                Modifier.wrapContentSize().then(errorModifier),
                errorText,
                10,
                colorResource(R.color.error),
                TextAlign.Start,
                TextStyle(color = colorResource(R.color.error), letterSpacing = 0.sp, textAlign = TextAlign.Start)
            )
        }
    }
}

/**
 * Same parameters and colors as PrimaryTextInput, except there is no error icon, but drawn with
 * the filled TextField instead of OutlinedTextField. It passes no shape and no line-limit
 * truncation, and its error text sits directly under the spacer without a Row.
 */
@Composable
fun PrimaryTextInputNoBorder(
    modifier: Modifier = Modifier,
    errorModifier: Modifier = Modifier,
    value: String,
    errorText: String,
    isError: Boolean = false,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    isEnable: Boolean = true,
    disabledBorderColor: Int? = null,
    disabledLabelColor: Int? = null,
    disabledTextColor: Int? = null,
    backgroundColor: Int? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    fontSize: TextUnit? = null,
    showBorder: Boolean = true,
) {
    // Built with outlinedTextFieldColors even though the field below is a TextField. The border
    // colors and the showBorder switch are still resolved the same way as in PrimaryTextInput.
    val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        placeholderColor = colorResource(R.color.font_hint),
        focusedBorderColor = if (showBorder) colorResource(R.color.border_color) else colorResource(android.R.color.transparent),
        unfocusedBorderColor = if (showBorder) colorResource(R.color.border_color) else colorResource(android.R.color.transparent),
        errorBorderColor = if (showBorder) colorResource(R.color.error_light) else colorResource(android.R.color.transparent),
        focusedLabelColor = colorResource(R.color.font_primary_light),
        unfocusedLabelColor = colorResource(R.color.font_primary_light),
        errorLabelColor = colorResource(R.color.error),
        cursorColor = colorResource(R.color.primary),
        errorCursorColor = colorResource(R.color.error),
        disabledBorderColor = colorResource(if (isError) R.color.error_light else disabledBorderColor ?: R.color.font_hint),
        disabledLabelColor = colorResource(if (isError) R.color.error_light else disabledLabelColor ?: R.color.font_primary_light),
        disabledTextColor = colorResource(if (isError) R.color.error_light else disabledTextColor ?: R.color.font_hint),
        backgroundColor = if (backgroundColor == null) Color.Transparent else colorResource(backgroundColor),
    )

    // Same text style as PrimaryTextInput, including the fallback to sp_14 when fontSize is null.
    val textStyle = TextStyle(
        fontFamily = fontSecondary,
        fontSize = fontSize ?: CommonMethods.fontDimensionResource(R.dimen.sp_14),
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )

    // visualTransformation is passed through unchanged, so a disabled field here is never
    // truncated. TextField's default shape applies because none is given.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = isEnable,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        colors = textFieldColors
    )
    // As in PrimaryTextInput, the spacer and message are bare siblings of the field, so their
    // placement depends on the caller's container.
    if (isError) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
        // Uses the same arguments as the error text in PrimaryTextInput, without the icon or the
        // horizontal gap.
        KpnText(
            Modifier.wrapContentSize().then(errorModifier),
            errorText,
            10,
            colorResource(R.color.error),
            TextAlign.Start,
            TextStyle(color = colorResource(R.color.error), letterSpacing = 0.sp, textAlign = TextAlign.Start)
        )
    }
}

/**
 * Outlined variant with fixed styling. It has no fontSize, showBorder or visualTransformation
 * parameters, its borders are always drawn, and the text size is always sp_14.
 */
@Composable
fun PrimaryTextInputUpdateAddress(
    modifier: Modifier = Modifier,
    errorModifier: Modifier = Modifier,
    value: String,
    errorText: String,
    isError: Boolean = false,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    isEnable: Boolean = true,
    disabledBorderColor: Int? = null,
    disabledLabelColor: Int? = null,
    disabledTextColor: Int? = null,
    backgroundColor: Int? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // The Column makes the field and its error text stack vertically at full width. The caller's
    // modifier goes to the field, not to this Column, so it cannot narrow the Column itself.
    Column(modifier = Modifier.fillMaxWidth()) {
        // Same disabled-color precedence as PrimaryTextInput (isError, then the caller's id, then
        // a default), but the focused, unfocused and error border colors are fixed resources.
        val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
            placeholderColor = colorResource(R.color.font_hint),
            focusedBorderColor = colorResource(R.color.border_color),
            unfocusedBorderColor = colorResource(R.color.border_color),
            errorBorderColor = colorResource(R.color.error_light),
            focusedLabelColor = colorResource(R.color.font_primary_light),
            unfocusedLabelColor = colorResource(R.color.font_primary_light),
            errorLabelColor = colorResource(R.color.error),
            cursorColor = colorResource(R.color.primary),
            errorCursorColor = colorResource(R.color.error),
            disabledBorderColor = colorResource(if (isError) R.color.error_light else disabledBorderColor ?: R.color.font_hint),
            disabledLabelColor = colorResource(if (isError) R.color.error_light else disabledLabelColor ?: R.color.font_primary_light),
            disabledTextColor = colorResource(if (isError) R.color.error_light else disabledTextColor ?: R.color.font_hint),
            backgroundColor = if (backgroundColor == null) Color.Transparent else colorResource(backgroundColor),
        )

        // Same rounded corner radius as PrimaryTextInput.
        val shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp))

        // No PlatformTextStyle is set, so the platform's font padding stays and this text sits
        // slightly taller than in the other two inputs at the same size.
        val textStyle = TextStyle(
            fontFamily = fontSecondary,
            fontSize = CommonMethods.fontDimensionResource(R.dimen.sp_14),
        )

        // No visualTransformation is passed, so the field uses the OutlinedTextField default.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = isEnable,
            textStyle = textStyle,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            shape = shape,
            colors = textFieldColors
        )
        // Because it sits inside the Column, the message always renders below the field, whatever
        // the caller's layout.
        if (isError) {
            // The _6sdp gap separates the field's outline from the message.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
            // Uses the same arguments as the error text in the other two inputs.
            KpnText(
                Modifier.wrapContentSize().then(errorModifier),
                errorText,
                10,
                colorResource(R.color.error),
                TextAlign.Start,
                TextStyle(color = colorResource(R.color.error), letterSpacing = 0.sp, textAlign = TextAlign.Start)
            )
        }
    }
}
