package app.network

data class FastImageResult(val nodes: List<Any?>, val sizeKb: Int, val errCode: String, val json: String) {
    /**
     * This constructor takes the same fields in a different order and leaves json empty.
     */
    constructor(sizeKb: Int, errCode: String, nodes: List<Any?>) : this(nodes, sizeKb, errCode, "")
}
