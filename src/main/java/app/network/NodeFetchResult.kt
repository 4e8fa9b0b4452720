package app.network

import com.pack.deeply.words.pages.bean.Server

/**
 * One node-list answer read by NodeStore.parseProbeResult: the nodes, or "" and an error code
 * ("timeout", "http_5xx", "parse_fail", "vip_expired", "empty_list" …); the HTTP code, the bucket
 * the server put the user in, the body's size in KB and the decoded JSON when it parsed.
 */
data class NodeFetchResult(
    val nodes: List<Server>,
    val errCode: String,
    val code: Int,
    val bucketId: String,
    val bucketType: Int,
    val sizeKb: Int,
    val decrypted: String?,
)
