// Stand-in for an AppLovin SDK internal (a name in no real artifact): a JSON object's values read
// with a fallback. Called members only.
package com.applovin.impl

import org.json.JSONObject

class j5_2(private val json: JSONObject) {
    fun a(key: String, fallback: JSONObject): JSONObject = json.optJSONObject(key) ?: fallback
}
