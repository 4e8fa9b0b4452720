package com.bumptech.glide

import android.content.Context
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerTreeNode

/** Glide's request manager as the program's runnables take it: d is the lifecycle it follows. */
class n_2(glide: Glide, @JvmField val d: Lifecycle, treeNode: RequestManagerTreeNode, context: Context) :
    RequestManager(glide, d, treeNode, context)
