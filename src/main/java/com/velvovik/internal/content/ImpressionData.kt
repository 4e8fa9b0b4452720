package com.velvovik.internal.content

/** A shown ad's impression as the units hand it on: the same thing as [ContentRequest]. */
typealias ImpressionData = ContentRequest
