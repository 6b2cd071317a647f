/*
 * Defines a closed set of exactly two singleton directions, Up and Down.
 */
package com.briberel.android.ui.orderConfirmation.components

sealed class Direction {
    object Up : Direction()

    object Down : Direction()
}
