// Stand-in for DivKit's TabTitlesLayoutView (com.yandex.div), which is not served here: only its
// scroll listener type, which the app implements and DivKit would call.
package com.yandex.div.internal.widget.tabs

class TabTitlesLayoutView private constructor() {
    interface OnScrollChangedListener
}
