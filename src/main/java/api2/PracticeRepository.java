/*
 * Sends a student's practice traffic to the backend over Volley and reports every outcome by
 * posting an event on the default EventBus. Each request builds a path and a query map, turns them
 * into a full URL through BaseRepository helpers, wraps it in a GsonRequest or JsonRequest with
 * success and error listeners, and queues it on VolleyModule; most requests also drive a
 * LoadingInterface around the call. Answers go through saveResponse into the process-wide
 * QuestionResponseStore and are pushed to the server by syncResponses. Fetching practice questions
 * chains a second request that marks bookmarked questions before the question event is posted.
 */
package api2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dornerio.tbapp.models.events.EventGsonBookmarkQuestions;
import com.dornerio.tbapp.models.events.EventGsonChaptersResponse;
import com.dornerio.tbapp.models.events.EventGsonLikeDislikePostResponse;
import com.dornerio.tbapp.models.events.EventGsonPracticeBookmarkChapters;
import com.dornerio.tbapp.models.events.EventGsonPracticeResponses;
import com.dornerio.tbapp.models.events.EventGsonPracticeStatsResponse;
import com.dornerio.tbapp.models.events.EventGsonQuestions;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.events.reported_questions.EventGsonGetQidsLikeDislikeResponse;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.QuestionResponse;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestion;
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData;
import com.dornerio.tbapp.resource_module.R;

import com.dornerio.tbapp.base.utils.ToastUtils;
import app.service.ServiceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

/**
 * All requests share the student id and error-logging flag given at construction; the sync session
 * flag is per instance.
 */
public class PracticeRepository extends BaseRepository {
    /**
     * Used as the sid stamped on every saved response and as a path segment of the vault URLs.
     */
    private String studentId;
    /**
     * Sent as the startSession query value; true for the first sync of this instance and false
     * after any sync the server accepts.
     */
    private boolean sessionStarted = true;
    /**
     * When false, network errors during sync and vault fetches end the loader and post their event
     * but show no toast and skip getErrorMessage.
     */
    private boolean logErrors;

    /**
     * Defaults logErrors to true, so sync and vault failures are toasted and reported.
     */
    public PracticeRepository(String studentId) {
        this.studentId = studentId;
        this.logErrors = true;
    }

    public PracticeRepository(String studentId, boolean logErrors) {
        this.studentId = studentId;
        this.logErrors = logErrors;
    }

    /**
     * Bumps the shared store's version on every failed sync and toasts only when the new version
     * is a multiple of 5, e.g. a change from 9 to 10 shows the toast while 10 to 11 stays silent,
     * so repeated failures do not flood the screen.
     */
    private void maybeShowSyncError(Context context) {
        QuestionResponseStore store = QuestionResponseStore.getInstance();
        store.incrementVersion();
        if (store.getVersion() % 5 == 0) {
            ToastUtils.showToast(context, context.getString(R.string.practice_we_have_been_unable_to_sync));
        }
    }

    /**
     * Runs as the success listener of fetchBookmarkedQuestions and flags each question whose id
     * appears in the saved-question list; when the response has no data or no list, the questions
     * are left unflagged.
     */
    private static void onBookmarkedLoaded(EventGsonQuestions gsonQuestions, SavedQuestion responseObj) {
        // Both levels are checked because the projected response may omit either one.
        if (responseObj.getData() != null && responseObj.getData().getSavedQuestions() != null) {
            ArrayList<String> bookmarkedQIds = new ArrayList<>();
            for (SavedQuestionListData savedQuestionListData : responseObj.getData().getSavedQuestions()) {
                bookmarkedQIds.add(savedQuestionListData.getQid());
            }
            // Reads gsonQuestions.data.questions without a null check; the only caller,
            // fetchPracticeQuestions, gets here only after a successful response with at least one
            // question.
            for (int i = 0; i < gsonQuestions.data.questions.size(); i++) {
                if (bookmarkedQIds.contains(gsonQuestions.data.questions.get(i)._id)) {
                    gsonQuestions.data.questions.get(i).isBookmarked = true;
                }
            }
        }

        // Posted whether or not anything was flagged, since this is the event
        // fetchPracticeQuestions held back while bookmarks loaded.
        EventBus.getDefault().post(gsonQuestions);
    }

