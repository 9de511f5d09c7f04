/*
 * Shows the user's saved blog articles in a vertical list and keeps them in step with the server.
 * The list is rebuilt from the local BlogDataStore on create and on every resume, and
 * reloadSavedPosts then either asks the server for the saved posts or uploads posts flagged as
 * unsynced. Server replies and other notifications arrive as EventBus events, delivered only
 * between onStart and onStop. They are merged into the shared blogPosts and savedPostIds fields
 * before the adapter is refreshed. setupList, showList and showEmptyState decide which of the
 * list, progress bar and empty-state layout is visible and keep the toolbar's article count
 * current.
 */
package com.dornerio.tbapp.android.vault.vault_blogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ScreenViewEvent;

import api2.VaultApi;

import app.goal.state.AppPrefs;
import app.goal.state.BlogDataStore;

import app.share.CommonUtils;

import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.android.blog.BlogPostActivity;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base.utils.ToolbarUtils;
import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSyncBlogPosts;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.resource_module.R;

import blog.BlogTitleCache;
import dialogs.LoadingDialog;
import bloglist.BlogsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import de.greenrobot.event.EventBus;

public class VaultBlogsActivity extends BaseActivity {
    /**
     * Set by loadMoreClickListener to the clicked view's read_more label so onEventMainThread can
     * restore its text when a reply brings no posts; null until the first click.
     */
    TextView loadMoreView;
    RecyclerView recyclerView;

    /**
     * Posts shown in the list; replaced wholesale by reloadSavedPosts and grown or shrunk in place
     * by addSyncedPosts and removeDeletedPosts.
     */
    ArrayList<BlogPost> blogPosts;
    /**
     * Mutable copy of the store's saved ids, kept beside blogPosts so synced additions and
     * deletions are mirrored; loadPosts sends it as the id list for a server fetch.
     */
    ArrayList<String> savedPostIds;
    BlogsAdapter blogsAdapter;
    VaultApi syncHelper;
    BlogDataStore savedBlogStore;

    private Toolbar toolbar;
    /**
     * True only while a footer-triggered load is pending; lets the sync handler show a toast for
     * an empty reply the user asked for, and is cleared on every sync reply.
     */
    private boolean loadingMore = false;
    private ProgressBar progressBar;
    private View emptyStateView;

    View.OnClickListener loadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Offline clicks end here with a toast, leaving the footer text and loadingMore
            // unchanged.
            if (!NetworkUtils.isNetworkAvailable(VaultBlogsActivity.this)) {
                CommonUtils.showToast(VaultBlogsActivity.this, getString(R.string.network_not_found));
                return;
            }

