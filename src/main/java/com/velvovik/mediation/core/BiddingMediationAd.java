package com.velvovik.mediation.core;

/**
 * A bid won or lost in the auction: the bid's markup, and the calls that tell the network the
 * outcome. A won bid loads its content for the given request.
 */
public interface BiddingMediationAd {

    String getBidResponse();

    /** Tells the network the bid lost to [cpm]; [reason] is the loss code, [sourceId] the winner's source. */
    void notifyLoss(double cpm, int reason, int sourceId);

    default void reportLoss(double cpm, int reason, int sourceId) {
        notifyLoss(cpm, reason, sourceId);
    }

    void loadContent(AdRequest request, double cpm, int priceUnit);
}
