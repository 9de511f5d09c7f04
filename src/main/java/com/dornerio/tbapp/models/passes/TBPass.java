/*
 * Holds one test pass as Gson parses it, together with fields the pass screens set on it
 * afterwards. Gson fills the annotated fields, and the unannotated ones keep their initial values
 * until screen code writes them. When the pass goes into a Parcel, the whole object, server and
 * screen fields alike, becomes a single JSON string. CREATOR parses that string back into a new
 * instance, so no field-by-field write order has to be kept in step.
 */
package com.dornerio.tbapp.models.passes;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.bundles.DraveToBundle;
import com.dornerio.tbapp.models.dynamicCoupons.Coupon;
import com.dornerio.tbapp.models.tb_super.goalpage.PaymodePartnersDeeplinkBundle;
import com.dornerio.tbapp.models.tbpass.TestPassOffersMetadata;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A test pass as the server sends it, plus the screen state the pass lists keep on it (selection,
 * applied coupon, per-month prices).
 */
@Keep
public class TBPass implements Parcelable {
    /**
     * The strings start empty and testPassOffersMetadata starts as a new object, because Gson
     * builds the pass through its no-argument constructor; a key missing from the JSON leaves them
     * non-null, but an explicit JSON null still overwrites them.
     */
    @SerializedName("_id") public String _id = "";
    @SerializedName("title") public String title = "";
    @SerializedName("titles") public String titles = "";
    @SerializedName("type") public String type = "";
    @SerializedName("cost") public int cost;
    @SerializedName("oldCost") public int oldCost;
    @SerializedName("preOfferCost") public int preOfferCost;
    @SerializedName("coupon") public Coupon coupon;
    @SerializedName("validity") public long validity;
    @SerializedName("validityString") public String validityString;
    @SerializedName("expiry") public Date expiry;
    @SerializedName("expiryDate") public Date expiryDate;
    @SerializedName("offers") public Offers offers;
    @SerializedName("isRecommended") public boolean isRecommended;
    @SerializedName("isJuspayTrans") public boolean isJuspayTrans;
    @SerializedName("stopEvents") public boolean stopEvents;

    public String durationDesc = "";
    public int durationInDays;
    public int oldPricePerMonth;
    public int newPricePerMonth;
    public int priceDrop;
    public Integer costBeforeDiscount;
    public String offerType = "";
    public TestPassOffersMetadata testPassOffersMetadata = new TestPassOffersMetadata();
    public Date currentTime;
    public boolean isSelected;
    public boolean isTheOnlyTestPass;
    public boolean havePass;
    public boolean isCouponApplied;
    public boolean couponApplied;
    public boolean shouldShowCouponAppliedAnimation;
    public String couponCode = "";
    public String couponAppliedText = "";
    public String couponPaymentHeader;
    public String discountType;
    public Long discountValue = 0L;
    public String itemId = "";
    public String itemType = "";
    public String module = "";
    public String clickText = "";
    public String screen;
    public DraveToBundle draveToBundle;
    public PaymodePartnersDeeplinkBundle paymodePartnersDeeplinkBundle;

    public int getOldCost() {
        return oldCost;
    }

    // A pass travels between screens as its JSON, screen state included, and is read back the same way.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every non-static, non-transient field, so a field added to this class is
        // carried through the parcel without changing this method.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<TBPass> CREATOR = new Creator<TBPass>() {
        @Override
        public TBPass createFromParcel(Parcel in) {
            // Builds a fresh instance from the JSON written above; nothing else is read from the
            // parcel, so this single readString must stay paired with the single writeString.
            return new Gson().fromJson(in.readString(), TBPass.class);
        }

        @Override
        public TBPass[] newArray(int size) {
            return new TBPass[size];
        }
    };
}
