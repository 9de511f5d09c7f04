/*
 * Builds blog API request addresses and queues Volley GET requests for post pages, single posts,
 * tagged posts, event details and full post content. Each loader fills a parameter map with a type
 * code and its own query values, turns it into a URL with buildLocalizedUrl, and hands the request
 * to VolleyModule tagged with the API path. Results and errors go out as EventBus events instead
 * of return values, so a screen must be registered with EventBus to see them. When a
 * LoadingInterface is given, startLoading runs before queuing and endLoading runs on both success
 * and error.
 */
package api2;

import android.content.Context;
import android.util.Log;

import com.dornerio.tbapp.models.events.EventGsonBlogEventData;
import com.dornerio.tbapp.models.events.EventGsonBlogPosts;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.resource_module.R;

import java.util.HashMap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import de.greenrobot.event.EventBus;

import app.goal.state.BlogDataStore;

public class BlogClient extends BaseRepository {
  @Override
  protected String buildLocalizedUrl(String path, HashMap<String, String> map) {
    // The path is always followed by '?', so a null or empty map leaves the URL ending in a bare
    // '?'; otherwise NetworkUtils.encodeParams appends the encoded pairs.
    String URL = "https://portal.example/blog" + path + "?";
    if (map != null && map.size() > 0) {
      URL += NetworkUtils.encodeParams(map);
    }
    return URL;
  }

  /**
   * Requests one page of posts by offset: skip 20 with limit 10 sends skip=20 and limit=10 beside
   * type=2, in whatever order the HashMap iterates. A null result is dropped without any event.
   * Any other result is marked page 0 before posting, which tells it apart from fetchPosts results
   * marked page 1.
   */
  public void loadPostsPage(
      final Context context,
      int skip,
      int limit,
      final LoadingInterface loading
          ) {
    HashMap<String, String> params = new HashMap<>();
    params.put("type", "2");
    params.put("skip", skip + "");
    params.put("limit", limit + "");
    final String path = getApiPath();
    String URL = buildLocalizedUrl(path, params);

    if (loading != null) {
      loading.startLoading(context.getString(R.string.loading));
    }
    Request<?> request = new GsonRequest<EventGsonBlogPosts>(
        Request.Method.GET,
        URL,
        EventGsonBlogPosts.class,
        new Response.Listener<EventGsonBlogPosts>() {
          @Override
          public void onResponse(EventGsonBlogPosts result) {
            if (loading != null) {
              loading.endLoading();
            }
            if (result == null) {
              return;
            }
            result.page = 0;
            EventBus.getDefault().post(result);
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError e) {
            if (loading != null) {
              loading.endLoading();
            }
            // A failure is posted as an EventGsonBlogPosts built with false and the message, so
            // subscribers get an event of the same type on both outcomes.
            String err = buildErrorMessage(context, path, e, true, false);
            EventBus.getDefault().post(new EventGsonBlogPosts(false, err));
          }
        });
    // Gives a 40000 ms timeout (5000 * 8) and one retry. Volley adds timeout times multiplier on
    // each retry, so with a multiplier of 1 the retry waits 80000 ms.
    request.setRetryPolicy(new DefaultRetryPolicy(
        5000 * 8,
        1,
        1f
    ));
    VolleyModule.instance.addToQueue(request, path);
  }

  /**
   * Success listener for loadEventDetail, passed as a method reference; it posts the parsed event
   * data unchanged.
   */
  private static void postEvent(EventGsonBlogEventData blogEventData) {
    EventBus.getDefault().post(blogEventData);
  }

  /**
   * Error listener for loadEventDetail: the message is only logged, so subscribers get no event
   * when the detail request fails.
   */
  private void logEventError(Context context, String path, VolleyError e) {
    String err = buildErrorMessage(context, path, e, true, false);
    Log.e("EventGsonBlogEventData", err);
  }

  /**
   * Fetches event details with type 3 and ga_attr=1. It takes no loading callbacks and uses the
   * retryPolicy field, not the custom policy of the page loader.
   */
  public void loadEventDetail(final Context context, String id) {
    HashMap<String, String> params = new HashMap<>();
    params.put("type", "3");
    params.put("id", id);
    params.put("ga_attr", "1");
    final String path = getApiPath();
    String URL = buildLocalizedUrl(path, params);

    Request<?> request = new GsonRequest<EventGsonBlogEventData>(
        Request.Method.GET,
        URL,
        EventGsonBlogEventData.class,
        BlogClient::postEvent,
        error -> this.logEventError(context, path, error));

    request.setRetryPolicy(retryPolicy);
    VolleyModule.instance.addToQueue(request, path);
  }

