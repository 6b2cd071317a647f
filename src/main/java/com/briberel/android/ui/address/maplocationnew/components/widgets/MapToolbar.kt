/*
 * Draws the full-width toolbar for the map screen; its title and back action depend on whether the
 * saved-address step is showing. The caller owns that flag, so back either asks the caller to
 * clear it through updateSavedAddress or pops the navigation stack.
 */
package com.briberel.android.ui.address.maplocationnew.components.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.safePopBackStack

@Composable
fun MapToolbar(
    modifier: Modifier = Modifier,
    isSavedAddress: Boolean,
    navController: NavController,
    updateSavedAddress: (savedAddress: Boolean) -> Unit,
    showBackButton: Boolean = true
) {
    // Keyed on isSavedAddress, so the title is rebuilt whenever the flag changes; without the key
    // the first title would stay. False gives "Select Delivery Location" and true gives "Add
    // Address Details".
    val toolbarText by remember(isSavedAddress) { mutableStateOf(if (!isSavedAddress) "Select Delivery Location" else "Add Address Details") }
    // The caller's modifier is chained after the fixed width and toolbar height, so its entries
    // are applied after those sizes.
    Surface(
        modifier = Modifier.fillMaxWidth().height(dimensionResource(id = R.dimen.toolbar_height)).then(modifier),
        shape = RectangleShape
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (showBackButton) {
                // When isSavedAddress is true, back returns to the location step by reporting
                // false to the caller rather than leaving the screen.
                IconButton(onClick = {
                    if (isSavedAddress) {
                        updateSavedAddress(false)
                    } else {
                        navController.safePopBackStack()
                    }
                }) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_toolbar_back_arrow), contentDescription = "back",
                    )
                }
            } else {
                // With the back button hidden, this spacer keeps the title off the start edge.
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.large_spacer)))
            }
            // The title is kept to one line.
            KpnText(
                modifier = Modifier,
                text = toolbarText,
                fontSize = 13,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.text_small),
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp
                ),
                maxLines = 1
            )
        }
    }
}
