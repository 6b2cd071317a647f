/*
 * Takes a total count and, when the fragment's binding and its toolbar view both exist, sets that
 * view's Compose content to a PLPToolbar built from the title, count and navController.
 */
package com.briberel.android.ui.plp.fragment

import androidx.compose.ui.platform.ComposeView
import com.briberel.android.ui.common_ui.toolbars.PLPToolbar

internal class PLPFragmentSetToolbar11(
	private val fragment: PLPFragment,
	private val title: String?
) : Function1<Int, Unit> {
	override fun invoke(totalCount: Int) {
		val binding = fragment.binding
		// A null binding or toolbar view makes the call do nothing; a null title is shown as an
		// empty string.
		if (binding != null && binding.toolbarView != null) {
			binding.toolbarView?.setContent {
				PLPToolbar(
					title ?: "",
					totalCount,
					fragment.navController
				)
			}
		}
	}
}
