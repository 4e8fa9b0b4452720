package app.json

/** A JSON data encoder as its builder left it: [config] holds the encoders it writes values with. */
class JsonDataEncoder(@JvmField val config: JsonEncoderConfig)
