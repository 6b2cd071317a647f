/*
 * Draws a rounded warning banner with an icon and a red message saying how far the chosen pin lies
 * from the user's location. The caller passes the distance as text that is already formatted, and
 * may add its own modifier.
 */
package com.briberel.android.ui.address.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.briberel.android.R
import com.briberel.android.utils.getColor

@Composable
fun AddressAlert(
    modifier: Modifier = Modifier,
    distance: String? = "0m",
) {
    // The caller's modifier comes after clip and background, so any padding it adds lands inside
    // the gradient. The first color stays solid over the top 30% and then blends into the second
    // color toward the bottom.
    Box(
        modifier =
            Modifier
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)))
                .background(
                    Brush.verticalGradient(
                        0.3f to "#FFECE6".getColor(),
                        1f to "#FFFFFF".getColor(),
                    ),
                ).then(modifier),
    ) {
        Row(
            modifier = Modifier.padding(dimensionResource(id = R.dimen._6sdp)),
        ) {
            Image(painter = painterResource(id = R.drawable.ic_warning), contentDescription = null)
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._4sdp)))
            // The distance is inserted exactly as given: "120m" reads "ALERT! The pin location
            // 120m away from your location", and a null distance prints the word null.
            Text(
                text = "ALERT! The pin location $distance away from your location",
                color = colorResource(R.color.error),
            )
        }
    }
}
