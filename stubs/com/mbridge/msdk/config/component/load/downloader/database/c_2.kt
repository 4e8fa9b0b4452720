// Stand-in for an internal of the Mintegral SDK's downloader (a name in no real artifact): the
// callback told of a stored download item.
package com.mbridge.msdk.config.component.load.downloader.database

class c_2 {
    interface a_2 {
        fun a(downloadItem: b_2)
    }
}
