/*
 * Returns a post-code change callback that drops any edit longer than six characters. While an
 * error is shown, it clears the error once the incoming text, even a dropped one, is non-blank.
 */
package com.briberel.android.ui.address.saveaddress.components

import androidx.compose.runtime.MutableState

internal fun PostCodeChangeHandler(
    postCode: MutableState<String>,
    isPostCodeError: MutableState<Boolean>,
): (String) -> Unit = { it: String ->
    if (it.length <= 6)
        postCode.value = it
    if (isPostCodeError.value)
        isPostCodeError.value = it.isBlank()
}
