/*
 * Shows the user's bookmarked practice chapters in a searchable list, switching between a progress
 * bar, an empty-state view and the list itself. Bookmark results and exam changes arrive as
 * EventBus events, which this fragment only receives between onStart and onStop while it is
 * registered. The adapter is built in onCreate, so the view setup, search callbacks and event
 * handlers all work on the same instance. The tabs listener must be set through setTabsListener
 * before the retry, error or exam-change paths run, because they call it without a null check.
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

import adapters.BookmarkChapterAdapter;
import app.analytics.events.AnalyticsEvent2;
import app.analytics.events.ScreenViewEvent;
import eventbus.CrashEvent;
import de.greenrobot.event.EventBus;
import app.goal.state.AppPrefs;
import api2.PracticeRepository;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.android.ui.activities.practice.PractiseTabsFragment;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.base_question.R;
import com.dornerio.tbapp.models.events.EventExamChange;
import com.dornerio.tbapp.models.events.EventGeneral;
import com.dornerio.tbapp.models.events.EventGsonPracticeBookmarkChapters;
import com.dornerio.tbapp.models.misc.BookmarkChapter;
import com.dornerio.tbapp.models.misc.LoadingInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PracticeBookmarkFragment extends BaseFragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, View.OnClickListener, LoadingInterface {

    /**
     * Created once in onCreate rather than in onCreateView, so it survives view recreation and is
     * the one the event handlers update.
     */
    private BookmarkChapterAdapter adapter;

    PractiseTabsFragment.PracticeTabsListener tabsListener;
    PracticeRepository practiceStore;
    String examName;

    View emptyStateView;
    private ProgressBar progressBar;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    View retryView;

    /**
     * Replaces the list with an empty one, so chapters from an earlier response do not stay
     * visible behind the empty-state view.
     */
    private void showEmptyState() {
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        adapter.setChapters(new ArrayList<BookmarkChapter>());
        adapter.notifyDataSetChanged();
    }

    public void setTabsListener(PractiseTabsFragment.PracticeTabsListener tabsListener) {
        this.tabsListener = tabsListener;
    }

    /**
     * Hides the empty view only for a non-empty list; with null or no chapters it keeps its
     * current visibility, so callers wanting the empty state call showEmptyState instead.
     */
    public void showChapters(ArrayList<BookmarkChapter> chapters) {
        progressBar.setVisibility(View.GONE);
        if(null != chapters && chapters.size() > 0){
            emptyStateView.setVisibility(View.GONE);
        }
        adapter.setChapters(chapters);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.go_to_practice) {
            EventBus.getDefault().post(new EventGeneral(EventGeneral.Type.GO_TO_PRACTICE_LIST));
        } else if (id == com.dornerio.tbapp.R.id.retry) {
            // Passes this fragment to the listener so the listener knows which tab asked for the
            // reload.
            tabsListener.onRetry(this);
        }
    }

    @Override
    public boolean onClose() {
        // Clears the filter so the full list returns; returning false lets SearchView run its
        // default close behaviour.
        adapter.filter("");
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new BookmarkChapterAdapter(getContext());
        // The exam read here is later replaced by the exam carried in each EventExamChange.
        examName = AppPrefs.getResolvedExam();
        practiceStore = new PracticeRepository(AppPrefs.getUserId());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.chapters_list, menu);
        searchMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        searchView.setQueryHint(getString(com.dornerio.tbapp.resource_module.R.string.practice_search_chapters));
        MenuItemCompat.setActionView(searchMenuItem, searchView);
        TextView mSearchTextView = (EditText) searchView.findViewById(com.dornerio.tbapp.R.id.search_src_text);
        // 0xffffffff is opaque white in ARGB, used for both the typed text and the hint.
        mSearchTextView.setTextColor(0xffffffff);
        mSearchTextView.setHintTextColor(0xffffffff);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_practice_bookmark, null);
        progressBar = (ProgressBar) rootView.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        emptyStateView = rootView.findViewById(com.dornerio.tbapp.saved_module.R.id.empty_state_no_bookmarks_container);
        rootView.findViewById(R.id.go_to_practice).setOnClickListener(this);
        retryView = rootView.findViewById(com.dornerio.tbapp.R.id.retry);
        retryView.setOnClickListener(this);
        // Starts hidden; only showEmptyState makes it visible again.
        emptyStateView.setVisibility(View.GONE);

        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(com.dornerio.tbapp.R.id.practice_bookmark_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                BookmarkChapter selectedChapter = adapter.getItem(position);
                AnalyticsTracker.trackEvent(new AnalyticsEvent2("Practice", "Bookmark Tab", "Chapter Opened", selectedChapter.chapterName), view.getContext());
                RevisionActivity.launch(getActivity(), selectedChapter.chapterId, selectedChapter.chapterName);
            }
        });

        // Without this call onCreateOptionsMenu is never invoked and the search item is not
        // created.
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * With this EventBus, onEvent runs on the posting thread, so this only forwards the error text
     * to the Crashlytics log.
     */
    public void onEvent(CrashEvent event) {
        FirebaseCrashlytics.getInstance().log(event.error);
    }

    /**
     * Empties the list at once so chapters from the previous exam are not shown, then lets the
     * tabs listener react to the new exam.
     */
    public void onEventMainThread(EventExamChange event) {
        examName = event.currentExam;
        adapter.setChapters(new ArrayList<BookmarkChapter>());
        adapter.notifyDataSetChanged();
        tabsListener.onExamChanged();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke; returning true marks the change as handled.
        adapter.filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.filter(query);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackScreen(new ScreenViewEvent("", "Practice-Saved", true), getActivity());
        // Registering here and unregistering in onStop means events posted while the fragment is
        // stopped never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        AnalyticsTracker.stopTracking(AnalyticsTracker.Provider.WEB_ENGAGE, getActivity());
        // Clearing focus and collapsing the search item means the fragment restarts with the
        // search closed.
        if (searchView != null) {
            searchView.clearFocus();
        }
        if(searchMenuItem != null) {
            searchMenuItem.collapseActionView();
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void show() {

    }

    @Override
    public void setMessage(String message) {

    }

    @Override
    public void startLoading(String message) {
        // The message is ignored; endLoading does nothing, so the progress bar is hidden again
        // only by showChapters or showEmptyState.
        progressBar.setVisibility(View.VISIBLE);
        emptyStateView.setVisibility(View.GONE);
    }

    @Override
    public void endLoading() {

    }

    /**
     * A successful response with a null or empty chapter list shows the empty state; otherwise
     * each chapter is copied into a new BookmarkChapter with its own copy of the question ids.
     * Each item's qids must be non-null, because Arrays.asList throws on a null array. A failed
     * response is handed to the tabs listener.
     */
    public void onEventMainThread(EventGsonPracticeBookmarkChapters event) {
        if(event.success) {
            if(event.data.chapterWiseQuestions == null || event.data.chapterWiseQuestions.isEmpty()) {
                showEmptyState();
            } else {
                emptyStateView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Map<String, Integer> questionCountMap = new HashMap<String, Integer>();
                Map<String, Integer> progressCountMap = new HashMap<String, Integer>();
                ArrayList<BookmarkChapter> chapters = new ArrayList<>();
                for(BookmarkChapter item : event.data.chapterWiseQuestions) {
                    String id = item.chapterId;
                    String name = item.chapterName;
                    ArrayList<String> qids = new ArrayList<>(Arrays.asList(item.qids));
                    chapters.add(new BookmarkChapter(id, name, qids.toArray(new String[qids.size()])));
                }
                if(chapters.size() == 0) {
                    showEmptyState();
                }
                showChapters(chapters);
            }
        } else {
            tabsListener.onError();
        }
    }
}
