/*
 * A full-screen translucent dialog that shows the loading layout as a small overlay that can't be
 * cancelled, over a lightly dimmed screen.
 */
package com.briberel.android.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.briberel.android.R

class CustomProgressDialog(context: Context) :
    AppCompatDialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lottie_custom_loading)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0.3f)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps don't dismiss it, so the caller must call dismiss() when
        // the work ends.
        setCancelable(false)
    }

    fun showProgress() {
        show()
    }
}
