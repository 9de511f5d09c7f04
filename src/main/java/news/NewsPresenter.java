package news;

import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity;
import com.dornerio.tbapp.models.misc.BlogPost;

import api2.ResultCallback;
import currentaffairs.AppDataSource;

/**
 * Loads the current-affairs news tab: the first page on start (also on pull-to-refresh), further
 * pages as the list scrolls, and opens a tapped article.
 */
public class NewsPresenter {
    static final int PAGE_SIZE = 10;

    private final NewsView view;
    private final AppDataSource dataSource;

    NewsPresenter(NewsView view, AppDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    public void start() {
        view.showProgress(true);
        dataSource.fetchNews(0, PAGE_SIZE, callback);
    }

    /** The page of articles from position [skip] on. */
    public void loadPage(int skip) {
        dataSource.fetchNews(skip, PAGE_SIZE, callback);
    }

    public void onPostClicked(BlogPost post) {
        view.openBlogPostActivity(new EventOpenBlogPostActivity(post));
    }

    public void stop() {
        dataSource.cancel();
    }

    private final ResultCallback<BlogPost[]> callback = new ResultCallback<BlogPost[]>() {
        @Override
        public void onSuccess(BlogPost[] response) {
            view.showProgress(false);
            view.showPosts(response);
        }

        @Override
        public void onError(int responseCode, String error) {
            view.showProgress(false);
            view.showError(error);
        }
    };
}
