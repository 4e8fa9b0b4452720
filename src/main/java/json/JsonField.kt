package json

/** The wire name of a field for Gson: Gson's own SerializedName under the name the beans use. */
typealias JsonField = com.google.gson.annotations.SerializedName
