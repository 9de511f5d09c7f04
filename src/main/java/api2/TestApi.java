/*
 * Fetches one test's content, answers, saved responses and state from the server, all for the test
 * id given to the constructor. Each public getter builds a path under /tests/ plus that id, queues
 * a GET request under the shared retry policy, and routes the reply to a matching pair of
 * handlers. The response handlers pass results to the ResultCallback and post them to EventBus.
 * The error handlers turn the network failure into a message and post a failure event of the same
 * type. getTest also numbers and cleans the questions before delivering them.
 */
package api2;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.events.EventGsonTestAnswersResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponsesResponse;
import com.dornerio.tbapp.models.events.EventGsonTestStateResponse;
import com.dornerio.tbapp.models.misc.Section;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.resource_module.R;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

public class TestApi extends BaseRepository {

    private String logTag2 = this.getClass().getSimpleName();

    private String testId;
    /**
     * testId is fixed for the instance; every path and every setId call uses it.
     */
    public TestApi(String testId) {
        super();
        this.testId = testId;
        initState();
    }

    /**
     * All four error handlers follow one pattern: build a message from the path and the error,
     * report it with the network error flag, then post an event of the success type built from
     * that message.
     */
    private void handleAnswersError(
            final Context context,
            final String path,
            final ResultCallback<EventGsonTestAnswersResponse> callback,
            final VolleyError error
    ) {
        String message = buildErrorMessage(context, path, error, true, false);
        callback.onError(getNetworkErrorFlag(error), message);
        EventBus.getDefault().post(
                new EventGsonTestAnswersResponse(message)
        );
    }

    private void handleTestResponse(
            final Context context,
            String url,
            final ResultCallback<EventGsonTestResponse> callback,
            EventGsonTestResponse response
    ) {
        // An empty body is replaced by an error response carrying the empty_data_from_server text,
        // and the Crashlytics report is tagged with the test id, so the code below never sees
        // null.
        if (response == null) {
            String message = context
                    .getString(R.string.empty_data_from_server);
            response = new EventGsonTestResponse(message);

            FirebaseCrashlytics.getInstance().setCustomKey("testId", testId);
            FirebaseCrashlytics.getInstance().recordException(new Exception(message));
        } else {
            if (response.data != null
                    && response.data.sections != null) {
                // Positions are 1-based and restart in each section: a section with three
                // questions numbers them 1, 2 and 3, and the next section starts again at 1.
                for (Section section: response.data.sections) {
                    int position = 0;
                    for (TestQuestion question: section.questions) {
                        question.position = ++position;
                        question.stripAll();
                    }
                }
            } else {
                // A reply without data or sections is still delivered, but it is first reported as
                // non-fatal together with its URL.
                AppUtils.reportNonFatal(
                        new StringBuilder("Empty test for url ")
                                .append(url)
                                .toString()
                );
            }
        }

        // The callback may be null on this path; the EventBus post below happens either way.
        if (callback != null) {
            if (response.success) {
                response.setId(testId);
                callback.onSuccess(response);
            } else {
                callback.onError(0, response.message);
            }
        }
        EventBus.getDefault().post(response);
    }

    private void handleTestError(final Context context,
                                 final String path,
                                 final ResultCallback<EventGsonTestResponse> callback,
                                 final VolleyError error) {
        String message = buildErrorMessage(context, path, error, true, false);
        callback.onError(getNetworkErrorFlag(error), message);
        EventBus.getDefault().post(
                new EventGsonTestResponse(message)
        );
    }

    private void handleResponsesResponse(
            final ResultCallback<EventGsonTestResponsesResponse> callback,
            final EventGsonTestResponsesResponse response
    ) {
        // Here the test id is attached only on success, whereas handleStateResponse sets it before
        // checking success.
        if (response.success) {
            response.setId(testId);
            callback.onSuccess(response);
        } else {
            callback.onError(0, response.message);
        }
        EventBus.getDefault().post(response);
    }

    private void handleResponsesError(
            final Context context,
            final String path,
            final ResultCallback<EventGsonTestResponsesResponse> callback,
            final VolleyError error
    ) {
        String message = buildErrorMessage(context, path, error, true, false);
        callback.onError(getNetworkErrorFlag(error), message);
        EventBus.getDefault().post(
                new EventGsonTestResponsesResponse(message)
        );
    }

