package app.cct

import app.json.JsonDataEncoder

/**
 * The CCT transport backend's upload settings: the read timeout of its log POSTs and the JSON
 * encoder that writes the batched log requests.
 */
class CctBackend(@JvmField val readTimeout: Int, @JvmField val dataEncoder: JsonDataEncoder)
