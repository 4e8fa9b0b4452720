// Stand-in for an internal of the Mintegral SDK's downloader (a name in no real artifact): a
// stored download item.
package com.mbridge.msdk.config.component.load.downloader.database

class b_2
