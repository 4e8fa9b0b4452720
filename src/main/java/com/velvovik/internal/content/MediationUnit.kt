/*
 * Names mediation ad content by the label given at construction, also keeping its mediation and
 * source.
 */
package com.velvovik.internal.content

import com.velvovik.internal.mediation.MediationConstants
import java.util.HashMap

class MediationUnit(
    params: HashMap<String, String>?,
    val unitLabel: String,
    val mediation: String,
    val source: MediationConstants
) : AdContent(params) {

    override fun getName() = unitLabel

}