            loadingMore = true;
            // Looked up within the clicked view and kept in the field so the reply handler can
            // reset the label later.
            loadMoreView = (TextView) v.findViewById(com.dornerio.tbapp.R.id.read_more);
            loadMoreView.setText(getString(R.string.loading));
            loadPosts();
        }
    };

    private void setupList() {

        // The adapter is built once, from an array snapshot of blogPosts; later calls reuse it and
        // hand it the current list through setData.
        if (blogsAdapter == null) {
            blogsAdapter = new BlogsAdapter(VaultBlogsActivity.this, blogPosts.toArray(new BlogPost[blogPosts.size()]), loadMoreClickListener, recyclerView);
            // The label depends only on the saved-id count. With 1 id it shows one_article; with 3
            // it shows "3" followed by the articles string. With 0 ids it shows zero_articles.
            String headerText = savedBlogStore.getSavedPostIds().length == 0 ? getString(R.string.zero_articles) : savedBlogStore.getSavedPostIds().length == 1 ? getString(R.string.one_article) : "" + savedBlogStore.getSavedPostIds().length + getString(R.string.articles);
            View searchAreaView = ToolbarUtils.setupToolbar(toolbar, getString(R.string.saved_articles), headerText);
            // The view returned by ToolbarUtils acts as a back button on this screen.
            searchAreaView.setOnClickListener(backClickListener);
            recyclerView.setAdapter(blogsAdapter);
            // Visibility follows the number of posts found in the store, while the toolbar label
            // follows the number of saved ids, so the two counts can differ.
            if(blogPosts.size() == 0){
                showEmptyState();
            }else{
                showList();
            }
        } else {
            String headerText = savedBlogStore.getSavedPostIds().length == 0 ? getString(R.string.zero_articles) : savedBlogStore.getSavedPostIds().length == 1 ? getString(R.string.one_article) : "" + savedBlogStore.getSavedPostIds().length + getString(R.string.articles);
            View searchAreaView = ToolbarUtils.setupToolbar(toolbar, getString(R.string.saved_articles), headerText);
            searchAreaView.setOnClickListener(backClickListener);
            blogsAdapter.setData(blogPosts);
            if(blogPosts.size() == 0){
                showEmptyState();
            }else{
                showList();
            }

        }

    }

    /**
     * Called from the footer click and the scroll listener; unlike reloadSavedPosts it does not
     * rebuild blogPosts from the store, so new posts arrive only through the sync event.
     */
    private void loadPosts() {

        //fetch saved posts from server when the store requires it, else sync the unsynced ones
        if (savedBlogStore.needsServerFetch()) {
            // Requests the first page, offset 0 and limit 20, for every id in savedPostIds.
            fetchBlogPosts(savedPostIds.toArray(new String[0]), 0, 20);
        } else {

            //find unsynced posts and sync them
            ArrayList<BlogPost> unsyncedPosts = getUnsyncedPosts();

            // Nothing is uploaded, and no dialog is shown, when every saved post is already
            // synced.
            if (unsyncedPosts != null && unsyncedPosts.size() > 0) {
                syncReadArticles(unsyncedPosts);
            }

        }
    }

    /*
    Fetch the saved blogPosts from the store and make an array list from them

     */

    private void reloadSavedPosts(boolean refetchFlag, boolean loadPosts) {
        // A null id array leaves blogPosts, savedPostIds and the list exactly as they were.
        String[] postIds = savedBlogStore.getSavedPostIds();
        if (postIds == null) {
            return;
        }
        blogPosts = new ArrayList<>();
        savedPostIds = new ArrayList(Arrays.asList(postIds));

        //get blogPosts from store and save it to list
        for (int i = postIds.length; i > 0; i--) {

            BlogPost blogPost = savedBlogStore.getPost(postIds[i-1], false);
            if (blogPost == null) {
                CommonUtils.logMessage(getString(R.string.did_not_find_saved_post));
                continue;
            }
            blogPosts.add(blogPost);
        }

        //fetch saved posts from server when the store requires it, else sync the unsynced ones
        if (refetchFlag) {
            if (savedBlogStore.needsServerFetch()) {
                fetchBlogPosts(postIds, 0, 20);
            } else {

                //find unsynced posts and sync them
                ArrayList<BlogPost> unsyncedPosts = getUnsyncedPosts();

                if (unsyncedPosts != null && unsyncedPosts.size() > 0) {
                    syncReadArticles(unsyncedPosts);
                }
            }

        }

        // Passing false rebuilds the fields without touching the adapter, toolbar or visibility.
        if (loadPosts) {
            setupList();
        }

    }

    private void showList(){
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyState(){
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // The view ids come from several modules' R classes; this screen fills in its own texts
        // and image and hides the retry and go_to_practice views.
        TextView textStatus1 = findViewById(com.dornerio.tbapp.select.R.id.text_status_1);
        TextView textStatus2= findViewById(com.dornerio.tbapp.select.R.id.text_status_2);
        TextView goToPractice = (TextView)findViewById(com.dornerio.tbapp.base_question.R.id.go_to_practice);
        TextView retry= (TextView)findViewById(com.dornerio.tbapp.R.id.retry);
        ImageView statusImage = findViewById(com.dornerio.tbapp.R.id.empty_status_image);

        textStatus1.setText(getString(R.string.you_havent_saved_any_articles));
        textStatus2.setText(getString(R.string.you_can_save_imp_articles));
        statusImage.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_empty_states_no_blogs));
        retry.setVisibility(View.GONE);
        goToPractice.setVisibility(View.GONE);
    }

    /**
     * Reads a fresh BlogDataStore on the application context instead of savedBlogStore and returns
     * every stored saved post whose synced flag is false; gives an empty list, not null, when
     * there are no ids.
     */
    public ArrayList<BlogPost> getUnsyncedPosts() {

        BlogDataStore saveStore = new BlogDataStore(getApplicationContext());

        String[] postIds = saveStore.getSavedPostIds();

        ArrayList<BlogPost> unsyncedPosts = new ArrayList<>();

        if (postIds != null && postIds.length > 0) {
            for (int i = 0; i < postIds.length; i++) {
                BlogPost blogPost = saveStore.getPost(postIds[i], true);
                if (blogPost != null && !blogPost.synced) {
                    unsyncedPosts.add(blogPost);
                }
            }
        }

        return unsyncedPosts;

    }

    /*
    Add the synced blogPosts to existing posts
     */
    public void addSyncedPosts(EventSyncBlogPosts blogPosts) {

        // Guards against a sync reply arriving before blogPosts has been created.
        if (this.blogPosts == null) {
            this.blogPosts = new ArrayList<>();
        }

        if (blogPosts.data != null && blogPosts.data.vaultBlogPosts != null) {
            for (int i = 0; i < blogPosts.data.vaultBlogPosts.length; i++) {
                // Each incoming post is marked synced before the duplicate check, so the flag is
                // set even on posts that are then skipped.
                blogPosts.data.vaultBlogPosts[i].synced = true;

                // contains relies on BlogPost's equals; a post already present is not added again
                // and its id is not re-added.
                if (!this.blogPosts.contains(blogPosts.data.vaultBlogPosts[i])) {
                    this.blogPosts.add(blogPosts.data.vaultBlogPosts[i]);
                    if (!savedPostIds.contains(blogPosts.data.vaultBlogPosts[i].id)) {
                        savedPostIds.add(blogPosts.data.vaultBlogPosts[i].id);
                    }

                }
            }
        }
    }

    /*
    Remove blogPosts that have been deleted
     */
    public void removeDeletedPosts(EventSyncBlogPosts blogPosts) {
        // Each pid in deletedPids removes posts with a matching id from blogPosts and
        // savedPostIds; the event handler calls this only when deletedPids is non-empty.
        for (String pid : blogPosts.data.deletedPids) {
            if (this.blogPosts != null) {
                for (int i = 0; i < this.blogPosts.size(); i++) {
                    if (this.blogPosts.get(i).id.equals(pid)) {
                        BlogPost removedPost = this.blogPosts.get(i);
                        this.blogPosts.remove(removedPost);

                        //also remove from the savedIds list
                        if (savedPostIds.contains(removedPost.id)) {
                            savedPostIds.remove(removedPost.id);
                        }
                    }
                }
            }
        }
    }

    public void fetchBlogPosts(String[] pids, int offset, int limit) {

        // A null pids means every id currently saved in the store.
        if (pids == null) {
            pids = savedBlogStore.getSavedPostIds();
        }

        String pidString = "";

        // Joins ids with commas and no spaces: ["a", "b", "c"] becomes "a,b,c", and an empty array
        // gives an empty string.
        for (int i = 0; i < pids.length; i++) {
            pidString += i == 0 ? pids[i] : "," + pids[i];
        }

        String unsyncedString = "";

        String[] unsyncedPids = savedBlogStore.getUnsyncedPostIds();

        // If the store reports no unsynced ids, an empty string is sent in their place.
        if (unsyncedPids != null) {
            for (int i = 0; i < unsyncedPids.length; i++) {
                unsyncedString += i == 0 ? unsyncedPids[i] : "," + unsyncedPids[i];
            }
        }

        syncHelper.syncBlogPosts(this, pidString, unsyncedString, AppPrefs.getToken(), offset, limit, false);
    }

    /*
    click listener for back pressed
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            onBackPressed();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Sets the slide animation for this closing screen; it follows super.onBackPressed so it
        // applies to that exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.dornerio.tbapp.R.layout.activity_vault_blogs);

        blogPosts = new ArrayList<>();
        savedBlogStore = new BlogDataStore(this);
        syncHelper = new VaultApi(false);

        recyclerView = (RecyclerView) findViewById(com.dornerio.tbapp.R.id.questions_recycler_view);
        // Adds 10dp of top padding above the first row.
        recyclerView.setPadding(0, CommonUtils.dpToPx(this, 10.0F), 0, 0);
        emptyStateView = findViewById(com.dornerio.tbapp.R.id.layout_empty_state);
        progressBar = (ProgressBar) findViewById(com.dornerio.tbapp.R.id.progress_review);
        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(this);

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // firstVisibleItem holds the adapter's total item count and lastVisibleItem the
                // first visible position; lists of 7 items or fewer never trigger loading.
                int visibleItemCount = recyclerView.getChildCount();
                int firstVisibleItem = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();

                if (firstVisibleItem <= 7)
                    return;

                // Loads once the rows below the visible window (total minus visible) are no more
                // than the first visible position; with 20 items and 6 visible that happens when
                // the first visible position reaches 14.
                if ((firstVisibleItem - visibleItemCount) <= lastVisibleItem) {

                    if(NetworkUtils.isNetworkAvailable(VaultBlogsActivity.this)){
                        loadPosts();
                    }

                }

            }
        });
        toolbar = (Toolbar) findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);
        // Runs last because setupList and the show methods need toolbar, recyclerView, progressBar
        // and emptyStateView already assigned.
        reloadSavedPosts(true, true);

    }

    /**
     * Reply from a server sync: a positive count merges new posts, a zero count resets the footer
     * text and toasts only if the user asked for more, and deleted ids are removed in both cases.
     */
    public void onEventMainThread(EventSyncBlogPosts fetchBlogPost) {

        if (fetchBlogPost != null) {


            boolean reload = false;

            if (fetchBlogPost.data.count > 0) {
                reload = true;

                //add to blogPosts
                addSyncedPosts(fetchBlogPost);

            } else {
                if (loadMoreView != null) {
                    loadMoreView.setText(getString(R.string.load_more_arrow));
                }

                if (loadingMore) {
                    CommonUtils.showToast(VaultBlogsActivity.this, getString(R.string.no_more_articles_to_load));
                }

            }

            // Cleared on every reply so a later background sync that returns nothing shows no
            // toast.
            loadingMore = false;

            //Remove blogPosts that have been removed
            String[] deletedPids = fetchBlogPost.data.deletedPids;
            if (deletedPids != null && deletedPids.length > 0) {
                reload = true;
                removeDeletedPosts(fetchBlogPost);

            }

            //push changes to list

            if (reload) {
                // Runs only when posts were added or removed; the non-empty branch also calls
                // setupList to refresh the toolbar count.
                blogsAdapter.setData(blogPosts);
                blogsAdapter.notifyDataSetChanged();
                if(blogPosts.size() == 0){
                    showEmptyState();
                }else{
                    showList();
                    setupList();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds from the store on each resume, including right after onCreate, so posts saved
        // or removed on other screens show up here.
        reloadSavedPosts(true, true);

    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.trackScreen(new ScreenViewEvent("Saved Articles", "Saved Articles", true), this);
        // Registering here and unregistering in onStop means events posted while the activity is
        // stopped never reach these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /*
    Sync all read articles to the server once a user opens the vault blogs
     */
    public void syncReadArticles(ArrayList<BlogPost> blogPosts) {

        LoadingDialog loadingDialog = new LoadingDialog(VaultBlogsActivity.this);
        loadingDialog.setTitle(getString(R.string.syncing_read_articles));
        // {count} is replaced by the number of posts, so 3 unsynced posts put 3 in the message.
        loadingDialog.setMessage(getString(R.string.saving_n_read_articles).replace("{count}", "" + blogPosts.size()));
        loadingDialog.show();

        syncHelper.uploadBlogPostList(this, AppPrefs.getToken(), blogPosts);
    }

    public void onEventMainThread(EventSuccess successEvent) {

        switch (successEvent.type) {
            case DELETED_BLOG_POST:
                // A deleted post only rebuilds the list from the store, with refetchFlag false, so
                // no server fetch follows.
                reloadSavedPosts(false, true);
                break;
            default:
                break;

        }
    }

    public void onEventMainThread(EventOpenBlogPostActivity eventOpenBlogPostActivity) {


        // The cached title keyed by ttid is preferred; a missing or empty entry falls back to the
        // post's own title.
        String blogTitle = BlogTitleCache.titles.get(eventOpenBlogPostActivity.post.ttid);
        blogTitle = TextUtils.isEmpty(blogTitle) ? eventOpenBlogPostActivity.post.title : blogTitle;

        BlogPostActivity.start(VaultBlogsActivity.this,//context
                eventOpenBlogPostActivity.post.id, //post id
                eventOpenBlogPostActivity.post.title, //post title
                eventOpenBlogPostActivity.post.getCategoryId(), //category id
                eventOpenBlogPostActivity.post.content, //post content
                eventOpenBlogPostActivity.post.word_count + "", //word count
                eventOpenBlogPostActivity.post.date + "",// date
                "0",
                eventOpenBlogPostActivity.post.ttid,//ttid
                blogTitle,
                eventOpenBlogPostActivity.post.slug//slug name
        );
    }

    /**
     * Any String posted on the default EventBus while registered recomputes the saved-article
     * count in the toolbar; the back click listener is not reattached here.
     */
    public void onEventMainThread(String searchText) {

        String headerText = savedBlogStore.getSavedPostIds().length == 0 ? getString(R.string.zero_articles) : savedBlogStore.getSavedPostIds().length == 1 ? getString(R.string.one_article) : "" + savedBlogStore.getSavedPostIds().length + getString(R.string.articles);
        ToolbarUtils.setupToolbar(toolbar, getString(R.string.saved_articles), headerText);
    }
}
