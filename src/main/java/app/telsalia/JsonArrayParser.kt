/*
 * Converts each JSON object in an array into UserBean.LoginInfo with Gson, keeping the successful
 * results in array order.
 */
package app.telsalia

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pack.deeply.words.pages.bean.UserBean
import org.json.JSONArray

object JsonArrayParser {

    val gson: Gson = GsonBuilder().serializeNulls().create()

    fun parseLoginInfoList(array: JSONArray): List<UserBean.LoginInfo> {
        val result = ArrayList<UserBean.LoginInfo>()
        val parsed = mutableListOf<UserBean.LoginInfo>()

        for (i in 0 until array.length()) {
            // A failure on one element is swallowed, so the returned list can be shorter than the
            // array, or empty.
            try {
                val json = array.getJSONObject(i).toString()
                val item = gson.fromJson(json, UserBean.LoginInfo::class.java)
                parsed.add(item)
            } catch (_: Exception) {
            }
        }

        return if (parsed.isNotEmpty()) parsed else result
    }
}
