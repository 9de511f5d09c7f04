/*
 * Lists blog posts for the news tab, with pull-to-refresh, endless scrolling and a launcher banner
 * that slides in from the bottom. onCreateView binds the views and constructs a
 * NewsPresenterFactory. The presenter that arrives in setPresenter is started at once and later
 * stopped in onDestroyView. The first showPosts builds the adapter and scroll listener. Later
 * calls append posts, or replace them when a pull-to-refresh is running. List clicks reach
 * openBlogPost, which forwards them to the presenter, and openBlogPostActivity opens the post
 * screen.
 */
package com.dornerio.tbapp.android.current_affairs.ca_news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.TextBuffer;
import app.analytics.events.CaNewsPopupImpressionEvent;
import app.analytics.events.CaNewsReadEvent;
import app.analytics.events.ScreenViewEvent;
import blog.BlogTitleCache;
import app.extensions.EndlessScrollListener;
import app.share.CommonUtils;
import util.Pair2;

import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.analytics.analytics_events.attributes.CANewsReadAttributes;
import com.dornerio.tbapp.android.blog.BlogPostActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.base.BaseUiModule;
import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.resource_module.R;

import currentaffairs.AppDataSource;
import news.NewsListAdapter;
import news.NewsListView;
import news.NewsPresenter;
import news.NewsPresenterFactory;
import news.NewsView;

public class NewsFragment extends BaseFragment implements NewsView, NewsListView {

    NewsPresenter presenter;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    View errorView;
    View noNetworkView;
    View noQuizView;
    View progressView;
    ConstraintLayout launcherView;
    TextView clickHereView;
    ImageView closeView;

    /**
     * Null until the first showPosts; that null check decides whether showPosts sets the list up
     * or adds to it.
     */
    private NewsListAdapter adapter;

    /**
     * Records an impression for the "News" popup each time the view is created.
     */
    private void trackScreenView() {
        TextBuffer buffer = new TextBuffer();
        buffer.setText("News");

        CaNewsPopupImpressionEvent event = new CaNewsPopupImpressionEvent(buffer);
        AnalyticsTracker.track(event, getContext());
    }

    /**
     * The read event goes through BaseUiModule's select channel, paired with the context, rather
     * than through AnalyticsTracker.
     */
    private void showReadPopup(View view) {
        CANewsReadAttributes data = new CANewsReadAttributes();
        data.setScreen("News");
        data.setModule("Popup");
        BaseUiModule.INSTANCE.emitSelectChannel(new Pair2<>(getContext(), new CaNewsReadEvent(data)));
    }

    @Override
    public void showProgress(boolean shouldShow) {
        progressView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        noQuizView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDataUpdated(String tag) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPosts(BlogPost[] posts) {
        recyclerView.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new NewsListAdapter(getContext(), this, posts);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            final EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Passes the index of the last loaded item; with 20 posts loaded, the
                    // presenter is asked for 19.
                    presenter.loadPage(totalItemsCount - 1);
                }
            };

            recyclerView.setOnScrollListener(scrollListener);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            // Old posts are cleared only while a pull-to-refresh is active, so a refresh replaces
            // the list while a scroll-triggered page is appended.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
                adapter.clearData();
            }
            adapter.addData(posts);
        }
    }

    @Override
    public void openBlogPostActivity(EventOpenBlogPostActivity data) {
        String title = "";
        // Uses the cached title for the post's ttid when it is non-empty and otherwise the post's
        // own title; data.post.title is still passed separately as the plain title.
        if (!TextUtils.isEmpty(BlogTitleCache.titles.get(data.post.ttid)))
            title = BlogTitleCache.titles.get(data.post.ttid);
        else
            title = data.post.title;
        // Word count and date are turned into strings by concatenation, and the field after them
        // is always "0".
        BlogPostActivity.start(getContext(), data.post.id, data.post.title, data.post.getCategoryId(), data.post.content, "" + data.post.word_count, "" + data.post.date, "0", data.post.ttid, title,data.post.slug);
    }

    @Override
    public void showError(String error) {
        CommonUtils.showErrorMessage(getContext(), error);
    }

    @Override
    public void setPresenter(NewsPresenter presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void openBlogPost(BlogPost post) {
        presenter.onPostClicked(post);
    }

    /**
     * Sets the slide animation before the visibility change so the change is animated.
     */
    public void animateView(View v, boolean show) {
        if (show) {
            v.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom));
            v.setVisibility(View.VISIBLE);
        } else {
            v.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom));
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_news, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(com.dornerio.tbapp.R.id.blog_list);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(com.dornerio.tbapp.R.id.blog_list_pull_to_refresh);
        errorView = rootView.findViewById(com.dornerio.tbapp.R.id.empty_state_error_container);
        noNetworkView = rootView.findViewById(com.dornerio.tbapp.R.id.empty_state_no_network_container);
        noQuizView = rootView.findViewById(com.dornerio.tbapp.R.id.empty_state_no_quiz_container);
        progressView = rootView.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        launcherView = (ConstraintLayout) rootView.findViewById(com.dornerio.tbapp.R.id.ca_news_launcher_cl);
        clickHereView = (TextView) rootView.findViewById(com.dornerio.tbapp.R.id.click_here_tv);
        closeView = (ImageView) rootView.findViewById(com.dornerio.tbapp.R.id.close_iv);
        // Constructed only for its effect; nothing keeps a reference to it here.
        new NewsPresenterFactory(getContext(), this, new AppDataSource(getContext()));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts the presenter. showPosts then sees isRefreshing, stops the
                // spinner and clears the old posts before adding the new ones.
                presenter.start();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateView(launcherView, false);
            }
        });

        clickHereView.setOnClickListener(view -> {
            showReadPopup(view);
        });

        trackScreenView();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The presenter can still be null if setPresenter was never called.
        if (presenter != null) {
            presenter.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the banner reappears even after the user closed it.
        animateView(launcherView, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            ScreenViewEvent event = new ScreenViewEvent("GK & Current Affairs");
            AnalyticsTracker.trackScreen(event, getActivity());
        }
    }

    @Override
    public void showArticleSaved() {
        CommonUtils.showToastShort(getContext(), getResources().getString(R.string.article_saved));
    }

}
