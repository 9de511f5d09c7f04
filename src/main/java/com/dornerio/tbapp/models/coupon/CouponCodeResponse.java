package com.dornerio.tbapp.models.coupon;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a coupon code check; couponCode is the code that was checked. */
@Keep
public class CouponCodeResponse {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public CouponCodeDetails couponCodeDetails;
    public String couponCode;
}
