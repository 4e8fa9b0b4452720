package ui

/** A part of the UI a holder is handed as; its callers call nothing on it. */
interface Component
