// Stand-in for a collections library's map under an obfuscated name (in no served artifact the
// build has): only its shared empty instance, which AppUtils.createDownloadRequest passes as no
// request headers.
package I5

object v0_2 {
    @JvmField val h: Map<String, String> = emptyMap()
}
