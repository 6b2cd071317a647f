/*
 * Stand-in for the date picker of compose-material-dialogs' datetime module
 * (io.github.vanpra.compose-material-dialogs:datetime). The registry serves it only at 0.5.1, built for
 * Compose 1.0: its picker calls Compose functions that the app's Compose (1.7) no longer has (the old
 * AnimatedVisibility, slideInVertically and foundation.lazy's grid), so it cannot run beside the app. The
 * real core module's MaterialDialog stays; this declares only the members the app calls and hands the
 * picking on to Compose Material 3's DatePicker.
 */
package com.vanpra.composematerialdialogs.datetime.date

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.vanpra.composematerialdialogs.MaterialDialog
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import androidx.compose.material3.DatePickerDefaults as Material3DatePickerDefaults

/** The picker's colours: behind the title, and behind the picked day and year. */
class DatePickerColors(val headerBackgroundColor: Color, val activeBackgroundColor: Color)

object DatePickerDefaults {
    fun colors(headerBackgroundColor: Color, activeBackgroundColor: Color) =
        DatePickerColors(headerBackgroundColor, activeBackgroundColor)
}

/**
 * A calendar opened on [initialDate], its years limited to [yearRange]. [onDateChange] gets each day the
 * user picks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaterialDialog.datepicker(
    initialDate: LocalDate,
    title: String,
    colors: DatePickerColors,
    yearRange: IntRange,
    waitForPositiveButton: Boolean,
    onDateChange: (LocalDate) -> Unit,
) {
    // The calendar's pages run a year past the range, so that this month is never the last page (there,
    // Material 3's pager and the dialog's measuring keep remeasuring each other); those years can't be picked.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = initialDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
        yearRange = yearRange.first..yearRange.last + 1,
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long) = day(utcTimeMillis).year in yearRange
            override fun isSelectableYear(year: Int) = year in yearRange
        },
    )
    // The app passes waitForPositiveButton = false: each day picked is handed on at once.
    LaunchedEffect(state) {
        snapshotFlow { state.selectedDateMillis }.drop(1).filterNotNull().collect { onDateChange(day(it)) }
    }
    DatePicker(
        state = state,
        title = {
            Text(title, Modifier.background(colors.headerBackgroundColor).padding(16.dp), Color.White)
        },
        showModeToggle = false,
        colors = Material3DatePickerDefaults.colors(
            selectedDayContainerColor = colors.activeBackgroundColor,
            selectedYearContainerColor = colors.activeBackgroundColor,
            todayDateBorderColor = colors.activeBackgroundColor,
        ),
    )
}

/** The picker counts days in UTC milliseconds from the epoch. */
private fun day(utcMillis: Long) = Instant.ofEpochMilli(utcMillis).atZone(ZoneOffset.UTC).toLocalDate()