    /**
     * Builds the error message for the saved-question path, then still posts the held questions so
     * subscribers receive them without bookmark flags instead of nothing.
     */
    private void onBookmarkedError(Context context, EventGsonQuestions gsonQuestions, VolleyError volleyError) {
        String url = "/saved-question-details";
        buildErrorMessage(context, url, volleyError, true, false);
        EventBus.getDefault().post(gsonQuestions);
    }

    /**
     * Process-wide map of responses waiting to be synced, keyed by question id in saveResponse;
     * every PracticeRepository instance shares the one instance.
     */
    public static class QuestionResponseStore extends VersionedMap<QuestionResponse> {
        private static QuestionResponseStore instance;

        private QuestionResponseStore() {}

        /**
         * Creates the instance lazily on first call and returns that same object afterwards.
         */
        public static QuestionResponseStore getInstance() {
            if (instance == null) {
                instance = new QuestionResponseStore();
            }
            return instance;
        }
    }

    /**
     * Posts every response in responseMap as one JSON array to the chapter's responses path, e.g.
     * courseId "c1" and chapterId "ch2" give "/practice/c1/ch2/responses" with startSession set
     * from sessionStarted. The caller passes a copy of the store, so the store can change while
     * the request is in flight.
     */
    private void syncResponses(Context context, String courseId, String chapterId,
                               HashMap<String, QuestionResponse> responseMap, LoadingInterface loadingInterface) {
        // The map values are copied into a list because the JSON body is built from that list.
        Collection<QuestionResponse> collection = responseMap.values();
        ArrayList<QuestionResponse> questionResponses = new ArrayList<>(collection);


        final String url = "/practice/" + courseId + "/" + chapterId + "/responses";

        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("startSession", "" + sessionStarted);

        String fullURL = buildLocalizedUrl(url, queryParams);
        loadingInterface.startLoading(context.getString(R.string.practice_syncing_responses));
        // Serialized through the app's shared service so the body matches the request class's JSON
        // handling.
        String body = ServiceProvider.INSTANCE.getService().toJson(questionResponses);

        // Unlike the GET-style requests below, this JsonRequest carries a body and uses request
        // code 1.
        JsonRequest<EventSuccessSimpleGson> gsonRequest =
                new JsonRequest<>(1,
                        fullURL,
                        EventSuccessSimpleGson.class,
                        body,
                        new Response.Listener<EventSuccessSimpleGson>() {
                            @Override
                            public void onResponse(EventSuccessSimpleGson response) {
                                loadingInterface.endLoading();
                                if (response.success) {
                                    QuestionResponseStore store = QuestionResponseStore.getInstance();
                                    // The responses the server accepted are taken out of the shared
                                    // store (putAll removes each one still saved unchanged), and then
                                    // whatever the store still holds is synced again below; this loop
                                    // stops only when the store is empty.
                                    store.putAll(responseMap);
                                    // Cleared only after an accepted batch, so a failed first sync
                                    // is retried with startSession still true.
                                    sessionStarted = false;
                                    // sync whatever is still pending
                                    if (!store.isEmpty()) {
                                        syncResponses(context, courseId, chapterId, store.copy(), loadingInterface);
                                    }
                                } else {
                                    // The server answered but refused the batch; the responses
                                    // stay in the store and go out again with the copy taken by
                                    // the next saveResponse.
                                    maybeShowSyncError(context);

                                    // The cast requires the Context passed in to be an Activity.
                                    ToastUtils.showError((Activity) context,
                                            context.getString(R.string.practice_couldnt_sync_responses)
                                                    + response.message);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loadingInterface.endLoading();
                                // Network failures also count toward the every-fifth-failure
                                // toast, even when logErrors suppresses the message below.
                                maybeShowSyncError(context);
                                // A null error or one with an empty message only ends the loader
                                // and bumps the failure count.
                                if (logErrors && error != null && !TextUtils.isEmpty(error.getMessage())) {
                                    ToastUtils.showError((Activity) context,
                                            context.getString(R.string.practice_couldnt_sync_responses)
                                                    + error.getMessage());

                                    getErrorMessage(context, url, error, true);
                                }
                            }
                        });

        // Uses the retryPolicy field from BaseRepository rather than the 15-second, no-retry
        // policy built by the other requests.
        gsonRequest.setRetryPolicy(retryPolicy);

        VolleyModule.instance.addToQueue(gsonRequest, url);
    }

    /**
     * Every caller in this class passes null as the first list, so the result is the second list
     * joined by commas, e.g. ["q1","q2","q3"] gives "q1,q2,q3"; null or empty lists give an empty
     * string.
     */
    private String joinQids(ArrayList<QuestionResponse> qids, ArrayList<String> qids2) {
        String joinedQids = "";
        if (qids != null)
            for (int i = 0; i < qids.size(); i++) {
                joinedQids += (i == 0) ? qids.get(i).qid : "," + qids.get(i).qid;
            }

        if (qids2 != null)
            for (int i = 0; i < qids2.size(); i++) {
                joinedQids += (i == 0) ? qids2.get(i) : "," + qids2.get(i);
            }

        return joinedQids;
    }

    /**
     * Loads up to 20 stored responses for one chapter and posts the result, successful or not, as
     * an EventGsonPracticeResponses.
     */
    public void fetchResponses(final Context context, String courseId,
                               String chapterId, final LoadingInterface loadingInterface) {
        final String url = "/practice/" + courseId + "/" + chapterId + "/responses";

        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("limit", "20");

        String fullURL = buildLocalizedUrl(url, queryParams);

        loadingInterface.startLoading(context.getString(R.string.practice_getting_responses));

        GsonRequest<EventGsonPracticeResponses> gsonRequest =
                new GsonRequest<>(0,
                        fullURL,
                        EventGsonPracticeResponses.class,
                        new Response.Listener<EventGsonPracticeResponses>() {
                            @Override
                            public void onResponse(EventGsonPracticeResponses response) {
                                loadingInterface.endLoading();
                                // A failed body still reaches subscribers after the toast, so they
                                // must check success themselves.
                                if (!response.success) {
                                    ToastUtils.showError(context, response.message);
                                }
                                EventBus.getDefault().post(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                loadingInterface.endLoading();
                                // getErrorMessage both reports the failure and returns the text
                                // carried by the failure event.
                                String errorMsg = getErrorMessage(context, url, volleyError, true);

                                EventBus.getDefault().post(new EventGsonPracticeResponses(false, errorMsg));
                            }
                        });


        // A local policy with a 15-second timeout, zero retries and a backoff multiplier of 1; it
        // shadows any inherited retryPolicy field.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 0,
                1.0f);
        gsonRequest.setRetryPolicy(retryPolicy);

        VolleyModule.instance.addToQueue(gsonRequest, url);
    }

    /**
     * Asks which of qIds the student has saved, with no loader of its own; gsonQuestions is
     * mutated and posted by whichever listener runs, so exactly one event follows each call.
     */
    public void fetchBookmarkedQuestions(final Context context, final ArrayList<String> qIds,
                                         EventGsonQuestions gsonQuestions) {
        final String url = "/saved-question-details";
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("qIds", joinQids(null, qIds));
            // The projection limits the response to the qid of each saved question, which is all
            // onBookmarkedLoaded reads.
            put("__projection", "{\"savedQuestions\": {\"qid\": 1}}");
        }};
        // Built with buildV2Url, unlike the other requests here, which use buildLocalizedUrl or
        // buildUrl.
        String fullURL = buildV2Url(url, params);

