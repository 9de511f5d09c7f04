/*
 * Wraps the student vault endpoints of the v2 API. Each public method builds a path under
 * /students/{studentId}/vault and a parameter map, turns them into a URL with buildV2Url, wraps it
 * in a Volley request using the shared retryPolicy, and queues it on VolleyModule under that path.
 * Results arrive asynchronously in the listeners, which publish response objects on the default
 * EventBus instead of returning them. The blog post callbacks also write to a BlogDataStore, and
 * uploadBlogPosts decides whether a batch goes to the upload request or the delete request.
 */
package api2;

import android.content.Context;

import com.dornerio.tbapp.models.events.EventBlogQuestions;
import com.dornerio.tbapp.models.events.EventReportedQuestions;
import com.dornerio.tbapp.models.events.EventSyncBlogPosts;
import com.dornerio.tbapp.models.events.reported_questions.EventReportedQuestionsList;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.models.misc.BlogPostMetaData;

import java.util.ArrayList;
import java.util.HashMap;

import app.service.ServiceProvider;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.goal.state.BlogDataStore;

import de.greenrobot.event.EventBus;

/**
 * Every method returns as soon as its request is queued, so callers must subscribe on EventBus to
 * see results.
 */
public class VaultApi extends BaseRepository {

    /**
     * Created lazily by the first callback that needs it, using that callback's context, and then
     * reused by later callbacks on this instance.
     */
    private BlogDataStore vaultStore;
    /**
     * Only the two reported-question fetches check this flag; delete and upload failures are
     * always reported.
     */
    private boolean reportErrors;

    public VaultApi(boolean reportErrors) {
        this.reportErrors = reportErrors;
    }

