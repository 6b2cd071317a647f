/*
 * Small standalone helpers with no shared state: a version-aware package info lookup, a row count
 * for a grid, two fade animations for any View, and a word capitalizer.
 */
package com.briberel.android.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import java.util.Locale

/**
 * On API 33 (TIRAMISU) and later the PackageInfoFlags overload is used; older levels fall back to
 * the deprecated Int-flags call.
 */
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    else
        @Suppress("DEPRECATION") getPackageInfo(packageName, flags)

    fun getRowCount(itemCount: Int, itemsInRows: Int) =
        try {
            // Ceiling division: 7 items in rows of 3 gives 2 full rows and moduleCount 6, and 7 >
            // 6 adds one, so 3. An itemsInRows of zero throws ArithmeticException and yields 0.
            val moduleCount = (itemCount / itemsInRows) * itemsInRows
            (itemCount / itemsInRows) + if (itemCount > moduleCount) 1 else 0
        } catch (ex: Exception) {
            0
        }
    /**
     * Makes the view visible and fades it in over duration milliseconds; the translate moves by
     * zero, and fillAfter keeps the final opaque state.
     */
    fun View.slideDown(duration: Int = 20) {
            visibility = View.VISIBLE
            val animate = AnimationSet(true)
            val fadeIn = AlphaAnimation(0.0f, 1.0f).apply {
                this.duration = duration.toLong()
            }

            val slideUp = TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f).apply {
                this.duration = duration.toLong()
            }

            animate.addAnimation(fadeIn)
            animate.addAnimation(slideUp)
            animate.fillAfter = true
            startAnimation(animate)
        }

    /**
     * Fades the view out while moving it from one pixel below to its place; fillAfter holds alpha
     * 0, so the view stays VISIBLE but unseen.
     */
    fun View.slideUp(duration: Int = 20) {
            visibility = View.VISIBLE
            val animate = AnimationSet(true)
            val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
                this.duration = duration.toLong()
            }

            val slideDown = TranslateAnimation(0.0f, 0.0f, 1.0f, 0.0f).apply {
                this.duration = duration.toLong()
            }

            animate.addAnimation(fadeOut)
            animate.addAnimation(slideDown)
            animate.fillAfter = true
            startAnimation(animate)
    }

/**
 * Splits on single spaces, so "hELLO wORLD" becomes "Hello World"; repeated spaces give empty
 * words that stay empty.
 */
fun String.toCamelCase(): String {
    return this.split(" ").joinToString(" ") { item ->
        item.lowercase().replaceFirstChar {
            it.uppercase(
                Locale.ROOT
            )
        }
    }
}
