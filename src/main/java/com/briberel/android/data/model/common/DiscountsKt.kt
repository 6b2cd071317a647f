/*
 * Divides centAmount by fraction, treating a null amount as 0 and a null fraction as 1: 1250 over
 * 100 gives 12.5.
 */
@file:JvmName("DiscountsKt")

package com.briberel.android.data.model.common

fun PercentOff.getOffValue(): Double =
    (centAmount ?: 0).toDouble() / (fraction ?: 1)
