package com.dornerio.tbapp.models.tbPassBottomSheet;

/** The coupon row of the pass sheet: whether a coupon is applied, and to the selected pass. */
public class TBPassBottomSheetCoupon {
    public boolean applied;
    public boolean couponAppliedOnSelectedPass;
    public boolean whiteBackground;

    public boolean isApplied() {
        return applied;
    }

    public boolean isCouponAppliedOnSelectedPass() {
        return couponAppliedOnSelectedPass;
    }
}
