package inject

/** Hands out the instance it provides. */
interface InstanceProvider {
    fun get(): Any
}
