package com.velvovik.sdk

/** What the mediation SDK tells about a shown ad: its network, unit and value (see internal.content.c_2). */
interface a_2
