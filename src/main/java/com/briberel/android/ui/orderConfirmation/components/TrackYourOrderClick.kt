/*
 * Click action that runs onClick when it is set and does nothing when it is null.
 */
package com.briberel.android.ui.orderConfirmation.components

internal class TrackYourOrderClick(private val onClick: (() -> Unit)?): () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
