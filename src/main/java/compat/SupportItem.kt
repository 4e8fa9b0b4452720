package compat

/** A menu item with the support library's extras. */
typealias SupportItem = androidx.core.internal.view.SupportMenuItem
