/*
 * Builds the body of a ConstraintLayout that asks the user to turn on location. It shows an icon,
 * a bold title, a light subtitle and an Enable button. The function is not itself a composable. It
 * returns a ConstraintLayoutScope lambda that the caller passes to a ConstraintLayout, and each
 * child is placed by its own constraint block from this package. All four references come from one
 * createRefs call inside that lambda. This lets the title and subtitle builders receive the other
 * references they are positioned against.
 */
package com.briberel.android.ui.address.maplocation.components

import android.content.res.Resources
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Only the title comes from the caller; the subtitle and button texts are fixed strings. res is
 * not read in this body and is only forwarded to the title and subtitle constraint builders.
 * enableLocation runs on every button click and is the only callback this content exposes. The
 * title is capped at two lines, while the subtitle has no line limit set here.
 */
fun EnableLocationViewContent(
    title: String,
    res: Resources,
    enableLocation: () -> Unit,
): @Composable ConstraintLayoutScope.() -> Unit = {
    val (icon, titleRef, subtitle, button) = createRefs()
    Icon(
        painter = painterResource(id = R.drawable.ic_disable_location),
        contentDescription = "location",
        modifier = Modifier.height(dimensionResource(R.dimen.medium_margin)).constrainAs(
            ref = icon,
            constrainBlock = EnableLocationViewIconConstraints
        ),
        tint = colorResource(id = R.color.font_primary_dark)
    )
    KpnText(
        modifier = Modifier.constrainAs(
            ref = titleRef,
            constrainBlock = EnableLocationViewTitleConstraints(subtitle, icon, res, button)
        ),
        text = title,
        12,
        fontStyle = TextStyle(
            fontFamily = fontSecondary,
            fontWeight = FontWeight.Bold,
            fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_size_xx_large),
            color = colorResource(id = R.color.font_primary_dark)
        ),
        color = colorResource(id = R.color.font_primary_dark),
        maxLines = 2,
    )
    KpnText(
        modifier = Modifier.constrainAs(
            ref = subtitle,
            constrainBlock = EnableLocationViewSubtitleConstraints(titleRef, res, icon, button)
        ),
        text = "Enable for better delivery experience",
        10,
        fontStyle = TextStyle(
            fontFamily = fontSecondary,
            fontWeight = FontWeight.Light,
            fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_size_medium),
            color = colorResource(id = R.color.font_primary_light)
        ),
        color = colorResource(id = R.color.font_primary_light),
    )
    PrimaryButton(
            fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_size_xx_large),
            modifier = Modifier.padding(
                dimensionResource(R.dimen.large_margin)
            ).constrainAs(button, EnableLocationViewButtonConstraints),
            text = "Enable",
            onClick = { enableLocation() },
        )
}
