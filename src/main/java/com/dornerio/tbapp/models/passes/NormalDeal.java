package com.dornerio.tbapp.models.passes;

import androidx.annotation.Keep;

import com.dornerio.tbapp.libs.AppUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/** A limited deal of an offer: its window, how many it has and how many are used. */
@Keep
public class NormalDeal {
    @SerializedName("startTime") public String startTime;
    @SerializedName("endTime") public String endTime;
    @SerializedName("quantity") public int quantity;
    @SerializedName("numUsed") public int numUsed;

    public int getQuantity() {
        return quantity;
    }

    public int getNumUsed() {
        return numUsed;
    }

    /** True while the deal has not ended at the given date. */
    public boolean isOfferActive(Date date) {
        try {
            if (!AppUtils.isValidDateString(endTime)) return false;
            return AppUtils.parseServerTime(endTime).after(date);
        } catch (Exception e) {
            return false;
        }
    }
}
