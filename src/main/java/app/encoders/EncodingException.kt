package app.encoders

/** Thrown by firebase encoders when a value can't be encoded. */
typealias EncodingException = com.google.firebase.encoders.EncodingException
