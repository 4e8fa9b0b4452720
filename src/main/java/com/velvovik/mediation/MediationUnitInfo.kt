package com.velvovik.mediation

/** A unit of the mediation as it is shown in logs and reports: its label. */
interface MediationUnitInfo {
    fun getLabelText(): String
}
