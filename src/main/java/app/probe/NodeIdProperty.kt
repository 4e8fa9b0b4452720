package app.probe

/** [XrayProxyNode.id] 的属性引用。 */
val nodeIdProperty = XrayProxyNode::id
