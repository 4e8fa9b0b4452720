package com.dravivan.sdk.video.exo.text

/** An output buffer holding decoded subtitles. */
abstract class o_2
