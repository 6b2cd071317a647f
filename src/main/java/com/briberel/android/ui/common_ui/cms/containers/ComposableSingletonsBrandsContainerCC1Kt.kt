package com.briberel.android.ui.common_ui.cms.containers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R

// Edge spacing placed before the brand items
internal val brandsLeadingSpacer: @Composable LazyItemScope.() -> Unit = {
  Spacer(Modifier.width(dimensionResource(R.dimen._1sdp)))
}

// Edge spacing placed after the brand items
internal val brandsTrailingSpacer: @Composable LazyItemScope.() -> Unit = {
  Spacer(Modifier.width(dimensionResource(R.dimen._1sdp)))
}