    /**
     * Pages through the vault's blog posts with skip and limit, sending the caller's known and
     * deleted post ids so the response can list posts to add and posts to remove.
     */
    public void syncBlogPosts(final Context context, String availablePids, String deletedPids, final String studentId, final int skip, int limit, final boolean silent) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "blogPost");
        params.put("availablePids", availablePids);
        params.put("deletedPids", deletedPids);
        // Numbers are sent as decimal strings, so skip 20 becomes "20".
        params.put("skip", skip + "");
        params.put("limit", limit + "");

        // With studentId "s1" the path is "/students/s1/vault"; the same string also tags the
        // queued request.
        final String endPoint = "/students/" + studentId + "/vault";
        final String url = buildV2Url(endPoint, params);

        // In Volley, method 0 is GET.
        Request<EventSyncBlogPosts> vaultBlogPostsRequest = new GsonRequest<>(
                0,
                url,
                EventSyncBlogPosts.class,
                new Response.Listener<EventSyncBlogPosts>() {
                    @Override
                    public void onResponse(EventSyncBlogPosts response) {
                        // A null, unsuccessful or data-less response changes nothing locally and
                        // posts no event.
                        if (response != null && response.success && response.data != null) {
                            if (vaultStore == null) vaultStore = new BlogDataStore(context);
                            // Runs once per successful response, before any post is loaded or
                            // deleted.
                            vaultStore.beginSync();

                            BlogPost[] postArray = response.data.vaultBlogPosts;

                            if (postArray != null && postArray.length > 0) {
                                for (BlogPost post : postArray) {
                                    // The flag is set before the post is handed to BlogClient, so
                                    // whatever it stores already carries synced = true.
                                    post.synced = true;
                                    new BlogClient().loadPostContent(context, post, studentId, false, false);
                                }
                            }

                            // Deletions come from the server's reply, not from the deletedPids
                            // argument sent in the request.
                            String[] deletedPidsArray = response.data.deletedPids;

                            if (deletedPidsArray != null && deletedPidsArray.length > 0) {
                                for (String pid : deletedPidsArray) {
                                    vaultStore.deletePost(pid);
                                }
                            }

                            // With silent true the store is still updated, but subscribers get no
                            // event.
                            if (!silent) EventBus.getDefault().post(response);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        vaultBlogPostsRequest.setRetryPolicy(retryPolicy);
        // The endpoint path is passed along with the request, so requests to the same student path
        // share that value.
        VolleyModule.INSTANCE.addToQueue(vaultBlogPostsRequest, endPoint);
    }

    /**
     * Fetches one page of reported questions from the same vault path as blog posts, selected by
     * type=reportedQuestion.
     */
    public void fetchReportedQuestions(final Context context, final String studentId, int skip, int limit) {
        final String endPoint = "/students/" + studentId + "/vault";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "reportedQuestion");
        params.put("skip", "" + skip);
        params.put("limit", "" + limit);

        String url = buildV2Url(endPoint, params);

        Request<EventReportedQuestions> vaultReportedQuestionsRequest = new GsonRequest<>(
                0,
                url,
                EventReportedQuestions.class,
                new Response.Listener<EventReportedQuestions>() {
                    @Override
                    public void onResponse(EventReportedQuestions response) {
                        // The response is posted without checking a success flag, so subscribers
                        // must check it themselves.
                        EventBus.getDefault().post(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // When reportErrors is false, a failure produces neither a message nor an
                        // event.
                        if (reportErrors) buildErrorMessage(context, endPoint, error, true, false);
                    }
                });

        vaultReportedQuestionsRequest.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(vaultReportedQuestionsRequest, endPoint);
    }

    /**
     * Requests only the question ids through the /vault/qids path, with no paging parameters.
     */
    public void fetchReportedQuestionList(final Context context, final String studentId) {
        final String endPoint = "/students/" + studentId + "/vault/qids";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "reportedQuestion");

        String url = buildV2Url(endPoint, params);

        Request<EventReportedQuestionsList> vaultReportedQuestionListRequest = new GsonRequest<>(
                0,
                url,
                EventReportedQuestionsList.class,
                new Response.Listener<EventReportedQuestionsList>() {
                    @Override
                    public void onResponse(EventReportedQuestionsList response) {
                        EventBus.getDefault().post(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (reportErrors) buildErrorMessage(context, endPoint, error, true, false);
                    }
                });

        vaultReportedQuestionListRequest.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(vaultReportedQuestionListRequest, endPoint);


    }

    /**
     * pids is the comma-separated form that is sent to the server, while postIds holds the same
     * ids as an array and is used only on failure to restore local state.
     */
    public void deleteBlogPosts(final Context context, String studentId, String pids, final String[] postIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "blogPost");
        params.put("pids", pids);

        final String endPoint = "/students/" + studentId + "/vault/delete";
        String url = buildV2Url(endPoint, params);

        // Method 1 is POST in Volley; the ids travel in the parameter map, not in a request body.
        Request<EventBlogQuestions> uploadBlogPostsRequest = new GsonRequest<>(
                1,
                url,
                EventBlogQuestions.class,
                new Response.Listener<EventBlogQuestions>() {
                    @Override
                    public void onResponse(EventBlogQuestions response) {
                        EventBus.getDefault().post(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This ignores reportErrors and always reports the failure.
                buildErrorMessage(context, endPoint, error, true, false);

                // Deletion failed on the server, so the local store keeps track of these posts again
                if (vaultStore == null) vaultStore = new BlogDataStore(context);
                vaultStore.markUnsynced(postIds);
            }
        });

        uploadBlogPostsRequest.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(uploadBlogPostsRequest, endPoint);
    }

    /**
     * postArray and posts are parallel arrays: entry i of each must describe the same post, and
     * posts must be at least as long as postArray.
     */
    public void uploadBlogPostsMultiple(final Context context, final String studentId, final BlogPostMetaData[] postArray, final BlogPost[] posts, boolean changePostTime) {
        final String endPoint = "/students/" + studentId + "/vault/multiple";

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "blogPost");

        String url = buildV2Url(endPoint, params);

        Request<EventBlogQuestions> uploadBlogPostsRequest = new JsonRequest<>(
                1,
                url,
                EventBlogQuestions.class,
                ServiceProvider.INSTANCE.getService().toJson(postArray, BlogPostMetaData[].class),
                new Response.Listener<EventBlogQuestions>() {
                    @Override
                    public void onResponse(EventBlogQuestions response) {
                        // On an unsuccessful reply nothing is marked synced and no event is
                        // posted.
                        if (response.success) {
                            if (vaultStore == null) vaultStore = new BlogDataStore(context);
                            for (int i = 0; i < postArray.length; i++) {
                                posts[i].synced = true;
                                vaultStore.updatePost(posts[i]);
                                // Each uploaded post id is posted as a String event right after
                                // its local update, before the response event at the end of the
                                // loop.
                                EventBus.getDefault().post(postArray[i].id);
                            }

                            EventBus.getDefault().post(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                buildErrorMessage(context, endPoint, error, true, false);
                // A freshly built EventBlogQuestions is posted so subscribers waiting on this
                // event type still receive something when the request fails.
                EventBus.getDefault().post(new EventBlogQuestions());
            }
        });

        uploadBlogPostsRequest.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(uploadBlogPostsRequest, endPoint);
    }

    /**
     * Same upload as uploadBlogPostsMultiple, but it builds the metadata from the list itself and
     * stores the posts with savePost.
     */
    public void uploadBlogPostList(final Context context, final String studentId, final ArrayList<BlogPost> posts) {
        final String endPoint = "/students/" + studentId + "/vault/multiple";

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "blogPost");

        BlogPostMetaData[] postArray = new BlogPostMetaData[posts.size()];

        for (int i = 0; i < posts.size(); i++) {
            // Every post is wrapped with the second argument true, the same value uploadBlogPosts
            // uses.
            postArray[i] = new BlogPostMetaData(posts.get(i), true);
        }

        String url = buildV2Url(endPoint, params);

        Request<EventBlogQuestions> uploadBlogPostsRequest = new JsonRequest<>(
                1,
                url,
                EventBlogQuestions.class,
                ServiceProvider.INSTANCE.getService().toJson(postArray, BlogPostMetaData[].class),
                new Response.Listener<EventBlogQuestions>() {
                    @Override
                    public void onResponse(EventBlogQuestions response) {
                        if (response.success) {
                            // This local store hides the vaultStore field, so this path neither
                            // creates nor reuses the shared instance.
                            BlogDataStore vaultStore = new BlogDataStore(context);

                            for (int i = 0; i < posts.size(); i++) {
                                // The list is captured by reference, so the caller's BlogPost
                                // objects are the ones marked synced.
                                posts.get(i).synced = true;
                                vaultStore.savePost(posts.get(i));
                            }

                            EventBus.getDefault().post(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                buildErrorMessage(context, endPoint, error, true, false);
                EventBus.getDefault().post(new EventBlogQuestions());
            }
        });

        uploadBlogPostsRequest.setRetryPolicy(retryPolicy);
        VolleyModule.INSTANCE.addToQueue(uploadBlogPostsRequest, endPoint);
    }

    /**
     * Routes a batch: changePostTime true uploads metadata for the posts, while false sends the
     * posts' ids to the delete request.
     */
    public void uploadBlogPosts(Context context, String studentId, BlogPost[] posts, boolean changePostTime, boolean isDeleted) {
        if (changePostTime) {
            BlogPostMetaData[] postArray = new BlogPostMetaData[posts.length];

            for (int i = 0; i < posts.length; i++) {
                postArray[i] = new BlogPostMetaData(posts[i], true);
            }

            // isDeleted is passed as the last argument, in the changePostTime position of
            // uploadBlogPostsMultiple.
            uploadBlogPostsMultiple(context, studentId, postArray, posts, isDeleted);
        } else {
            String postIdsCSV = "";
            String[] postsCSVArray = new String[posts.length];

            for (int i = 0; i < posts.length; i++) {
                // Ids "a", "b", "c" produce "a,b,c"; an empty array produces "" and still sends a
                // delete request.
                postIdsCSV += (i == 0 ? "" + posts[i].id : "," + posts[i].id);
                postsCSVArray[i] = posts[i].id;
            }

            deleteBlogPosts(context, studentId, postIdsCSV, postsCSVArray);
        }
    }

    /**
     * The no-argument form behaves like VaultApi(true).
     */
    public VaultApi() {
        reportErrors = true;
    }

}
