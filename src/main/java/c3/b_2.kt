package c3

/** An item of the pool that holders of kind 18 keep (at most 10). */
class b_2
