/*
 * Holds a web page title as LiveData; setTitle sets the value directly, so it must run on the main
 * thread.
 */
package com.briberel.android.ui.webview.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WebPageViewModel : ViewModel() {
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title
    fun setTitle(data: String) {
        _title.value = data
    }
}