  /**
   * Sends the caller's map unchanged; loadPostById and loadPostByUrl both come through here. On
   * success the result is posted with no null check and no page mark.
   */
  public void loadPostList(
      final Context context,
      HashMap<String, String> params,
      final LoadingInterface loading
          ) {
    final String path = getApiPath();
    String URL = buildLocalizedUrl(path, params);

    if (loading != null) {
      loading.startLoading(context.getString(R.string.loading));
    }
    Request<?> request = new GsonRequest<EventGsonBlogPosts>(
        Request.Method.GET,
        URL,
        EventGsonBlogPosts.class,
        new Response.Listener<EventGsonBlogPosts>() {
          @Override
          public void onResponse(EventGsonBlogPosts result) {
            if (loading != null) {
              loading.endLoading();
            }
            EventBus.getDefault().post(result);
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(final VolleyError e) {
            if (loading != null) {
              loading.endLoading();
            }
            String err = buildErrorMessage(context, path, e, true, false);
            EventBus.getDefault().post(new EventGsonBlogPosts(false, err));
          }
        });
    request.setRetryPolicy(retryPolicy);
    VolleyModule.instance.addToQueue(request, path);
  }

  /**
   * Same type 2 query as a post list, narrowed by post_id; results arrive through the events of
   * loadPostList.
   */
  public void loadPostById(final Context context, String id, final LoadingInterface loading) {
    HashMap<String, String> params = new HashMap<>();
    params.put("type", "2");
    params.put("post_id", id);
    loadPostList(context, params, loading);
  }

  public void loadPostByUrl(final Context context, String postUrl, final LoadingInterface loading) {
    HashMap<String, String> params = new HashMap<>();
    params.put("type", "2");
    params.put("post_url", postUrl);
    loadPostList(context, params, loading);
  }

  /**
   * Returns the type 3 URL for an id without sending anything. loadPostContent uses it, so the
   * content request has no ga_attr, unlike loadEventDetail.
   */
  public String buildPostUrl(String id) {
    HashMap<String, String> params = new HashMap<>();
    params.put("type", "3");
    params.put("id", id);
    return buildLocalizedUrl(getApiPath(), params);
  }

  /**
   * Works like loadPostList but marks a non-null result as page 1 before posting; a null result is
   * still posted.
   */
  private void fetchPosts(
      final Context context,
      HashMap<String, String> params,
      final LoadingInterface loading
          ) {
    final String path = getApiPath();
    String URL = buildLocalizedUrl(path, params);

    if (loading != null) {
      loading.startLoading(context.getString(R.string.loading));
    }
    Request<?> request = new GsonRequest<EventGsonBlogPosts>(
        Request.Method.GET,
        URL,
        EventGsonBlogPosts.class,
        new Response.Listener<EventGsonBlogPosts>() {
          @Override
          public void onResponse(EventGsonBlogPosts result) {
            if (loading != null) {
              loading.endLoading();
            }
            if (result != null) {
              result.page = 1;
            }
            EventBus.getDefault().post(result);
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError e) {
            if (loading != null) {
              loading.endLoading();
            }
            String err = buildErrorMessage(context, path, e, true, false);
            EventBus.getDefault().post(new EventGsonBlogPosts(false, err));
          }
        });
    request.setRetryPolicy(retryPolicy);
    VolleyModule.instance.addToQueue(request, path);
  }

  public void loadPostsByTags(
      final Context context,
      String[] tags,
      int skip,
      int limit,
      final LoadingInterface loading
          ) {
    HashMap<String, String> params = new HashMap<>();
    // Null or empty tags return before any loading callback or request, so no event is posted.
    if (tags == null || tags.length == 0) {
      return;
    }
    String joined = "";
    // Each tag gets a leading comma and the first comma is cut off: {"a", "b"} gives ",a,b" and
    // then "a,b".
    for (String tag: tags) {
      joined += "," + tag;
    }
    joined = joined.substring(1);
    String tag = joined;
    params.put("type", "2");
    params.put("ttid", tag);
    params.put("skip", "" + skip);
    params.put("limit", "" + limit);
    fetchPosts(context, params, loading);
  }

  /**
   * Downloads the full content of a post as plain text, stores it in blogPost.completeContent,
   * then saves it locally or uploads it. The queue tag is the API path plus the post id, while the
   * other loaders tag by path alone.
   */
  public void loadPostContent(
      final Context context,
      final BlogPost blogPost,
      final String userId,
      final boolean alreadyCached,
      final boolean saveToAceStore
          ) {

    final String id = blogPost.id;
    final String path = getApiPath() + id;
    String URL = buildPostUrl(id);

    Request<String> request = new StringRequest(
        URL,
        new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        BlogDataStore dataStore = new BlogDataStore(context);
        String[] ids = dataStore.getIds();
        // Past 200 stored posts, drop the first stored one before saving another
        if (ids.length > 200) {
          // The loop breaks on the first id the store still reports, so at most one stored post is
          // removed per response. The count is trimmed one post at a time, not cut back to 200 at
          // once.
          for (int i = 0; i < ids.length; i++) {
            if (dataStore.containsId(ids[i])) {
              dataStore.removeId(ids[i]);
              break;
            }
          }
        }
        blogPost.completeContent = response;
        // Saving locally and posting the id happen only when saveToAceStore and alreadyCached are
        // both false. With alreadyCached true the post goes to VaultApi instead, with
        // saveToAceStore passed along. With only saveToAceStore true, the content is set on the
        // post and nothing else happens.
        if (!saveToAceStore && !alreadyCached) {
          dataStore.saveBlogPost(blogPost);
          EventBus.getDefault().post(blogPost.id);
        }
        if (alreadyCached) {
          new VaultApi().uploadBlogPosts(context, userId,
              new BlogPost[]{blogPost}, true, saveToAceStore);
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError e) {
        // The result of getErrorMessage is discarded, so a failed content download posts no event.
        getErrorMessage(context, path, e, true);
      }
    });
    request.setRetryPolicy(retryPolicy);
    VolleyModule.instance.addToQueue(request, path);
  }

  private String getApiPath() {
    return "/mobile_blog_api.php";
  }
}
