/*
 * Holds one offer on a pass as Gson parses it: the offer's time window as server strings and the
 * lightning, normal and lucky deals it carries.
 */
package com.dornerio.tbapp.models.passes;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.passes.models.LuckyDeal;
import com.google.gson.annotations.SerializedName;

/** The offer running on a pass: its window and the deals it holds. */
@Keep
public class Offers {
    @SerializedName("_id") public String id;
    @SerializedName("productId") public String productId;
    @SerializedName("productName") public String productName = "";
    @SerializedName("offerStartTime") public String offerStartTime;
    @SerializedName("offerEndTime") public String offerEndTime;
    @SerializedName("stage") public String stage;
    @SerializedName("isBestOffer") public Boolean isBestOffer = true;
    /**
     * lightningDeal and normalDeal start as empty deals, so the getters below return an object
     * even when the JSON leaves the key out; an explicit JSON null still replaces them.
     */
    @SerializedName("lightningDeal") public LightningDeal lightningDeal = new LightningDeal();
    @SerializedName("normalDeal") public NormalDeal normalDeal = new NormalDeal();
    @SerializedName("luckyDeal") public LuckyDeal luckyDeal;

    public String getOfferStartTime() {
        return offerStartTime;
    }

    public String getOfferEndTime() {
        return offerEndTime;
    }

    public LightningDeal getLightningDeal() {
        return lightningDeal;
    }

    public NormalDeal getNormalDeal() {
        return normalDeal;
    }
}
