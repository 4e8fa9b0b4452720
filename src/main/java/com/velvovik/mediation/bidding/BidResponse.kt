package com.velvovik.mediation.bidding

/** The bidders' name for the winning bid ([b_2]). */
typealias BidResponse = b_2
