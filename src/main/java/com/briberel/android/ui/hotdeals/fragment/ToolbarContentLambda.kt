package com.briberel.android.ui.hotdeals.fragment

import androidx.compose.ui.platform.ComposeView
import com.briberel.android.databinding.FragmentPLPBinding
import kotlin.jvm.internal.Lambda

/**
 * Sets the content of the toolbar view with the provided content.
 */
internal class ToolbarContentLambda(private val fragment: HotDealsFragment, private val title: String?) :
    Lambda<Unit>(1),
    Function1<Int?, Unit> {
    override fun invoke(content: Int?) {
        // If the binding or its toolbar view is null, nothing is set and the call has no effect.
        fragment.binding?.toolbarView?.setContent {
            ToolbarContent(title, content, fragment)()
        }
    }
}
