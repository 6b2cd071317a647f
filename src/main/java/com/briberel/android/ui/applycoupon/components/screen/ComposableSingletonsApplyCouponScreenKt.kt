/*
 * Holds fixed composable lambdas for the apply-coupon screen: a title item, two spacer items, an "
 * Apply " label and an empty-list message. Each is stored once as a val, so callers reuse the same
 * lambda instance rather than building a new one on each recomposition. The LazyItemScope
 * receivers mean lambda_1, lambda_2, lambda_4 and lambda_5 can only be invoked from a lazy list's
 * item scope, while lambda_3 has no receiver and fits any composable content slot. Sizes and
 * colors are read from resources while composing, so they follow the current configuration.
 */
package com.briberel.android.ui.applycoupon.components.screen

import W0.x_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.applycoupon.components.view.ApplyCouponTitle
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import j0.b_2

internal object ComposableSingletonsApplyCouponScreenKt {
  /**
   * Renders ApplyCouponTitle as a list item; it takes no arguments, which is what lets one shared
   * instance serve every use.
   */
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    ApplyCouponTitle()
  }

  /**
   * Vertical gap between list items; lambda_4 repeats the same spacer and dimension, so changing
   * the height here does not change that one.
   */
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dimensionResource(id = 2131165838)))
  }

  /**
   * Single-line label whose text carries leading and trailing spaces, which widen it beyond the
   * padding. The color is passed both directly and inside the TextStyle, so recoloring needs both
   * changed together.
   */
  internal val lambda_3: @Composable () -> Unit = {
    KpnText(
      Modifier.padding(dimensionResource(id = 2131165671)),
      " Apply ",
      10,
      colorResource(id = R.color.font_primary_dark),
      TextAlign.Start,
      TextStyle(
        color = colorResource(id = R.color.font_primary_dark),
        fontSize = CommonMethods.fontDimensionResource(2131165196),
        fontWeight = x_2.r,
        fontFamily = fontSecondary,
        letterSpacing = 0.sp
      ),
      maxLines = 1
    )
  }

  internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dimensionResource(id = 2131165838)))
  }

  // Empty state shown when the coupon list has no entries.
  internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
    Column(
      modifier = Modifier
        .padding(
          top = dimensionResource(id = 2131165317),
          bottom = dimensionResource(id = 2131165860)
        )
        .fillMaxWidth(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = b_2.x
    ) {
      // As in lambda_3, the color appears both as a parameter and in the style, so keep the two in
      // step.
      KpnText(
        text = "No coupons available.",
        minFontSize = 11,
        color = colorResource(id = R.color.font_primary_light),
        textAlign = TextAlign.Start,
        style = TextStyle(
          color = colorResource(id = R.color.font_primary_light),
          fontSize = CommonMethods.fontDimensionResource(2131165208),
          fontWeight = x_2.h,
          fontFamily = fontSecondary,
          letterSpacing = 0.sp
        ),
        maxLines = 1
      )
    }
  }
}
