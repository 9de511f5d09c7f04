/*
 * Pairs Razorpay's checkout options with the purchase they pay for. The first block of fields
 * becomes Razorpay's option JSON. The second block holds the transaction, the product id, the
 * offer flag and the product objects that later screens read back. Most fields are public and
 * written directly; each setter and getter shown touches only its one field.
 */
package com.dornerio.tbapp.models.vault;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.course.CourseResponse;
import com.dornerio.tbapp.models.course.ValneTro;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.models.payment.SmartBookPurchaseObject;
import com.dornerio.tbapp.models.payment.emiInstallment.InstallmentPaymentObject;
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia;
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries;

import java.util.ArrayList;
import java.util.List;

/**
 * The checkout options handed to Razorpay (its JSON form, so the first block keeps Razorpay's option
 * names), plus the purchase they belong to, kept for the success screen and its analytics.
 */
@Keep
public class RazorpayObject {
    public String key;
    public String name;
    public String description;
    public String currency;
    public int amount;
    public String order_id;
    public Theme theme;
    public UserPrefill prefill;
    public ExternalWallets external;

    public String transId;
    public String productId;
    public Object groupPurchaseInfo;
    public boolean isOnOffer;
    public TBPass tbPass;
    public ValneTro valneTro;
    public CourseResponse courseResponse;
    public TestSeries testSeries;
    public AlnoLia alnoLia;
    public SmartBookPurchaseObject smartBookPurchaseObject;
    public InstallmentPaymentObject installmentPaymentObject;

    public AlnoLia getAlnoLia() {
        return alnoLia;
    }

    public void setTbPass(TBPass tbPass) {
        this.tbPass = tbPass;
    }

    public void setCourseResponse(CourseResponse courseResponse) {
        this.courseResponse = courseResponse;
    }

    public void setTestSeries(TestSeries testSeries) {
        this.testSeries = testSeries;
    }

    @Keep
    public static class Theme {
        public String color;
    }

    @Keep
    public static class UserPrefill {
        public String contact;
        public String email;
    }

    @Keep
    public static class ExternalWallets {
        /**
         * Starts as an empty list rather than null, so wallets can be added without a null check
         * first.
         */
        public List<String> wallets = new ArrayList<>();
    }
}
