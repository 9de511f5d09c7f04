/*
 * Gson maps the checkout response onto this class. It holds the Razorpay options, the transaction
 * and product ids, and one field for each kind of product that can be bought (pass, course, test
 * series, smart book, installment plan, and others). Any product field whose key is absent stays
 * null. The getters return those fields as stored.
 */
package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.course.CourseResponse;
import com.dornerio.tbapp.models.course.ValneTro;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.models.payment.SmartBookPurchaseObject;
import com.dornerio.tbapp.models.payment.emiInstallment.InstallmentPaymentObject;
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia;
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries;
import com.google.gson.annotations.SerializedName;

/** What the server returns to start a checkout: the Razorpay options, the transaction, and the product being bought. */
@Keep
public class PaymentResponse {
    @SerializedName("razorpayClientParams") public RazorpayClientParams razorpayClientParams;
    @SerializedName("transaction") public String transaction;
    @SerializedName("productId") public String productId;
    /**
     * Typed as Object, so Gson fills it with its own generic maps, lists or primitives rather than
     * a model class.
     */
    @SerializedName("groupPurchaseInfo") public Object groupPurchaseInfo;
    @SerializedName("tbPass") public TBPass tbPass;
    @SerializedName("valneTro") public ValneTro valneTro;
    @SerializedName("courseResponse") public CourseResponse courseResponse;
    @SerializedName("testSeries") public TestSeries testSeries;
    @SerializedName("alnoLia") public AlnoLia alnoLia;
    @SerializedName("smartbookPurchaseObject") public SmartBookPurchaseObject smartbookPurchaseObject;
    @SerializedName("installmentPaymentObject") public InstallmentPaymentObject installmentPaymentObject;
    /**
     * A primitive, so it stays false when the key is absent; the no-argument constructor leaves it
     * at its default.
     */
    @SerializedName("isFree") public boolean isFree;
    @SerializedName("url") public String url;
    /** Whether this is the user's first paid purchase (sent with the payment status). */
    @SerializedName("firsttimepaid") public boolean firsttimepaid;
    public String[] freeTestIds;

    public PaymentResponse() {
    }

    public TBPass getTbPass() { return tbPass; }
    public ValneTro getValneTro() { return valneTro; }
    public CourseResponse getCourseResponse() { return courseResponse; }
    public TestSeries getTestSeries() { return testSeries; }
    public AlnoLia getAlnoLia() { return alnoLia; }
    public SmartBookPurchaseObject getSmartbookPurchaseObject() { return smartbookPurchaseObject; }
    public InstallmentPaymentObject getInstallmentPaymentObject() { return installmentPaymentObject; }

    /** The checkout options Razorpay is opened with. */
    @Keep
    public static class RazorpayClientParams {
        @SerializedName("key") public String key;
        @SerializedName("name") public String name;
        @SerializedName("description") public String description;
        /**
         * Kept as an int, so a fractional amount in the JSON would not fit this field.
         */
        @SerializedName("amount") public int amount;
        /**
         * The snake-case name matches the JSON key that the Razorpay options are read from.
         */
        @SerializedName("order_id") public String order_id;
    }
}