        GsonRequest<SavedQuestion> gsonRequest =
                new GsonRequest<>(0,
                        fullURL,
                        SavedQuestion.class,
                        responseObj -> onBookmarkedLoaded(gsonQuestions, responseObj),
                        volleyError -> onBookmarkedError(context, gsonQuestions, volleyError));


        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0,
                1.0f));

        VolleyModule.instance.addToQueue(gsonRequest, url);
    }


    /**
     * Sends a vote value for one question, along with the test language, using request code 7 and
     * no loader.
     */
    public void voteQuestion(final Context context, final String questionId, final String value, final String testLang) {
        final String url = "/up-vote/question/" + questionId;
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("vote", value);
            put("testLang", testLang);
        }};
        String fullURL = buildLocalizedUrl(url, params);


        GsonRequest<EventGsonLikeDislikePostResponse> gsonRequest =
                new GsonRequest<>(7,
                        fullURL,
                        EventGsonLikeDislikePostResponse.class,
                        new Response.Listener<EventGsonLikeDislikePostResponse>() {
                            @Override
                            public void onResponse(EventGsonLikeDislikePostResponse response) {
                                // The toast needs an Activity context, while the event is posted
                                // either way.
                                if (!response.success) {
                                    ToastUtils.showError((Activity) context, response.message);
                                }
                                // The server response is stamped with the vote sent and the
                                // question id so subscribers can tell which question and state it
                                // belongs to.
                                response.state = value;
                                response.questionId = questionId;
                                EventBus.getDefault().post(response);

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                String errorMsg = getErrorMessage(context, url, volleyError, true);
                                // The failure is posted as a failed EventGsonPracticeStatsResponse
                                // carrying the error message.
                                EventBus.getDefault().post(new EventGsonPracticeStatsResponse(false, errorMsg));
                            }
                        });


        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0,
                1.0f));

        VolleyModule.instance.addToQueue(gsonRequest, url);

    }

    /**
     * Stores one answer in the shared store and syncs the whole store; an answer with time below 1
     * and neither mo text nor an mmo value is dropped without storing or syncing anything.
     */
    public void saveResponse(Context context, String courseId, String chapterId,
                             QuestionResponse questionResponse) {
        if (questionResponse.time < 1) {
            if (TextUtils.isEmpty(questionResponse.mo) && questionResponse.mmo == null) {
                return;
            } else {
                // An answer with content but no measured time is counted as 1, e.g. time 0 with a
                // non-empty mo is saved with time 1.
                questionResponse.time = 1;
            }
        }
        questionResponse.sid = studentId;
        questionResponse.setClient();
        // Keyed by qid, so answering the same question again replaces the pending entry rather
        // than adding a second one.
        QuestionResponseStore.getInstance().put(questionResponse.qid, questionResponse);


        // The copy includes answers left over from earlier failed syncs, so each save retries them
        // too; the empty LoadingInterface keeps background syncing invisible.
        syncResponses(context, courseId, chapterId,
                QuestionResponseStore.getInstance().copy(), new LoadingInterface() {
                    @Override
                    public void show() {

                    }

                    @Override
                    public void setMessage(String s) {

                    }

                    @Override
                    public void startLoading(String s) {

                    }

                    @Override
                    public void endLoading() {

                    }
                });
    }

    /**
     * Lists the chapters that hold the student's saved practice questions for a course and posts
     * the response as received, with no toast on a failed body.
     */
    public void fetchBookmarkChapters(final Context context, String courseId,
                                      final LoadingInterface loadingInterface) {
        // The student id from construction forms part of the path.
        final String url = "/students/" + studentId + "/vault/chapters";
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", "0");
        params.put("courseId", courseId);
        params.put("type", "practiceQuestion");

        String fullURL = buildLocalizedUrl(url, params);

        loadingInterface.startLoading(context.getString(R.string.practice_getting_bookmarks));
        GsonRequest<EventGsonPracticeBookmarkChapters> gsonRequest =
                new GsonRequest<>(0,
                        fullURL,
                        EventGsonPracticeBookmarkChapters.class,
                        new Response.Listener<EventGsonPracticeBookmarkChapters>() {
                            @Override
                            public void onResponse(EventGsonPracticeBookmarkChapters response) {
                                loadingInterface.endLoading();
                                EventBus.getDefault().post(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                loadingInterface.endLoading();
                                String errorMsg = getErrorMessage(context, url, volleyError, true);
                                EventBus.getDefault().post(new EventGsonPracticeBookmarkChapters(false, errorMsg));
                            }
                        });


        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0,
                1.0f));

        VolleyModule.instance.addToQueue(gsonRequest, url);
    }

    /**
     * Pages through the student's saved practice questions, optionally within one chapter, passing
     * skip and limit straight through along with the available question ids joined by commas.
     */
    public void fetchVaultQuestions(final Context context, String chapterId, final int skip,
                                    int limit, ArrayList<String> availableQIds,
                                    final LoadingInterface loadingInterface) {
        final String url = "/students/" + studentId + "/vault";
        HashMap<String, String> params = new HashMap<>();
        // An empty or null chapterId leaves the filter off, so the request spans all chapters.
        if (!TextUtils.isEmpty(chapterId)) {
            params.put("chapterId", chapterId);
        }
        params.put("type", "practiceQuestion");
        params.put("skip", "" + skip);
        params.put("limit", "" + limit);
        params.put("availableQids", joinQids(null, availableQIds));

        String fullURL = buildLocalizedUrl(url, params);

        loadingInterface.startLoading(context.getString(R.string.practice_getting_bookmarks));

        GsonRequest<EventGsonBookmarkQuestions> gsonRequest =
                new GsonRequest<>(0,
                        fullURL,
                        EventGsonBookmarkQuestions.class,
                        new Response.Listener<EventGsonBookmarkQuestions>() {
                            @Override
                            public void onResponse(EventGsonBookmarkQuestions response) {
                                loadingInterface.endLoading();
                                // Every successful page is posted with id set to 0.
                                response.id = 0;
                                EventBus.getDefault().post(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                loadingInterface.endLoading();
                                // Errors with no message end the loader and post a failure event
                                // with an empty message, without error reporting.
                                if (volleyError == null || TextUtils.isEmpty(volleyError.getMessage())) {
                                    EventBus.getDefault().post(new EventGsonBookmarkQuestions(false, ""));
                                    return;
                                }
                                // Posted before the optional report, so subscribers see the
                                // failure whether or not logErrors is set.
                                EventBus.getDefault().post(new EventGsonBookmarkQuestions(false
                                        , volleyError.getMessage()));
                                if (logErrors) {
                                    getErrorMessage(context, url, volleyError, true);
                                }
                            }
                        });


        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0,
                1.0f));

        VolleyModule.instance.addToQueue(gsonRequest, url);
    }

    /**
     * Loads a course's practice chapters from a URL with no query parameters and posts the
     * response after toasting any failure message.
     */
    public void fetchChapters(final Context context, String courseId, final LoadingInterface loadingInterface) {
        final String url = "/practice/" + courseId + "/chapters";
        String fullURL = buildUrl(url);
        loadingInterface.startLoading(context.getString(R.string.practice_getting_chapters));

        GsonRequest<EventGsonChaptersResponse> gsonRequest =
                new GsonRequest<>(0,
                        fullURL,
                        EventGsonChaptersResponse.class,
                        new Response.Listener<EventGsonChaptersResponse>() {
                            @Override
                            public void onResponse(EventGsonChaptersResponse response) {
                                loadingInterface.endLoading();
                                if (!response.success) {
                                    ToastUtils.showError(context, response.message);
                                }
                                EventBus.getDefault().post(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                loadingInterface.endLoading();
                                String errorMsg = getErrorMessage(context, url, volleyError, true);
                                EventBus.getDefault().post(new EventGsonChaptersResponse(false, errorMsg));
                            }
                        });


        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0,
                1.0f));

        VolleyModule.instance.addToQueue(gsonRequest, url);
    }

    /**
     * Fetches the votes for a list of question ids, sent joined by commas, without any loader;
     * failed bodies are toasted and still posted.
     */
    public void fetchQidVotes(final Context context, final ArrayList<String> qids) {
        final String url = "/up-vote/get";

        HashMap<String, String> params = new HashMap<String, String>() {{
            put("qIds", joinQids(null, qids));
        }};

        String fullURL = buildLocalizedUrl(url, params);

        GsonRequest<EventGsonGetQidsLikeDislikeResponse> gsonRequest =
                new GsonRequest<>(0,
                        fullURL,
                        EventGsonGetQidsLikeDislikeResponse.class,
                        new Response.Listener<EventGsonGetQidsLikeDislikeResponse>() {
                            @Override
                            public void onResponse(EventGsonGetQidsLikeDislikeResponse response) {
                                if (!response.success) {
                                    ToastUtils.showError(context, response.message);
                                }
                                EventBus.getDefault().post(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                String errorMsg = getErrorMessage(context, url, volleyError, true);
                                EventBus.getDefault().post(
                                        new EventGsonGetQidsLikeDislikeResponse(false, errorMsg));
                            }
                        });


        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0,
                1.0f));

        VolleyModule.instance.addToQueue(gsonRequest, url);
    }

    /**
     * Loads practice statistics for a course; a failed body is toasted through an Activity cast
     * and still posted.
     */
    public void fetchAnalysis(final Context context, String courseId, final LoadingInterface loadingInterface) {
        final String url = "/practice/" + courseId + "/analysis";
        String fullURL = buildUrl(url);
        loadingInterface.startLoading(context.getString(R.string.loading_analysis));
        GsonRequest<EventGsonPracticeStatsResponse> gsonRequest =
                new GsonRequest<>(0,
                        fullURL,
                        EventGsonPracticeStatsResponse.class,
                        new Response.Listener<EventGsonPracticeStatsResponse>() {
                            @Override
                            public void onResponse(EventGsonPracticeStatsResponse response) {
                                loadingInterface.endLoading();

                                if (!response.success) {
                                    ToastUtils.showError((Activity) context, response.message);
                                }
                                EventBus.getDefault().post(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                loadingInterface.endLoading();

                                String errorMsg = getErrorMessage(context, url, volleyError, true);
                                EventBus.getDefault().post(new EventGsonPracticeStatsResponse(false, errorMsg));
                            }
                        });


        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0,
                1.0f));

        VolleyModule.instance.addToQueue(gsonRequest, url);
    }

    /**
     * Loads a page of 20 questions for a chapter starting at skip, cleans each question, and
     * routes a non-empty page through the bookmark lookup before it is posted.
     */
    public void fetchPracticeQuestions(final Context context, String courseId, String chapterId,
                                       final int skip, final LoadingInterface loadingInterface) {
        final String url = "/practice/" + courseId + "/" + chapterId + "/questions";
        HashMap<String, String> params = new HashMap<>();
        params.put("skip", "" + skip);
        params.put("limit", "20");

        String fullURL = buildLocalizedUrl(url, params);

        // Reuses the chapters loading message for this question fetch.
        loadingInterface.startLoading(context.getString(R.string.practice_getting_chapters));

        GsonRequest<EventGsonQuestions> gsonRequest =
                new GsonRequest<>(0,
                        fullURL,
                        EventGsonQuestions.class,
                        new Response.Listener<EventGsonQuestions>() {
                            @Override
                            public void onResponse(EventGsonQuestions response) {
                                loadingInterface.endLoading();
                                // Stamped with the requested offset so subscribers can place the
                                // page, since the response alone may not carry it.
                                response.skip = skip;
                                ArrayList<String> qids = new ArrayList<>();

                                if (response.success) {
                                    // Each question's id is collected before validateAndStripAll
                                    // runs on it, and those ids drive the bookmark lookup.
                                    for (Questions.Question question : response.data.questions) {
                                        qids.add(question._id);
                                        question.validateAndStripAll();
                                    }
                                } else {
                                    ToastUtils.showError(context, response.message);
                                }

                                // A non-empty page is posted later by fetchBookmarkedQuestions
                                // after bookmark flags are set; a failed or empty response is
                                // posted straight away.
                                if (!qids.isEmpty()) {
                                    fetchBookmarkedQuestions(context, qids, response);
                                } else {
                                    EventBus.getDefault().post(response);
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                loadingInterface.endLoading();
                                String errorMsg = getErrorMessage(context, url, volleyError, true);
                                // The failure event carries the message returned by
                                // getErrorMessage and skips the bookmark lookup.
                                EventBus.getDefault().post(new EventGsonQuestions(false, errorMsg));
                            }
                        });


        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0,
                1.0f));

        VolleyModule.instance.addToQueue(gsonRequest, url);
    }
}
