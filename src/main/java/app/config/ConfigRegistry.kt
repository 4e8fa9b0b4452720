package app.config

import ad.config.CountryGroups
import core.AppGlobals

/**
 * The ad config in force on this device: the remote ad config's country group for the device's
 * country. ad_trigger keys its fill and type stats by its value.
 */
object ConfigRegistry {
    fun config(): Lazy<String> = lazyOf(CountryGroups.resolveCountryGroup(AppGlobals.countryIso()))
}
