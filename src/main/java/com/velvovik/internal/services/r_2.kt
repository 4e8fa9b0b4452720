package com.velvovik.internal.services

/** The start-up options the init provider hands to the services when the app starts (l_2.A). */
class r_2
