/*
 * Loads the current student's referrals and redeems a referral code through queued Volley
 * requests. getReferrals reports only through a LoadingInterface and EventBus events.
 * fetchReferrals hands the whole parsed response to a ResultCallback and leaves the success check
 * to the caller. redeemReferralCode sends the code to the same partial-profile endpoint that
 * profile updates use. It disables the submit button while the request is pending, and both of its
 * listeners restore the button's text and clickability.
 */
package api2;

import android.content.Context;
import android.widget.TextView;

import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.resource_module.R;

import com.dornerio.tbapp.base.utils.ToastUtils;

import java.util.HashMap;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

public class ReferralApi extends BaseRepository {

    /**
     * The loading indicator starts before the request is queued, and each listener calls
     * endLoading, so the indicator closes whether the request succeeds or fails.
     */
    public void getReferrals(
            final Context context,
            final LoadingInterface loadingInterface
    ) {
        final String path = "/students/me/referrals";
        String url = buildUrl(path);
        loadingInterface.startLoading(context.getString(R.string.loading));
        final GsonRequest myReq = new GsonRequest<>(
                0,
                url,
                EventGsonReferralsResponse.class,
                new Response.Listener<EventGsonReferralsResponse>() {
                    @Override
                    public void onResponse(EventGsonReferralsResponse response) {
                        loadingInterface.endLoading();

                        // On success only response.data is posted, not the wrapper. On a reply
                        // with success false, the server message is toasted and a
                        // CANNOT_GET_REFERRALS event is posted instead.
                        if (response.success) {
                            EventBus.getDefault().post(response.data);
                        } else {
                            ToastUtils.showToast(context, response.message);
                            EventBus.getDefault().post(
                                    new EventSuccess(EventSuccess.TYPE.CANNOT_GET_REFERRALS)
                            );
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures post the same CANNOT_GET_REFERRALS event as a failed
                        // reply, so subscribers handle one failure event for both cases.
                        EventBus.getDefault().post(
                                new EventSuccess(EventSuccess.TYPE.CANNOT_GET_REFERRALS)
                        );
                        loadingInterface.endLoading();
                        getErrorMessage(context, path, error, true);
                    }
                }
        );
        myReq.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(myReq, path);
    }

    /**
     * Same endpoint as getReferrals, but with no loading UI and no EventBus events; results go
     * only to the callback.
     */
    public void fetchReferrals(
            final Context context,
            final ResultCallback<EventGsonReferralsResponse> callback
    ) {
        final String path = "/students/me/referrals";
        final String url = buildUrl(path);
        final GsonRequest myReq = new GsonRequest<>(
                0,
                url,
                EventGsonReferralsResponse.class,
                new Response.Listener<EventGsonReferralsResponse>() {
                    @Override
                    public void onResponse(EventGsonReferralsResponse response) {
                        // The response reaches onSuccess whatever its success flag is, so the
                        // caller must check response.success itself.
                        callback.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The caller receives only the network error flag and an empty message;
                        // the message built by getErrorMessage is not passed on.
                        callback.onError(getNetworkErrorFlag(error), "");
                        getErrorMessage(context, path, error, true);
                    }
                }
        );

        myReq.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(myReq, path);
    }

    /**
     * referralSubmit must be non-null, because its text and clickability are changed before the
     * request is queued. The 1 passed to GsonRequest below is Volley's POST method code.
     */
    public void redeemReferralCode(
            final String referrerId,
            final Context context,
            final TextView referralSubmit,
            final ResultCallback<EventSuccessSimpleGson> callback
    ) {
        final HashMap<String, String> postParams = new HashMap<>();
        // The referral code is sent as the refLink parameter.
        postParams.put("refLink", referrerId);
        final String path = "/students/me/partial";
        String url = buildLocalizedUrl(path, postParams);
        // With the button not clickable, a second tap cannot queue another redeem while this one
        // is pending.
        referralSubmit.setText(context.getString(R.string.referral_submitting_code));
        referralSubmit.setClickable(false);
        final GsonRequest myReq = new GsonRequest<>(
                1,
                url,
                EventSuccessSimpleGson.class,
                new Response.Listener<EventSuccessSimpleGson>() {
                    @Override
                    public void onResponse(EventSuccessSimpleGson response) {
                        referralSubmit.setText(context.getResources().getString(R.string.referral_redeem));
                        referralSubmit.setClickable(true);
                        // As in fetchReferrals, the response is passed on without checking its
                        // success flag.
                        callback.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the button is restored and the callback is notified.
                        referralSubmit.setText(context.getResources().getString(R.string.referral_redeem));
                        referralSubmit.setClickable(true);
                        callback.onError(getNetworkErrorFlag(error), "");
                        getErrorMessage(context, path, error, true);
                    }
                }
        );
        myReq.setRetryPolicy(retryPolicy);

        VolleyModule.INSTANCE.addToQueue(myReq, path);

    }


}
