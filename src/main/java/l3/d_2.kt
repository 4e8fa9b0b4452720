package l3

/** The value holders of kind 11 start with; nothing reads it through the holder. */
class d_2
