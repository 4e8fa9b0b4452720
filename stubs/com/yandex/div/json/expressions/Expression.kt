// Stand-in for DivKit's Expression (com.yandex.div; DivKit is not in the build, and nothing in the
// program creates one): only the type, which a click handler is handed.
package com.yandex.div.json.expressions

abstract class Expression<T : Any>
