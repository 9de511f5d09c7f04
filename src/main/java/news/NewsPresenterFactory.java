package news;

import android.content.Context;

import currentaffairs.AppDataSource;

/** Builds the news tab's presenter and hands it to the view, which starts it. */
public class NewsPresenterFactory {
    public NewsPresenterFactory(Context context, NewsView view, AppDataSource dataSource) {
        view.setPresenter(new NewsPresenter(view, dataSource));
    }
}
