package com.dravivan.sdk.video.exo.extractor.mp4

/** A track of an MP4 file, as parsed from its moov box. */
class x_2
