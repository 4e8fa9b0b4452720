package app.work

/** Makes a new instance of a type. */
interface InstanceFactory {
    fun createInstance(): Any?
}
