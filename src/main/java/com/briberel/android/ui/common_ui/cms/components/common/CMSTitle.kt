/*
 * Shows a CMS section title, with an optional view-all link, only after the collection named by
 * the component has loaded successfully and the title is not blank.
 */
package com.briberel.android.ui.common_ui.cms.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.briberel.android.data.model.home.Component
import com.briberel.android.data.model.home.TextStyle
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.TitleText

@Composable
fun <T> CMSTitle(
    title: String?,
    isViewAll: Boolean?,
    onViewAllClick: () -> Unit,
    response: State<Map<String, Resource<T>?>?>,
    component: Component?,
    style: TextStyle?,
) {
    // An exception while reading the response map counts as not loaded, so no title is drawn; a
    // null map, component or entry also gives false.
    val isSuccess = try {
        response.value?.get(component?.collectionName)?.status == Resource.Status.SUCCESS
                && title != null
    } catch (e: Exception) {
        false
    }

    // Display title if available
    if (isSuccess && !title.isNullOrBlank()
    ) {
        TitleText(
            title = title,
            isViewAll = isViewAll ?: false,
            onClickViewAll = onViewAllClick,
            textStyle = style,
        )
    }
}
