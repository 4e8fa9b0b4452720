package utils

/** One entry of a singly linked list of listeners; [next] is the following entry or null. */
class ListNode {
    @JvmField
    var next: Any? = null
}