    private void handleStateResponse(
            final ResultCallback<EventGsonTestStateResponse> callback,
            final EventGsonTestStateResponse response
    ) {
        // Setting the id first means that even a failed state reply posted to EventBus carries the
        // test id.
        response.setId(testId);
        if (response.success) {
            callback.onSuccess(response);
        } else {
            callback.onError(0, response.message);
        }
        EventBus.getDefault().post(response);
    }

    private void handleStateError(
            final Context context,
            final String path,
            final ResultCallback<EventGsonTestStateResponse> callback,
            final VolleyError error
    ) {
        String message = buildErrorMessage(context, path, error, true, false);
        callback.onError(getNetworkErrorFlag(error), message);
        EventBus.getDefault().post(
                new EventGsonTestStateResponse(message)
        );
    }

    /**
     * Base path for every request; testId abc gives /tests/abc, and the getters append /answers,
     * /responses or /state to it.
     */
    private String testPath() {
        return "/tests/" + testId;
    }

    /**
     * Runs from the constructor, so these fields are set before any request is made.
     */
    private void initState() {
        responsesCache = new HashMap<>();
        stateFormat = "s~1~q~3";
        requestCount = 0;
    }

    private Map<String, TestResponse> responsesCache;
    private String stateFormat;
    private int requestCount;
    private String lastRequestUrl = null;
    private String lastRequestBody = null;

    private void handleAnswersResponse(
            final ResultCallback<EventGsonTestAnswersResponse> callback,
            EventGsonTestAnswersResponse response
    ) {
        // Each answer is cleaned before delivery. On failure, a non-empty id on the response is
        // sent as the error text in place of the message.
        if (response.success) {
            for (TestAnswer answer: response.data.values()) {
                answer.stripAll();
            }
            response.setId(testId);
            callback.onSuccess(response);
        } else {
            if (!TextUtils.isEmpty(response.getId())) {
                callback.onError(0, response.getId());
            } else {
                callback.onError(0, response.message);
            }
        }
        EventBus.getDefault().post(response);
    }

    public void getAnswers(
            final Context context,
            final ResultCallback<EventGsonTestAnswersResponse> callback
    ) {
        final String path = testPath() + "/answers";
        String url = buildUrl(path);
        final GsonRequest myReq = new GsonRequest<>(
                0,
                url,
                EventGsonTestAnswersResponse.class,
                response -> handleAnswersResponse(callback, response),
                error -> handleAnswersError(context, path, callback, error)
        );
        myReq.setRetryPolicy(retryPolicy);

        VolleyModule.INSTANCE.addToQueue(myReq, path);
    }

    public void getTest(
            final Context context,
            final ResultCallback<EventGsonTestResponse> callback
    ) {
        final String path = testPath();
        String url = buildUrl(path);
        // The full URL, not the path, goes to the response handler, so an empty test can be
        // reported with it.
        final GsonRequest myReq = new GsonRequest<>(
                0,
                url,
                EventGsonTestResponse.class,
                testResponse -> handleTestResponse(context, url, callback, testResponse),
                error -> handleTestError(context, path, callback, error)
        );
        myReq.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(myReq, path);
    }

    /**
     * Clears the whole shared Volley cache before queuing, not just this URL, so the responses are
     * fetched fresh and every other cached reply is dropped as well.
     */
    public void getResponses(
            final Context context,
            final ResultCallback<EventGsonTestResponsesResponse> callback
    ) {
        final String path = testPath() + "/responses";
        String url = buildUrl(path);

        // invalidating cache
        RequestQueueHolder.getInstance(context).getQueue().getCache().clear();

        final GsonRequest myReq = new GsonRequest<>(
                0,
                url,
                EventGsonTestResponsesResponse.class,
                response -> handleResponsesResponse(callback, response),
                error -> handleResponsesError(context, path, callback, error)
        );
        myReq.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(myReq, path);
    }

    public void getState(
            final Context context,
            final ResultCallback<EventGsonTestStateResponse> callback
    ) {
        HashMap<String, String> postParams = new HashMap<>();
        // Sends client=android and uses the localized URL builder, unlike the other getters here.
        postParams.put("client", "android");
        final String path = testPath() + "/state";
        String url = buildLocalizedUrl(path, postParams);
        final GsonRequest myReq = new GsonRequest<>(
                0,
                url,
                EventGsonTestStateResponse.class,
                response -> handleStateResponse(callback, response),
                error -> handleStateError(context, path, callback, error)
        );
        myReq.setRetryPolicy(retryPolicy);

        VolleyModule.INSTANCE.addToQueue(myReq, path);
    }

}
