/*
 * Holds a file-private callback that does nothing when invoked.
 */
package com.briberel.android.ui.myaccount.components

private val PreviewUserView2Action: () -> Unit = {}
