package app.probe

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to XrayProxyNode.id. get casts its receiver, so any other type throws
 * ClassCastException.
 */
object NodeIdProperty : PropertyReference1Impl(XrayProxyNode::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as XrayProxyNode).id
}
