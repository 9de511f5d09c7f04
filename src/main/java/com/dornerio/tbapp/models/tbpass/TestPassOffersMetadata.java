/*
 * Holds a pass offer's display data in public mutable fields, which can be read directly or
 * through the getters. Text fields start as empty strings and rules as an empty list, while
 * offerEndTime and prizeIcon start null, so callers check those two before use.
 */
package com.dornerio.tbapp.models.tbpass;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.passes.models.PrizeImageApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** What a pass card shows about its running offer: name, type, text, end and prize. */
@Keep
public class TestPassOffersMetadata {
    public final String OFFER_TYPE_LIGHTNINGDEAL = "lightningDeal";
    public final String OFFER_TYPE_LUCKYDEAL = "luckyDeal";
    public final String OFFER_TYPE_NORMALDEAL = "normalDeal";

    public boolean isOfferAvailable;
    public String offerName = "";
    public String offerType = "";
    public String offerDescription = "";
    public Date offerEndTime;
    public String claimedText = "";
    public PrizeImageApp prizeIcon;
    public String prizeName = "";
    public List<String> rules = new ArrayList<>();

    public boolean isOfferAvailable() {
        return isOfferAvailable;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public Date getOfferEndTime() {
        return offerEndTime;
    }

    /**
     * claimedText is the only field with a setter; every other field is assigned directly.
     */
    public void setClaimedText(String claimedText) {
        this.claimedText = claimedText;
    }
}
