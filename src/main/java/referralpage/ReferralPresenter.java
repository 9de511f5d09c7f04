package referralpage;

import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse;
import com.dornerio.tbapp.models.leaderboard.ReferralImages;
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc;

/** What the refer-and-earn page asks of its presenter. */
public interface ReferralPresenter {
    /** Starts loading the page's data. */
    void init();

    LiveData<ReferralImages> getReferralImages();

    LiveData<LeaderBoardResponse> getLeaderBoardResponse();

    LiveData<ReferralTnc> getTncResponse();

    /** 0 no phone number, 1 not verified, 2 verified. */
    int getVerificationState();

    boolean isPhoneVerified();

    /** Sends a referral code; redeemButton shows the progress. */
    void redeemCode(String code, TextView redeemButton);

    void onRedeemSuccess(EventSuccessSimpleGson response);

    void setActive(boolean active);

    void pause();

    void resume();

    void stop();
}
