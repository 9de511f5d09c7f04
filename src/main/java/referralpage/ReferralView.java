/*
 * The UI operations the referral presenter calls on the page: showing the user's code and referral
 * data, the verification explanation, the redeem flow, and the empty, offline and message states.
 */
package referralpage;

import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;

/** The refer-and-earn page, as its presenter drives it. */
public interface ReferralView {
    /**
     * ReferralPresenterImpl calls this from its constructor.
     */
    void setPresenter(ReferralPresenter referralPresenter);

    void setReferralCode(String code);

    void setDataHolder(EventGsonReferralsResponse.DataHolder dataHolder);

    /** verificationState: 0 no phone number, 1 not verified, 2 verified. */
    void showUserExplanation(int verificationState);

    void showVerifyPhoneText(int isPhoneVerify);

    void setEnterCodeVisible(boolean visible);

    void onRedeemResult(EventSuccessSimpleGson response);

    void showPassBottomSheet();

    void showNoNetwork();

    void onEmptyState();

    void onRetry();

    void onMessage(String message);
}
