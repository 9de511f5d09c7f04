/*
 * Lists the practice chapters of the exam resolved in AppPrefs and opens one on tap. onCreate
 * wires the toolbar, empty state and list, then loadChapters asks PracticeRepository for the
 * chapters. The answer does not come back from that call but arrives as an
 * EventGsonChaptersResponse on the EventBus, which the activity listens to only between onStart
 * and onStop. onEventMainThread refills the chapters list in place, and ChaptersAdapter reads that
 * same list for its rows and clicks.
 */
package com.dornerio.tbapp.android.practise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base.utils.ToolbarUtils;
import com.dornerio.tbapp.models.events.EventGsonChaptersResponse;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;

import api2.PracticeRepository;
import app.goal.state.AppPrefs;
import app.share.CommonUtils;
import de.greenrobot.event.EventBus;

/**
 * Lists the practice chapters of the current exam; a tap opens the chapter's practice
 * (CommonUtils.openPracticeChapter).
 */
public class ChaptersListActivity extends BaseActivity {

    private PracticeRepository practiceStore;
    private ProgressBar progressBar;
    private View emptyStateView;
    /**
     * Shared with ChaptersAdapter and refilled in place, so the adapter always reads this one
     * instance.
     */
    private final ArrayList<Chapter> chapters = new ArrayList<>();
    private ChaptersAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dornerio.tbapp.R.layout.activity_chapters_list);

        Toolbar toolbar = findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        // The title view returned by setupTitle acts as a back button.
        ToolbarUtils.setupTitle(toolbar, getString(R.string.chapters), "").setOnClickListener(v -> onBackPressed());

        progressBar = findViewById(com.dornerio.tbapp.R.id.progress_bar);
        emptyStateView = findViewById(com.dornerio.tbapp.R.id.empty_state_questions_container);
        emptyStateView.setVisibility(View.GONE);
        // Retry reruns the same request, reusing the repository built below.
        emptyStateView.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(v -> loadChapters());

        RecyclerView recyclerView = findViewById(com.dornerio.tbapp.R.id.list_practice);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChaptersAdapter();
        recyclerView.setAdapter(adapter);

        practiceStore = new PracticeRepository(AppPrefs.getUserId());
        loadChapters();
    }

    /**
     * Clears any earlier empty state and shows progress; the result is handled later by
     * onEventMainThread.
     */
    private void loadChapters() {
        emptyStateView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        practiceStore.fetchChapters(this, AppPrefs.getResolvedExam(), LoadingInterface.DUMMY);
    }

    public void onEventMainThread(EventGsonChaptersResponse event) {
        progressBar.setVisibility(View.GONE);
        // Cleared before checking success, so a failed or empty response leaves no stale rows and
        // shows the empty state below.
        chapters.clear();
        if (event.success && event.data != null && event.data.chapters != null) {
            for (Chapter chapter : event.data.chapters) {
                // PracticeActivity takes its course id from chapter.courseId, so this stamp
                // decides which course's questions the opened chapter fetches.
                chapter.courseId = AppPrefs.getResolvedExam();
            }
            chapters.addAll(event.data.chapters);
        }
        adapter.notifyDataSetChanged();
        emptyStateView.setVisibility(chapters.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started; a response posted while the activity is stopped does not
        // reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private class ChaptersAdapter extends RecyclerView.Adapter<PracticeChapterViewHolder> {

        @NonNull
        @Override
        public PracticeChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.dornerio.tbapp.R.layout.practise_chapter_item, parent, false);
            return new PracticeChapterViewHolder(ChaptersListActivity.this, view);
        }

        @Override
        public void onBindViewHolder(@NonNull PracticeChapterViewHolder holder, int position) {
            final Chapter chapter = chapters.get(position);
            // Passes whether this row is the last and whether it is the first.
            holder.bindChapter(chapter, position == chapters.size() - 1, false, position == 0);
            // The chapter is captured at bind time, so a recycled holder opens the chapter it was
            // last bound to.
            holder.setClickListener(v ->
                    CommonUtils.openPracticeChapter(ChaptersListActivity.this, chapter, "Chapters List"));
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }
    }
}
