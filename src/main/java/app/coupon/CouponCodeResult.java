/*
 * Holds the outcome of a coupon code request, paired with the code that was sent. Exactly one of
 * response and error is set, depending on which constructor was used, and the other stays null.
 */
package app.coupon;

import com.dornerio.tbapp.models.coupon.CouponCodeResponse;

public class CouponCodeResult {

    private CouponCodeResponse response;
    private String code;
    private Throwable error;

    public CouponCodeResult(CouponCodeResponse response, String code) {
        this.response = response;
        this.code = code;
    }

    public CouponCodeResponse getResponse() {
        return response;
    }

    public String getCode() {
        return code;
    }

    public Throwable getError() {
        return error;
    }

    public CouponCodeResult(Throwable error, String code) {
        this.error = error;
        this.code = code;
    }
}
