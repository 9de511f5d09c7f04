/*
 * Shows one tab of blog posts in a RecyclerView and picks its data source from the "position"
 * argument: 0 loads pages through BlogClient, 1 loads posts for the tags the user follows, and 2
 * shows saved posts synced through VaultApi. onCreate reads the position, onCreateView builds the
 * list, the pull-to-refresh control and the empty-state card, onActivityCreated creates the
 * BlogDataStore, and onResume starts the first load. Results come back as EventBus events, which
 * arrive only between onStart and onStop. The handlers share posts, postIds, adapter, loadingMore
 * and readMoreButton to update the list. setCardVisibility swaps the list for a tab-specific empty
 * card whenever there is nothing to show.
 */
package com.dornerio.tbapp.android.blog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.android.blog.category.BlogCategoryActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.models.events.EventGsonBlogPosts;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSyncBlogPosts;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.models.misc.LoadingInterface;

import java.util.ArrayList;
import java.util.Arrays;

import app.goal.state.AppPrefs;
import app.goal.state.BlogDataStore;

import api2.BlogClient;
import api2.VaultApi;

import eventbus.CrashEvent;
import de.greenrobot.event.EventBus;

import host.ActivityHost;

import bloglist.BlogsAdapter;
import app.blog.foryou.BlogForYouDialog;

import app.share.CommonUtils;

public class BlogListFragment extends BaseFragment {

    /**
     * Static, so it holds whatever the last instance to run onCreate stored: the three localized
     * titles in position order.
     */
    public static String[] tabTitles = {};
    /**
     * Tab index read from the "position" argument; it selects the loading path, the empty-card
     * text and which events change this list.
     */
    private int position;
    private RecyclerView recyclerView;
    private BlogDataStore dataSource;
    /**
     * Saved-tab posts, built by loadSavedPosts and changed by the sync handlers; the other tabs
     * feed the adapter straight from EventGsonBlogPosts.
     */
    private ArrayList<BlogPost> posts;
    /**
     * Ids of the saved-tab posts, kept in step with posts and resent by loadPosts on a saved-tab
     * refresh.
     */
    private ArrayList<String> postIds;
    private BlogsAdapter adapter;
    private View cardView;
    private TextView followCategoriesButton;
    private TextView cardText;
    private ImageView cardImage;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set only when a read-more view is clicked and null until then, which is why every use checks
     * it first.
     */
    private TextView readMoreButton;
    private BlogClient blogLoader;
    /**
     * True while a saved-tab sync started by loadPosts is pending; it decides whether an empty
     * sync reply shows the "no more articles" message.
     */
    private boolean loadingMore = false;

    private VaultApi syncManager;


    private void loadTabTitles() {
        tabTitles = new String[]{getString(com.dornerio.tbapp.resource_module.R.string.all_title),
                getString(com.dornerio.tbapp.resource_module.R.string.following),
                getString(com.dornerio.tbapp.resource_module.R.string.saved)};
    }

    /**
     * Starts a load for this tab. page and count reach the loaders only for tabs 0 and 1; tab 2
     * always requests page 0 with 20 items. Progress goes through loadingInterface and results
     * through bus events, not a return value.
     */
    private void loadPosts(int page, int count, LoadingInterface loadingInterface) {
        switch (position) {
            case 0:
                blogLoader.loadPostsPage(getActivity(), page, count, loadingInterface);
                break;
            case 1:
                String[] tags = dataSource.getFollowedTags();
                if (tags != null && tags.length > 0) {
                    blogLoader.loadPostsByTags(getActivity(), tags, page, count, loadingInterface);
                } else {

                    // With no followed tags there is nothing to load, so refresh is switched off,
                    // any shown posts are cleared and the follow card replaces the list.
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);

                    if (adapter != null) {
                        adapter.clearData();
                        showPosts(new ArrayList<>());
                    }

                    setCardVisibility(View.VISIBLE);
                }

                // Check for category selection
                if (checkAndMarkCategoryDialogShown()) {
                    // The prompt appears only when checkAndMarkCategoryDialogShown returns true,
                    // which happens once before the preference flips. Choosing categories opens
                    // BlogCategoryActivity, and both buttons close the dialog.
                    Dialog categoryPromptDialog = new BlogForYouDialog(getContext()) {
                        @Override
                        public void onButtonClicked(int id) {
                            if (id == R.id.categories_button) {
                                BlogCategoryActivity.Companion.start(getContext());
                                this.dismiss();
                            } else if (id == R.id.doitlater_button) {
                                this.dismiss();
                            }
                        }
                    };
                    if (!categoryPromptDialog.isShowing()) {
                        categoryPromptDialog.show();
                    }
                }
                break;
            case 2:
                // Online, the saved tab re-syncs its ids with the server. Offline it passes the
                // host activity's cached posts back to the host to show, and shows nothing if that
                // cache is null or empty.
                if (dataSource.isOnlineMode()) {
                    if (!swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    // Marks the sync as a user-requested load, so an empty reply in the
                    // EventSyncBlogPosts handler reports that nothing more is available.
                    loadingMore = true;
                    // postIds stays null until loadSavedPosts finds stored ids; in that case
                    // nothing is fetched and the spinner and flag reset at once.
                    if (postIds != null) {
                        fetchPostsByIds(postIds.toArray(new String[0]), 0, 20);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        loadingMore = false;
                    }
                } else {
                    ArrayList<BlogPost> allCachedPosts = ((ActivityHost) getActivity()).getCachedPosts();
                    if (allCachedPosts != null && allCachedPosts.size() > 0)
                        ((ActivityHost) getActivity()).showPosts(allCachedPosts);
                }

            default:
                break;
        }
    }

