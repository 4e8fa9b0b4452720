package com.dravivan.sdk.video.exo.text.cea

import com.dravivan.sdk.video.exo.text.o_2

/** The caption decoder's output buffer. */
class i_2 : o_2()
