package com.velvovik.adapters.exchange

import com.pack.deeply.words.R

/** The exchange renderer's drawables: the in-app browser's back and forward buttons. */
object a_2 {
    const val casdsp_ic_back_active = R.drawable.casdsp_ic_back_active
    const val casdsp_ic_back_inactive = R.drawable.casdsp_ic_back_inactive
    const val casdsp_ic_forth_active = R.drawable.casdsp_ic_forth_active
    const val casdsp_ic_forth_inactive = R.drawable.casdsp_ic_forth_inactive
}
