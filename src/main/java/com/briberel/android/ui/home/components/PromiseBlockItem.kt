/*
 * Wraps a ValuePropositionResponse so it can be emitted as a list row. invoke hands the response
 * unchanged to PromiseBlockNew and draws nothing else.
 */
package com.briberel.android.ui.home.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.briberel.android.data.model.home.ValuePropositionResponse
import com.briberel.android.ui.common_ui.cms.components.common.PromiseBlockNew

/**
 * List row wrapper for PromiseBlockNew.
 */
internal class PromiseBlockItem(
    private val response: ValuePropositionResponse,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        PromiseBlockNew(response)
    }
}
