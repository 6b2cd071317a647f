/*
 * Composable content that draws a control with the text "clear search" only while the search term
 * is non-blank. Its click is handled by a SearchToolbarClearClick built from this class's term
 * state, focus requester, callback and nav controller.
 */
package com.briberel.android.ui.common_ui.toolbars

import Q.D0_2
import Y5.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import com.bumptech.glide.d_2

internal class SearchToolbarClearButton(
    private val searchTermState: MutableState<String>,
    private val focusRequester: FocusRequester,
    private val onValueChangeCallback: Function2<String, Int?, Unit>,
    private val navController: NavController
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // A term of only spaces counts as blank, so nothing is drawn for "   ", and the control
        // appears once a visible character is typed.
        if (searchTermValue(searchTermState).isNotBlank()) {
            D0_2.b(
                a_2.j(),
                "clear search",
                androidx.compose.foundation.a_2.d(
                    androidx.compose.foundation.layout.a_2.g(d_2.i(composer, 2131165427)),
                    false,
                    null,
                    SearchToolbarClearClick(
                        focusRequester,
                        onValueChangeCallback,
                        navController,
                        searchTermState
                    ),
                    7
                ),
                0L,
                composer,
                48,
                8
            )
        }
    }
}