    /**
     * Stores the tab index in the arguments Bundle so onCreate can read it back, also when the
     * system recreates the fragment.
     */
    public static BlogListFragment newInstance(int id) {

        Bundle args = new Bundle();
        args.putInt("position", id);
        BlogListFragment fragment = new BlogListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Replaces the adapter's data and chooses list or card from the adapter's resulting item
     * count; adapter must already exist.
     */
    private void showPosts(ArrayList<BlogPost> posts) {
        adapter.setData(posts);

        if (adapter.getItemCount() == 0)
            setCardVisibility(View.VISIBLE);
        else
            setCardVisibility(View.GONE);

        adapter.notifyDataSetChanged();
    }

    /**
     * Only View.VISIBLE shows the card; any other value hides it and shows the list. Card text and
     * image follow position: only tab 1 gets the follow-categories button, and tab 2 swaps in the
     * saved image. For a position other than 0, 1 or 2 no case matches, so the card ends hidden
     * even when VISIBLE was asked for.
     */
    private void setCardVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            swipeRefreshLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
            followCategoriesButton.setVisibility(View.INVISIBLE);
            cardImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_blog_pager_cards_follow);
            switch (position) {
                case 0:
                    cardText.setText(com.dornerio.tbapp.resource_module.R.string.blog_card_view_text_all);
                    return;
                case 1:
                    cardText.setText(com.dornerio.tbapp.resource_module.R.string.blog_card_view_text_follow);
                    followCategoriesButton.setVisibility(View.VISIBLE);
                    return;
                case 2:
                    cardImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_blog_pager_cards_save);
                    cardText.setText(com.dornerio.tbapp.resource_module.R.string.blog_card_view_text_save);
                    return;
            }
        }
        cardView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds posts and postIds from the stored saved ids and returns without changes when there
     * are none (null). shouldFetch also syncs with the server, or uses the host cache offline;
     * shouldShowResults pushes the local list into the adapter.
     */
    private void loadSavedPosts(boolean shouldFetch, boolean shouldShowResults) {
        String[] postIds = dataSource.getSavedPostIds();
        if (postIds == null)
            return;

        posts = new ArrayList<>();

        this.postIds = new ArrayList<>(Arrays.asList(postIds));

        // Walks the ids from last to first, so stored ids [a, b, c] give posts in the order c, b,
        // a.
        for (int i = postIds.length; i > 0; i--) {
            BlogPost post = dataSource.getPostById(postIds[i - 1], false);

            if (post == null) {
                CommonUtils.reportError("Did not find saved post");
                continue;
            }

            // A post that cannot be found is reported and skipped, so posts holds no null
            // entries.
            posts.add(post);
        }

        if (shouldFetch) {
            if (dataSource.isOnlineMode()) {
                fetchPostsByIds(postIds, 0, 20);
            } else {
                ArrayList<BlogPost> allCachedPosts = ((ActivityHost) getActivity()).getCachedPosts();
                if (allCachedPosts != null && allCachedPosts.size() > 0)
                    ((ActivityHost) getActivity()).showPosts(allCachedPosts);
            }
        }

        if (shouldShowResults)
            setupAdapter();
    }

    /**
     * Returns true only while the blog-feature preference is still false and sets it in the same
     * step, so any later call returns false.
     */
    private boolean checkAndMarkCategoryDialogShown() {
        if (AppPrefs.isBlogFeature()) {
            return false;
        } else {
            AppPrefs.setBlogFeature(true);
            return true;
        }
    }

    /**
     * Adds each synced post that posts does not already contain, flags it as synced and appends
     * its id to postIds without duplicates. postIds must already be set, as loadSavedPosts does.
     */
    public void mergeVaultPosts(EventSyncBlogPosts posts) {
        if (this.posts == null)
            this.posts = new ArrayList<>();

        if (posts.data != null && posts.data.vaultBlogPosts != null) {
            for (int i = 0; i < posts.data.vaultBlogPosts.length; i++) {
                BlogPost post = posts.data.vaultBlogPosts[i];
                post.synced = true;
                if (!this.posts.contains(post)) {
                    this.posts.add(posts.data.vaultBlogPosts[i]);
                    if (!postIds.contains(posts.data.vaultBlogPosts[i].id))
                        postIds.add(posts.data.vaultBlogPosts[i].id);
                }
            }
        }
    }

    /**
     * For every deleted id, drops matching posts from posts and their ids from postIds. posts.data
     * and its deletedPids must be non-null; the sync handler checks this before calling.
     */
    public void removeDeletedPosts(EventSyncBlogPosts posts) {
        for (String postIds : posts.data.deletedPids) {
            if (this.posts != null) {
                for (int i = 0; i < this.posts.size(); i++) {
                    if (this.posts.get(i).id.equals(postIds)) {
                        BlogPost removedPost = this.posts.get(i);
                        this.posts.remove(removedPost);
                        if (this.postIds.contains(removedPost.id))
                            this.postIds.remove(removedPost.id);
                    }
                }
            }
        }

    }

    /**
     * Joins the ids with commas, e.g. ["a", "b", "c"] becomes "a,b,c", and joins the excluded ids
     * the same way, leaving an empty string when there are none. It then asks VaultApi to sync
     * that page for the current user. A null pids falls back to the stored saved ids.
     */
    public void fetchPostsByIds(String[] pids, int pageNum, int pageItemCount) {
        String ids = "";
        if (pids == null)
            pids = dataSource.getSavedPostIds();

        for (int i = 0; i < pids.length; i++) {
            ids += (i == 0 ? pids[i] : "," + pids[i]);
        }

        String excludeIds = "";
        String[] pidsExcluded = dataSource.getExcludedPostIds();

        if (pidsExcluded != null) {
            for (int i = 0; i < pidsExcluded.length; i++) {
                excludeIds += (i == 0 ? pidsExcluded[i] : "," + pidsExcluded[i]);
            }
        }

        syncManager.syncBlogPosts(getActivity(), ids, excludeIds, AppPrefs.getUserId(), pageNum, pageItemCount, false);
    }

    /**
     * Creates the adapter only once, from the current posts, which must be non-null; later calls
     * reuse it and only swap its data. The empty-card choice is then made again from posts instead
     * of from the adapter.
     */
    public void setupAdapter() {
        if (adapter == null) {
            adapter = new BlogsAdapter(getActivity(), posts.toArray(new BlogPost[posts.size()]), readMoreListener, recyclerView);
            this.recyclerView.setAdapter(adapter);
        }

        adapter.setTabPosition(position);
        showPosts(posts);

        if (posts.size() == 0)
            setCardVisibility(View.VISIBLE);
        else
            setCardVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The data store is created here, after onCreateView, and the loads started from onResume
        // depend on it.
        dataSource = new BlogDataStore(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the arguments set by newInstance; the position must be known before any view or
        // load logic runs.
        position = getArguments().getInt("position");
        loadTabTitles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_blog, container, false);
        // The loaders are created with the view, so a load can start only after onCreateView.
        blogLoader = new BlogClient();
        syncManager = new VaultApi();
        // Setup the swipe to refresh view
        swipeRefreshLayout = view
                .findViewById(R.id.blog_list_pull_to_refresh);
        swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh reloads from page 0 with 10 items; the result event
                        // handlers stop the spinner.
                        loadPosts(0, 10, LoadingInterface.DUMMY);
                    }
                });

        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(
                com.dornerio.tbapp.analytics.R.color.testbook_blue,
                com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_1,
                com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_2
        );

        recyclerView = view.findViewById(R.id.blog_list);

        cardView = view.findViewById(R.id.blog_card_view);
        cardImage = view.findViewById(R.id.blog_card_image);
        cardText = view.findViewById(R.id.blog_card_text);
        followCategoriesButton = view.findViewById(R.id.blog_follow_categories_button);
        // The empty card stays up until a load result reports posts.
        setCardVisibility(View.VISIBLE);

        followCategoriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlogCategoryActivity.Companion.start(getActivity());
                getActivity().overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                        com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        return view;
    }

    /**
     * Records the throwable carried by a CrashEvent in Crashlytics.
     */
    public void onEvent(CrashEvent crashEvent) {
        FirebaseCrashlytics.getInstance().recordException(crashEvent.throwable);
    }

    /**
     * Sync results stop the refresh spinner on every tab, but only tab 2 changes its list. A
     * positive count merges the synced posts. Otherwise the read-more label is reset and, if the
     * user asked for more, a "no more articles" message appears. Deleted ids are then removed, and
     * the list is redrawn only if either step changed it.
     */
    public void onEventMainThread(EventSyncBlogPosts eventSyncBlogPosts) {
        if (eventSyncBlogPosts == null)
            return;

        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        if (eventSyncBlogPosts.data == null)
            return;

        boolean shouldUpdate = false;
        if (position != 2)
            return;

        if (eventSyncBlogPosts.data.count > 0) {
            mergeVaultPosts(eventSyncBlogPosts);
            shouldUpdate = true;
        } else {
            if (readMoreButton != null) {
                readMoreButton.setText(com.dornerio.tbapp.resource_module.R.string.load_more_arrow);
            }
            if (loadingMore)
                CommonUtils.showErrorMessage(
                        getActivity(), getString(com.dornerio.tbapp.resource_module.R.string.no_more_articles_to_load));
        }

        // Cleared on every tab-2 reply, so only the first empty reply after a load request shows
        // the message.
        loadingMore = false;

        if (eventSyncBlogPosts.data.deletedPids != null && eventSyncBlogPosts.data.deletedPids.length > 0) {
            removeDeletedPosts(eventSyncBlogPosts);
            shouldUpdate = true;
        }

        if (shouldUpdate)
            showPosts(posts);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the list is empty the card shows; tab 1 also disables pull-to-refresh then and
        // re-enables it once posts exist.
        if (adapter == null || adapter.getItemCount() == 0) {
            if (position == 1)
                swipeRefreshLayout.setEnabled(false);
            setCardVisibility(View.VISIBLE);
        } else {
            setCardVisibility(View.GONE);

            if (position == 1)
                swipeRefreshLayout.setEnabled(true);
        }

        if (position == 2) {
            // The saved tab always allows refresh and rebuilds from storage, then syncs on each
            // resume.
            swipeRefreshLayout.setEnabled(true);
            loadSavedPosts(true, true);
        } else {
            // Tabs 0 and 1 load the first 10 posts. The spinner appears only when nothing is on
            // screen yet, so a reload over existing posts runs without it.
            loadPosts(0, 10, new LoadingInterface() {
                @Override
                public void show() {

                }

                @Override
                public void setMessage(String message) {

                }

                @Override
                public void startLoading(String loadingMessage) {
                    if (adapter == null || adapter.getItemCount() == 0) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                }

                @Override
                public void endLoading() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        EventBus.getDefault().post("Check Blog Post");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means results that arrive while the
        // fragment is stopped never reach it.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * After a post is saved or deleted, tab 2 rebuilds its list from local storage without a
     * server fetch, while the other tabs only redraw their items. Other result types are ignored.
     */
    public void onEventMainThread(EventSuccess result) {
        switch (result.type) {
            case DELETED_BLOG_POST:
            case SAVED_BLOG_POST:
                if (position == 2) {
                    loadSavedPosts(false, true);
                } else if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post("");
                break;
        }
    }


    /**
     * Load results for tabs 0 and 1. On failure the handler only chooses between card and list
     * from what is already shown. A success applies only when the event's page equals this tab's
     * position, so each tab takes its own results. The first success creates the adapter, and
     * later ones replace its data only when non-empty. The spinner stops in every case.
     */
    public void onEventMainThread(EventGsonBlogPosts eventGsonBlogPosts) {
        if (readMoreButton != null) {
            readMoreButton.setText(getString(com.dornerio.tbapp.resource_module.R.string.load_more_arrow));
        }
        if (!eventGsonBlogPosts.success) {
            if (adapter == null || adapter.getItemCount() == 0) {
                setCardVisibility(View.VISIBLE);
            } else {
                setCardVisibility(View.GONE);
            }
        } else {
            if (position == eventGsonBlogPosts.page) {
                if (adapter == null) {
                    adapter = new BlogsAdapter(getActivity(), eventGsonBlogPosts.data, readMoreListener, recyclerView);
                    adapter.setTabPosition(position);
                    this.recyclerView.setAdapter(adapter);
                } else {
                    if (eventGsonBlogPosts.data != null && eventGsonBlogPosts.data.length > 0) {
                        showPosts(new ArrayList<>(Arrays.asList(eventGsonBlogPosts.data)));
                    }
                }
                setCardVisibility(View.GONE);
            }
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Keeps the clicked view's read_more label so the result handlers can reset it, then shows a
     * loading label. It requests the page one below the current item count, e.g. 10 shown items
     * give page 9 with 10 items.
     */
    private View.OnClickListener readMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            readMoreButton = view.findViewById(R.id.read_more);
            readMoreButton.setText(getString(com.dornerio.tbapp.resource_module.R.string.loading));

            loadPosts(adapter.getItemCount() - 1, 10, LoadingInterface.DUMMY);
        }
    };
}
