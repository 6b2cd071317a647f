/*
 * Renders a referral "how it works" section as a column: a bold title followed by one
 * ReferralStepItem per description entry, each preceded by a spacer. A null TermsConditions or
 * null title still shows a title line with empty text, and a null or empty description list leaves
 * the title alone with no steps. The preview function builds three sample descriptions and passes
 * them through the same view.
 */
package com.briberel.android.ui.referAndEarn.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.briberel.android.R
import com.briberel.android.data.model.referral.Description
import com.briberel.android.data.model.referral.TermsConditions
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun TermsAndConditionReferralView(
    termsConditions: TermsConditions?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title uses a larger bold font than the step text, marking it as the section heading.
        KpnText(
            modifier = Modifier.fillMaxWidth(),
            text = termsConditions?.title ?: "",
            14,
            colorResource(R.color.font_primary_dark),
            style = TextStyle(
                color = colorResource(R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(
                    id = R.dimen.font_16
                ),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                textAlign = TextAlign.Start,
            ),
        )

        // The spacer is emitted before every item, so it also separates the title from the first
        // step; with three entries there are three spacers and no trailing gap after the last
        // step.
        termsConditions?.description?.forEach {
            Spacer(modifier = Modifier.height(height = dimensionResource(R.dimen.margin_16_new)))
            ReferralStepItem(description = it)
        }
    }

}

@Preview
@Composable
fun TermsAndConditionReferralViewPreview() {
    // All three sample entries share the same image URL, so the preview shows identical icons that
    // differ only in their text.
    val list = listOf(
        Description(
            text = "Share the referral link with your friend",
            imageUrl = "https://assets.example/media/v1/static/images/packing_fees_icon.svg?channel=and",
        ),
        Description(
            text = "You get ₹50 in the Greenbasket wallet when a friend places 1st order",
            imageUrl = "https://assets.example/media/v1/static/images/packing_fees_icon.svg?channel=and",
        ),
        Description(
            text = "Your friend can apply the referral code on their 1st order (minimum value ₹199) and get ₹100 off+free delivery",
            imageUrl = "https://assets.example/media/v1/static/images/packing_fees_icon.svg?channel=and",
        )
    )
    // The non-null object passed in here exercises the path where both title and description list
    // are present.
    val termsConditions =
        TermsConditions(title = "How it works", description = list)

    TermsAndConditionReferralView(termsConditions)

}
