package compat

import android.content.ClipData
import android.view.ContentInfo

/** A content payload read through its platform ContentInfo: clip, source and flags. */
interface ContentInfoSource {
    fun getWrapped(): ContentInfo
    fun getClip(): ClipData
    fun getSource(): Int
    fun getFlags(): Int
}
