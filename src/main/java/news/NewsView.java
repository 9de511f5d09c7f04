package news;

import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity;
import com.dornerio.tbapp.models.misc.BlogPost;

/** The current-affairs news tab as its presenter drives it. */
public interface NewsView {
    void showProgress(boolean shouldShow);

    /** The shown posts changed in place (for example one was saved); [tag] names the change. */
    void onDataUpdated(String tag);

    /** The first page, or the next page of a paged load. */
    void showPosts(BlogPost[] posts);

    void openBlogPostActivity(EventOpenBlogPostActivity data);

    void showError(String error);

    void setPresenter(NewsPresenter presenter);

    void showArticleSaved();
}
