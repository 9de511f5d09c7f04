/*
 * Requests a course's test products from the server and delivers the parsed result to both a
 * caller's ResultCallback and the global EventBus. getTests and getMyTests each build a parameter
 * map and a path, turn them into a URL and queue a Volley GsonRequest with that path under the
 * shared retry policy. getTests goes through fetchProducts, while getMyTests builds its request
 * inline. A reply with success false and a network failure both end in callback.onError, and every
 * outcome also posts an event, so EventBus subscribers see failures as well as results.
 */
package api2;

import android.content.Context;
import android.text.TextUtils;

import com.dornerio.tbapp.models.events.EventGsonMyTests;
import com.dornerio.tbapp.models.events.EventGsonTests;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.Tests;

import com.dornerio.tbapp.base.utils.ToastUtils;

import java.util.HashMap;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

public class CourseApi extends BaseRepository {

    /**
     * Optional filter; getTests sends it as the targetId parameter only when it is neither null
     * nor empty.
     */
    private String targetId;

    /**
     * Shared worker for getTests. It writes mobileHack into the caller's map, so the map passed in
     * is changed. The URL comes from buildV21Url, while getMyTests uses buildV2Url. The 0 passed
     * to GsonRequest is Volley's GET method code.
     */
    private void fetchProducts(
            final Context context,
            String courseId,
            HashMap<String, String> postParams,
            final ResultCallback<Tests> callback
    ) {
        postParams.put("mobileHack", "true");
        final String path = "/courses/" + courseId + "/products";
        String url = buildV21Url(path, postParams);
        final GsonRequest myReq = new GsonRequest<>(
                0,
                url,
                EventGsonTests.class,
                new Response.Listener<EventGsonTests>() {
                    @Override
                    public void onResponse(EventGsonTests response) {
                        // A reply that parsed but has success false is shown as a toast and
                        // reported with error flag 0 instead of a network flag.
                        if (response.success) {
                            callback.onSuccess(response.data);
                        } else {
                            ToastUtils.showToast(context, response.message);
                            callback.onError(0, response.message);
                        }
                        // Runs after either branch, so subscribers get the raw response whether or
                        // not it succeeded.
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The network failure becomes a message, and an EventGsonTests built from
                        // that message is posted so subscribers learn of the failure too.
                        String message = buildErrorMessage(context, path, error, true, false);
                        callback.onError(getNetworkErrorFlag(error), message);
                        EventBus.getDefault().post(
                                new EventGsonTests(message)
                        );
                    }
                }
        );
        myReq.setRetryPolicy(retryPolicy);

        VolleyModule.INSTANCE.addToQueue(
                myReq,
                path
        );
    }

    /**
     * Fetches one student's products in the course; courseId c1 and studentId s1 give
     * /courses/c1/students/s1/products. Replies are handled as in fetchProducts, except that
     * callback.onError runs before the toast.
     */
    public void getMyTests(
            final Context context,
            String courseId,
            String studentId,
            final ResultCallback<MyTests> callback
    ) {
        final HashMap<String, String> postParams = new HashMap<>();
        postParams.put("mobileHack", "true");
        postParams.put("medium", "mobile");
        final String path = "/courses/" + courseId
                + "/students/" + studentId + "/products";
        String url = buildV2Url(path, postParams);
        final GsonRequest myReq = new GsonRequest<>(
                0,
                url,
                EventGsonMyTests.class,
                new Response.Listener<EventGsonMyTests>() {
                    @Override
                    public void onResponse(EventGsonMyTests response) {
                        if (response.success) {
                            callback.onSuccess(response.data);
                        } else {
                            callback.onError(0, response.message);
                            ToastUtils.showToast(context, response.message);
                        }
                        EventBus.getDefault().post(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = buildErrorMessage(context, path, error, true, false);
                        callback.onError(getNetworkErrorFlag(error), message);
                        EventBus.getDefault().post(
                                new EventGsonMyTests(message)
                        );
                    }
                }
        );
        myReq.setRetryPolicy(retryPolicy);

        VolleyModule.INSTANCE.addToQueue(
                myReq,
                path
        );
    }

    public void getTests(final Context context, String courseId, final ResultCallback<Tests> callback) {
        final HashMap<String, String> postParams = new HashMap<>();
        // Asks the server to include categories and quizzes with each product.
        postParams.put("fields", "categories,quizzes");

        if (!TextUtils.isEmpty(targetId)) {
            postParams.put("targetId", targetId);
        }

        fetchProducts(context, courseId, postParams, callback);
    }

}
