// Stand-in for a media player library's internal under an obfuscated name (in no served
// artifact): a listener-set event, handed each listener in turn.
package V4

interface f_2 {
    fun invoke(listener: Any?)
}
