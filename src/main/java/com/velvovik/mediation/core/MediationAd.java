package com.velvovik.mediation.core;

import com.velvovik.internal.content.AdContent;
import com.velvovik.mediation.api.AdContentListener;

/**
 * An ad a network adapter loaded for the mediation: which source and unit it came from, what it is
 * worth (cost per mille, with the precision of that price), and the listener it reports its
 * events to. Written in Java so callers may read the values as properties and subclasses may
 * override the accessors.
 */
public abstract class MediationAd {

    private AdContentListener listener;
    private String sourceName = "";
    private int sourceId;
    private String unitId = "";
    private String creativeId;
    private double costPerMille;
    private int revenuePrecision;
    private AdContent extras;
    private boolean destroyed;

    public AdContentListener getListener() {
        return listener;
    }

    public void setListener(AdContentListener listener) {
        this.listener = listener;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public double getCostPerMille() {
        return costPerMille;
    }

    public void setCostPerMille(double costPerMille) {
        this.costPerMille = costPerMille;
    }

    /** 0 unknown, 1 a bid price, 2 a floor the request set, 3 an estimate. */
    public int getRevenuePrecision() {
        return revenuePrecision;
    }

    public void setRevenuePrecision(int revenuePrecision) {
        this.revenuePrecision = revenuePrecision;
    }

    /** The mediation unit the ad was loaded for, with its extras. */
    public AdContent getExtras() {
        return extras;
    }

    public void setExtras(AdContent extras) {
        this.extras = extras;
    }

    /** A destroyed ad counts as expired; networks add their own expiry. */
    public boolean isExpired() {
        return destroyed;
    }

    /** Releases the ad; it reports no more events. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
