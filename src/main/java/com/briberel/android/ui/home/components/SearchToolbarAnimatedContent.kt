package com.briberel.android.ui.home.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

import com.briberel.android.ui.common_ui.cms.components.header.SearchToolBarHome

import q2.o_2

class SearchToolbarAnimatedContent(private val navController: o_2) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
   /**
    * The toolbar depends only on navController, so it draws the same content whatever the
    * animation state.
    */
   override fun invoke(contentScope: AnimatedVisibilityScope, composer: Composer, contentChanged: Int): Unit {
      SearchToolBarHome(navController, composer, 0x8)
   }
}
