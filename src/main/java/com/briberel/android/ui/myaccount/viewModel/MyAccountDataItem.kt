/*
 * Describes one account menu row: title, optional icon resource id, description text.
 */
package com.briberel.android.ui.myaccount.viewModel

import androidx.annotation.Keep

@Keep
data class MyAccountDataItem(
    val title: String?, val image: Int?, val desription: String? = ""
)
