package shared

object HashUtil {
    /** [base] followed by [path]: "https://a.example" and "/api/x/" give "https://a.example/api/x/". */
    @JvmStatic
    fun buildUrl(base: String, path: String): String = base + path
}
