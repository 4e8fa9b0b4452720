/*
 * Opens a link in a Custom Tab whose toolbar colour matches the app's elevated surface colour. The
 * same opaque colour is used for both the light and dark system schemes.
 */
package io.nekohasekai.sfa.ktx

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.material.color.MaterialColors
import com.google.android.material.elevation.ElevationOverlayProvider
import io.nekohasekai.sfa.R

fun Context.launchCustomTab(link: String) {
    // This dimension is used only as the elevation passed to the overlay provider below.
    val customTabColor = resources.getDimension(R.dimen.browser_action_navigation_height)
    // Falls back to 0 if colorSurface is not in the theme; the overlay is applied only when the
    // theme enables elevation overlays.
    val launchBackgroundColor = ElevationOverlayProvider(this).compositeOverlayIfNeeded(
        MaterialColors.getColor(
            this, com.google.android.material.R.attr.colorSurface, 0
        ), customTabColor
    )
    val builder = CustomTabsIntent.Builder()
        .setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM)
        .setColorSchemeParams(
            CustomTabsIntent.COLOR_SCHEME_LIGHT, CustomTabColorSchemeParams.Builder()
                .setToolbarColor(launchBackgroundColor or (0xff shl 24))
                .build()
        ).setColorSchemeParams(
            CustomTabsIntent.COLOR_SCHEME_DARK, CustomTabColorSchemeParams.Builder()
                .setToolbarColor(launchBackgroundColor or (0xff shl 24))
                .build()
        )
    builder.build().launchUrl(this, Uri.parse(link))
}
