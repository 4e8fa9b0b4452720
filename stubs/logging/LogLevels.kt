// Stand-in for the crash reporter's settings cache policies under a renamed name (a name in no
// real artifact): the policies are numbers, and a policy test is an equality of numbers.
package logging

object LogLevels {
    @JvmStatic
    fun shouldLog(level: Int, policy: Int): Boolean = level == policy
}
