package com.google.android.material.datepicker

/** The shrunk name of the material library's calendar fragment, whose range decoration takes it. */
typealias j_2 = MaterialCalendar<*>
