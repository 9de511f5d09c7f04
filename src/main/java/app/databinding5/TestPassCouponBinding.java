/*
 * Declares two nullable bindable variables, a coupon item and a coupon section, and no views. The
 * abstract setters leave storing the values, and any rebinding they cause, to a subclass.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.dornerio.tbapp.models.mockTest.TestPassCouponItem;

import coupon.CouponSection;

public abstract class TestPassCouponBinding extends androidx.databinding.ViewDataBinding {

    // data
    @Nullable
    @Bindable
    protected TestPassCouponItem coupon;
    @Nullable
    @Bindable
    protected CouponSection couponSection;

    protected TestPassCouponBinding(Object component, View rootView, int numViews) {
        super(component, rootView, numViews);
    }

    public abstract void setCoupon(@Nullable TestPassCouponItem item);

    public abstract void setCouponSection(@Nullable CouponSection section);
}
