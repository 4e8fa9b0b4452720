// Stand-in for a media library's base URL entry under an obfuscated name (in no served artifact):
// only its URL, which AppUtils.createDownloadRequest resolves against.
package O0

class b_2(@JvmField val a_5: String)
