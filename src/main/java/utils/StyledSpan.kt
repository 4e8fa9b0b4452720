package utils

import android.graphics.Typeface

/** A part of a text to set apart: the part itself, its colour and its typeface. */
class StyledSpan(val text: String, val color: Int, val typeface: Typeface)
