// Stand-in for an analytics SDK's internal task under an obfuscated name (in no served artifact
// the build has): a Runnable posted to a handler, as ActionDispatcher removes one from it.
package io.appmetrica.analytics.impl

interface So : Runnable
