package app.locale

import java.util.Locale

/** One geo lookup service: its name and how to ask it. */
class GeoSource(val name: String, val parser: suspend (Locale) -> BaseGeo?)
