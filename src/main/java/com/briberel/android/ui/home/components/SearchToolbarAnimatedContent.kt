/*
 * Composable content for animated visibility that draws the home search toolbar with the given nav
 * controller, ignoring the animation scope.
 */
package com.briberel.android.ui.home.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.briberel.android.ui.common_ui.cms.components.header.SearchToolBarHome

class SearchToolbarAnimatedContent(private val navController: NavController) {
   @Composable
   operator fun invoke(contentScope: AnimatedVisibilityScope): Unit {
      SearchToolBarHome(navController)
   }
}
