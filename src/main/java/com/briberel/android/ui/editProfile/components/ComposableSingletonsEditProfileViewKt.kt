/*
 * Keeps the edit profile view's fixed composable lambdas in object vals, so each is built once and
 * the same instance is passed on every composition.
 */
package com.briberel.android.ui.editProfile.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.briberel.android.R
import com.vanpra.composematerialdialogs.MaterialDialogButtons

/**
 * Composable lambdas shared by the edit profile view: field labels and the dialog buttons.
 */
internal object ComposableSingletonsEditProfileViewKt {
    /**
     * These label lambdas set no style, so each Text takes the surrounding LocalTextStyle.
     */
    internal val lambda_1: @Composable () -> Unit = @Composable {
        Text(
            text = "Enter Full Name",
        )
    }

    internal val lambda_2: @Composable () -> Unit = @Composable {
        Text(
            text = "Mobile Number",
        )
    }

    internal val lambda_3: @Composable () -> Unit = @Composable {
        Text(
            text = "Email",
        )
    }

    internal val lambda_4: @Composable () -> Unit = @Composable {
        Text(
            text = "Gender",
        )
    }

    /**
     * Runs with MaterialDialogButtons as receiver; both buttons resolve R.color.primary when
     * composed, so the tint follows the current configuration's colour resource.
     */
    internal val lambda_5: @Composable MaterialDialogButtons.() -> Unit = @Composable {
        positiveButton(
            text = "Ok",
            textStyle = TextStyle(
                color = colorResource(
                    R.color.primary,
                ),
            ),
            onClick = { },
        )
        // No onClick is passed here, so the parameter's default applies.
        negativeButton(
            text = "Cancel",
            textStyle = TextStyle(
                color = colorResource(
                    R.color.primary,
                ),
            ),
        )
    }

    internal val lambda_6: @Composable () -> Unit = @Composable {
        Text(
            text = "Date of Birth",
        )
    }
}
