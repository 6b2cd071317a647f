/*
 * Shows a web page whose URL and title come from fragment arguments. The title is stored in the
 * activity-scoped WebPageViewModel, and the toolbar redraws a Compose TextToolbar each time it
 * changes. The URL is rendered by a Compose WebViewWidget inside the binding's web page view.
 */
package com.briberel.android.ui.webview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import com.briberel.android.databinding.FragmentWebpageBinding
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.common_ui.widgets.WebViewWidget
import com.briberel.android.ui.webview.viewModel.WebPageViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebPageFragment : Hilt_WebPageFragment<FragmentWebpageBinding>() {
    /**
     * Scoped to the host activity, so other fragments of that activity asking for this type get
     * the same instance and title.
     */
    private val webPageViewModel: WebPageViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("title")?.apply { webPageViewModel.setTitle(this) }

        // Without a "url" argument, no content is set and the web area stays empty.
        arguments?.getString("url")?.apply {
            binding?.webPageFragment?.setContent {
                Box(modifier = Modifier) {
                    WebViewWidget(urlToRender = this@apply, context = requireContext())
                }
            }
        }
    }

    override fun setFirebaseLoadTraceName(): String {
        return "WebPageFragment-LoadTime"
    }

    override fun setToolbar() {
        // Tied to the view lifecycle so updates stop once the view is destroyed, and each new
        // title replaces the toolbar content.
        webPageViewModel.title.observe(viewLifecycleOwner) {
            binding?.toolbarView?.setContent {
                TextToolbar(it, true, false, navController)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebpageBinding = FragmentWebpageBinding.inflate(layoutInflater, container, false)
}
