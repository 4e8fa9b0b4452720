package com.google.android.material.datepicker

import java.util.Calendar

/** The shrunk name of the material library's UTC date helper. */
object u_2 {

    /** A UTC calendar holding [calendar]'s time, or now when it is null. */
    @JvmStatic
    fun c(calendar: Calendar?): Calendar = UtcDates.getUtcCalendarOf(calendar)
}
