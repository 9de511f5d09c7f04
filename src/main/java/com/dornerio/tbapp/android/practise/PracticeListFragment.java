/*
 * Shows practice chapters grouped into sections, optionally topped by a recent-chapters block, in
 * a searchable list. setData stores sections, the chapter map, the source tag and the selected
 * subject, then calls refreshContent. refreshContent builds a new PracticeListAdapter and layout
 * manager on every call, then loadRecentChapters adds the section headers and recent items. With
 * no data set, the tabs listener's counts decide between a progress bar and the error or
 * no-network views. Typing filters the adapter, while clearing the query or closing search
 * rebuilds the full list through refreshContent.
 */
package com.dornerio.tbapp.android.practise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.AnalyticsEvent2;
import app.analytics.events.ScreenViewEvent;
import app.share.CommonUtils;
import app.share.RecentChaptersStore;
import app.goal.state.AppPrefs;
import api2.PracticeRepository;

import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.android.ui.activities.practice.PractiseTabsFragment;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.base.utils.AnimationUtils2;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.PracticeSection;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PracticeListFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    PracticeRepository practiceStore;
    RecyclerView recyclerView;
    View errorContainer, noVideosView, noNetworkContainer;

    /**
     * sourceTag is passed on whenever a chapter is opened; selectedSubject is handed to every new
     * adapter.
     */
    private String sourceTag, selectedSubject;

    private PracticeListAdapter adapter;
    private HashMap<String, Chapter> chaptersById;
    private ProgressBar progressBar;
    private PractiseTabsFragment.PracticeTabsListener tabsListener;
    private ArrayList<PracticeSection> sections;
    private MenuItem searchMenuItem;
    private SearchView searchView;

    /**
     * Every row's tag must be a PracticeListAdapter.ChapterTag. Only rows from the recent block
     * log an analytics event, but all rows open the chapter and notify the tabs listener.
     */
    private View.OnClickListener chapterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean clickedFromRecent = ((PracticeListAdapter.ChapterTag) v.getTag()).isRecent;
            if (clickedFromRecent) {
                AnalyticsTracker.trackEvent(new AnalyticsEvent2("Practice", "Recent Chapters", "Chapter", ((PracticeListAdapter.ChapterTag) v.getTag()).chapter.chapterName), getActivity());
            }
            CommonUtils.openPracticeChapter(v.getContext(), ((PracticeListAdapter.ChapterTag) v.getTag()).chapter, sourceTag);
            tabsListener.onChapterOpened();
        }
    };

    /**
     * Rebuilds the unfiltered list before collapsing, because collapsing alone would leave the
     * adapter filtered.
     */
    private void closeSearch(View v) {
        refreshContent(true);
        searchMenuItem.collapseActionView();
    }

    /**
     * Returns early until the view and an adapter exist. With three recent chapters the list
     * becomes recent header, three recent rows and subjects header, passed as setItems(list, 3,
     * 2). With none it is only the subjects header, passed as (list, 0, 1). The last two arguments
     * match the recent-row count and the number of headers added.
     */
    public void loadRecentChapters(String currentExamId) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        ArrayList<PracticeListAdapter.ListItem> combinedList = new ArrayList<>();
        Chapter[] recentChapters = new RecentChaptersStore(getActivity()).getRecentChapters(currentExamId);
        if (recentChapters != null && recentChapters.length != 0) {
            combinedList.add(adapter.new ListItem(this.getString(com.dornerio.tbapp.resource_module.R.string.practice_recent_chapters), PracticeListAdapter.ItemType2.SECTION_ITEM));
            for (int i = 0; i < recentChapters.length; i++) {
                combinedList.add(adapter.new ListItem(recentChapters[i], PracticeListAdapter.ItemType2.RECENT_ITEM));
            }
            combinedList.add(adapter.new ListItem(this.getString(com.dornerio.tbapp.resource_module.R.string.subjects_title), PracticeListAdapter.ItemType2.SECTION_ITEM));
            adapter.setItems(combinedList, recentChapters.length, 2);
        } else {
            combinedList.add(adapter.new ListItem(this.getString(com.dornerio.tbapp.resource_module.R.string.subjects_title), PracticeListAdapter.ItemType2.SECTION_ITEM));
            adapter.setItems(combinedList, 0, 1);
        }
    }

    /**
     * Needs both sections and chaptersById. Otherwise, when the listener reports no chapters and
     * no sections, only the progress bar shows. When it reports either, NetworkUtils.isConnected
     * chooses between the error view and the no-network view. The listener must already be set.
     */
    public void refreshContent(boolean animate) {
        if (recyclerView == null)
            return;
        if (sections != null && chaptersById != null) {
            noVideosView.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
            noNetworkContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // A new adapter each time discards any search filter, which is how closing or clearing
            // search restores the full list.
            adapter = new PracticeListAdapter(getContext(), sections, chaptersById, recyclerView, chapterClickListener, selectedSubject);
            LinearLayoutManager layoutManager = new SmoothScrollLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            if (animate)
                AnimationUtils2.fadeInIfNotNull(recyclerView);
            // Recent chapters are looked up for the exam currently resolved in AppPrefs.
            loadRecentChapters(AppPrefs.getResolvedExam());
        } else {
            if (tabsListener.getChaptersCount() < 1 && tabsListener.getSectionsCount() < 1) {
                errorContainer.setVisibility(View.GONE);
                noNetworkContainer.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                if (NetworkUtils.isConnected(getActivity())) {
                    noNetworkContainer.setVisibility(View.GONE);
                    errorContainer.setVisibility(View.VISIBLE);
                } else {
                    errorContainer.setVisibility(View.GONE);
                    noNetworkContainer.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void setTabsListener(PractiseTabsFragment.PracticeTabsListener tabsListener) {
        this.tabsListener = tabsListener;
    }

    /**
     * If the view does not exist yet, refreshContent returns at once and onCreateView renders the
     * stored data later.
     */
    public void setData(ArrayList<PracticeSection> sections, HashMap<String, Chapter> chaptersById, String sourceTag, String selectedSubject) {
        this.sections = sections;
        this.chaptersById = chaptersById;
        this.sourceTag = sourceTag;
        this.selectedSubject = selectedSubject;
        refreshContent(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.chapters_list, menu);
        searchMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(this);
        // Returning true consumes the close, since the fragment itself rebuilds the list and
        // collapses the item.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                refreshContent(true);
                searchMenuItem.collapseActionView();
                return true;
            }
        });
        PracticeListFragment thisFrag = this;
        // A View holds one click listener, so this replaces SearchView's own handling of its close
        // button with closeSearch.
        searchView.findViewById(com.dornerio.tbapp.R.id.search_close_btn).setOnClickListener(view -> {
            thisFrag.closeSearch(view);
        });
        searchView.setQueryHint(getString(R.string.practice_search_chapters));
        MenuItemCompat.setActionView(searchMenuItem, searchView);
        TextView mSearchTextView = (EditText) searchView.findViewById(com.dornerio.tbapp.R.id.search_src_text);
        mSearchTextView.setTextColor(0xffffffff);
        mSearchTextView.setHintTextColor(0xffffffff);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_practice, null);
        recyclerView = (RecyclerView) rootView.findViewById(com.dornerio.tbapp.R.id.list_practice);
        progressBar = (ProgressBar) rootView.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        practiceStore = new PracticeRepository(AppPrefs.getUserId());
        noVideosView = rootView.findViewById(com.dornerio.tbapp.R.id.include_no_videos);
        progressBar.setVisibility(View.VISIBLE);
        errorContainer = rootView.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer = rootView.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container);
        noNetworkContainer.setVisibility(View.GONE);
        noVideosView.setVisibility(View.GONE);

        // Shared by the retry buttons in both the error and the no-network views. It asks the
        // listener to reload and shows the progress bar in their place.
        View.OnClickListener retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabsListener.reloadChapters();
                progressBar.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
                noNetworkContainer.setVisibility(View.GONE);
            }
        };
        errorContainer.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(retryListener);
        noNetworkContainer.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(retryListener);

        // Covers data that arrived through setData before the view existed. With no chapter map at
        // all, a "no practice available" message is shown instead.
        if (chaptersById != null) {
            refreshContent(true);
        } else {
            errorContainer.setVisibility(View.GONE);
            noNetworkContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noVideosView.setVisibility(View.VISIBLE);
            TextView textView = (TextView) rootView.findViewById(com.dornerio.tbapp.R.id.no_video_message);
            textView.setText(R.string.no_practice_available);
        }

        setHasOptionsMenu(true);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Non-empty text switches the adapter into search mode and filters. Empty text rebuilds
        // the full list, and nothing happens before an adapter exists.
        if (null != adapter && !newText.isEmpty()) {
            adapter.setSearching(true);
            adapter.filter(newText);
        } else if (adapter != null) {
            refreshContent(true);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting filters with the query but does not switch the adapter into search mode,
        // unlike onQueryTextChange.
        if (null != adapter) adapter.filter(query);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackScreen(new ScreenViewEvent("", "Practice-Practice", false), getActivity());
    }

    @Override
    public void onStop() {
        // Clearing focus and collapsing means the search is closed when the fragment becomes
        // visible again.
        if (searchView != null) {
            searchView.clearFocus();
        }
        if(searchMenuItem != null) {
            searchMenuItem.collapseActionView();
        }
        super.onStop();
    }
}
