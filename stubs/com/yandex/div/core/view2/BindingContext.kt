// Stand-in for DivKit's BindingContext (com.yandex.div; DivKit is not in the build, and nothing in
// the program creates one): only the type, which a click handler is handed.
package com.yandex.div.core.view2

class BindingContext
