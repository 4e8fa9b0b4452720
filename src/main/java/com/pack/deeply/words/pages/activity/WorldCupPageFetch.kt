package com.pack.deeply.words.pages.activity

import app.async.NetUtils
import app.network.HttpClients
import app.network.RemoteConfigUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import webtrack.LoadStatus

/**
 * Fetches an API path for the World Cup page: posts its [params] JSON to the backend's API base
 * (RemoteConfigUtils.loadBaseUrl) with the app's headers, hands the answer to the page
 * (sendBridgeResponse) and marks the tracked page of request [id] loaded or failed. A 2xx answer
 * is a success; a call that fails outright counts as status 0.
 */
suspend fun fetchPage(path: String, params: String?, activity: WorldCupLocalWebActivity, id: String, action: Int) {
    val answer = withContext(Dispatchers.IO) {
        runCatching {
            val request = NetUtils.addHeaders(Request.Builder())
                .url("${RemoteConfigUtils.loadBaseUrl().trimEnd('/')}/${path.trimStart('/')}")
                .post((params ?: "{}").toRequestBody("application/json".toMediaType()))
                .build()
            NetUtils.awaitCall(HttpClients.defaultClient().newCall(request)).use { it.code to it.body?.string().orEmpty() }
        }
    }
    val record = activity.pageTracker.records.values.firstOrNull { it.requestId == id }
    val (status, body) = answer.getOrNull() ?: (0 to "")
    if (status in 200..299) {
        record?.status = LoadStatus.SUCCESS
        activity.sendBridgeResponse(id, body, null, action, null, status, true)
    } else {
        record?.status = LoadStatus.FAIL
        activity.sendBridgeResponse(id, null, null, action, answer.exceptionOrNull()?.message, status, false)
    }
    activity.pageTracker.flush()
}
