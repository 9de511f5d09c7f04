/*
 * Pages through one chapter's practice questions in a ViewPager, loading them from
 * PracticeRepository in steps of PAGE_SIZE. loadNextPage sends a request with the current
 * nextSkip; the answer arrives on the EventBus as EventGsonQuestions, and onEventMainThread
 * appends unseen questions, advances nextSkip and hands the whole list to QuestionPagerAdapter.
 * The loading flag blocks further requests until an answer arrives, allLoaded stops them after a
 * short page, and pageMissed resends a request whose answer could not be received while stopped.
 * Votes, image taps and reports reach the activity through the adapter's listener interfaces; vote
 * results return on the EventBus and report results through SavedQuestionsViewModel.
 */
package com.dornerio.tbapp.android.practise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base.utils.ToastUtils;
import com.dornerio.tbapp.base.utils.ToolbarUtils;
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentDialogFragment;
import com.dornerio.tbapp.models.events.EventGsonLikeDislikePostResponse;
import com.dornerio.tbapp.models.events.EventGsonQuestions;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.questions.ReportQuestionModel;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;

import api2.PracticeRepository;
import app.defaults.QuestionListType;
import app.goal.state.AppPrefs;
import app.saveditems.SavedQuestionsViewModel;
import app.share.CommonUtils;
import app.share.RecentChaptersStore;
import de.greenrobot.event.EventBus;

/**
 * Practises one chapter: pages through the chapter's questions (the "chapter" extra, see
 * CommonUtils.openPracticeChapter). Questions come in pages of twenty; the next page is asked for
 * when the student reaches the last loaded question.
 */
public class PracticeActivity extends BaseActivity implements
        QuestionPagerAdapter.SolutionVoteListener,
        QuestionPagerAdapter.ImageClickListener,
        QuestionPagerAdapter.ExpertReplyListener,
        QuestionPagerAdapter.ReportListener {

    /**
     * Both the skip step and the end test: a response with fewer than 20 questions marks the
     * chapter fully loaded.
     */
    private static final int PAGE_SIZE = 20;

    private Chapter chapter;
    private String courseId;
    private String language;
    private PracticeRepository questionFetcher;
    private SavedQuestionsViewModel viewModel;
    private QuestionPagerAdapter adapter;
    private ViewPager viewPager;
    private ProgressBar progressBar;
    private View emptyStateView;

    /**
     * Keeps load order and is used to drop duplicates; questionList holds the matching question
     * objects in the same order.
     */
    private final ArrayList<String> questionIds = new ArrayList<>();
    private final ArrayList<Questions.Question> questionList = new ArrayList<>();
    /**
     * Offset of the next page to request: 0, then 20, 40 and so on.
     */
    private int nextSkip = 0;
    private boolean loading = false;
    private boolean allLoaded = false;
    /**
     * Set when onStop abandons an awaited page, so onStart asks for it again.
     */
    private boolean pageMissed = false;
    /**
     * Pager position of the question last voted on, -1 until a vote; the vote result uses it
     * because the student may have swiped away meanwhile.
     */
    private int votedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dornerio.tbapp.R.layout.activity_practise_chapter);

        // Null when the extra is missing; the activity then still sets up its views and ends on
        // the empty state.
        chapter = (Chapter) getIntent().getSerializableExtra("chapter");
        // The chapter's questions are those of the course whose practice listed it.
        courseId = chapter == null ? null : chapter.courseId;
        // The chapter now opened heads the recent chapters of the practice list (kept per exam).
        new RecentChaptersStore(this).addRecentChapter(AppPrefs.getResolvedExam(), chapter);
        // A preference of exactly "hindi" selects Hindi text; any other value selects English.
        language = AppPrefs.getPrefLanguage().equals("hindi") ? "Hindi" : "English";
        questionFetcher = new PracticeRepository(AppPrefs.getUserId());
        viewModel = new ViewModelProvider(this).get(SavedQuestionsViewModel.class);
        // Report outcomes come back through the view model's state, observed for the activity's
        // lifecycle.
        viewModel.getReportState().observe(this, this::onReportResult);

        Toolbar toolbar = findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);
        String title = chapter == null || TextUtils.isEmpty(chapter.chapterName)
                ? getString(R.string.practice) : chapter.chapterName;
        ToolbarUtils.setupTitle(toolbar, title, "").setOnClickListener(v -> onBackPressed());
        // Set after the title, so the action bar keeps it instead of the window's title.
        setSupportActionBar(toolbar);

        progressBar = findViewById(com.dornerio.tbapp.R.id.progress_bar);
        emptyStateView = findViewById(com.dornerio.tbapp.R.id.empty_state_questions_container);
        emptyStateView.setVisibility(View.GONE);
        emptyStateView.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(v -> {
            emptyStateView.setVisibility(View.GONE);
            loadNextPage();
        });

        String chapterId = chapter == null ? null : chapter._id;
        // Starts with no ids; the first page fills them through setQuestionIds.
        adapter = new QuestionPagerAdapter(this, new ArrayList<String>(), chapterId, courseId, true,
                QuestionListType.PRACTICE, this, this, language, this, this);
        adapter.setSourceTag(language);

        viewPager = findViewById(com.dornerio.tbapp.R.id.view_pager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The last loaded question asks for the next page of the chapter.
                if (position >= adapter.getCount() - 1) {
                    loadNextPage();
                }
            }
        });
        findViewById(com.dornerio.tbapp.R.id.previous_cl).setOnClickListener(v -> {
            if (viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        findViewById(com.dornerio.tbapp.R.id.next_cl).setOnClickListener(v -> {
            // Stops at the last loaded question; more questions are fetched through
            // onPageSelected, not here.
            if (viewPager.getCurrentItem() < adapter.getCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });

        // No request is made without a chapter, and retry does nothing because loadNextPage also
        // returns on a null chapter.
        if (chapter == null) {
            progressBar.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
            return;
        }
        loadNextPage();
    }

    private void loadNextPage() {
        // Returns while a page is awaited, after the last page, or without a chapter.
        if (loading || allLoaded || chapter == null) {
            return;
        }
        loading = true;
        // The spinner covers only the first load; later pages load behind the question being read.
        if (adapter.getCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        questionFetcher.fetchPracticeQuestions(this, courseId, chapter._id, nextSkip, LoadingInterface.DUMMY);
    }

    /** Called by the pager every thirtieth question practised. */
    public void onPracticeMilestone() {
        // The message is formatted with the practised-question count held in AppPrefs.
        CommonUtils.showMessage(this,
                getString(R.string.practice_milestone_message, AppPrefs.getQuestionPracticedCount()));
    }

    public void onEventMainThread(EventGsonQuestions event) {
        loading = false;
        progressBar.setVisibility(View.GONE);
        // On failure nextSkip is unchanged, so a retry or the next swipe asks for the same page
        // again; the empty state appears only when nothing is shown yet.
        if (!event.success || event.data == null) {
            if (adapter.getCount() == 0) {
                emptyStateView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Answers for any other offset are dropped: with nextSkip at 40, a late answer for skip 20
        // is ignored, so each page is appended once.
        if (event.skip != nextSkip) {
            return;
        }
        for (Questions.Question question : event.data.questions) {
            // Skips ids already held, so a question returned on two pages appears only once.
            if (!questionIds.contains(question._id)) {
                questionIds.add(question._id);
                questionList.add(question);
            }
        }
        nextSkip += PAGE_SIZE;
        // 13 questions end loading; exactly 20 lead to one more request, which may come back empty
        // and then set allLoaded.
        allLoaded = event.data.questions.size() < PAGE_SIZE;
        // Only reached with no questions at all, such as an empty first page.
        if (questionIds.isEmpty()) {
            emptyStateView.setVisibility(View.VISIBLE);
            return;
        }
        // The adapter gets its own copy of the ids, so later appends here do not change its list
        // until the next page.
        adapter.setQuestionIds(new ArrayList<>(questionIds));
        adapter.mergeQuestions(questionList);
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(final EventGsonLikeDislikePostResponse event) {
        final int likeState = Integer.parseInt(event.state);
        // Uses the voted question's position when one was recorded, otherwise the current page.
        adapter.updateVotes(viewPager, votedPosition >= 0 ? votedPosition : viewPager.getCurrentItem(), likeState);
    }

    @Override
    public void onSolutionVote(String questionId, String ratingResult) {
        // indexOf gives -1 for an id not loaded here, and the vote result then falls back to the
        // current page.
        votedPosition = questionIds.indexOf(questionId);
        questionFetcher.voteQuestion(this, questionId, ratingResult, language);
    }

    @Override
    public void onImageClicked(int position) {
        final Questions.Question question = adapter.getQuestion(viewPager.getCurrentItem());
        if (question == null) {
            return;
        }
        // A non-negative position is an option index; a negative one the solution.
        String htmlString;
        if (position >= 0) {
            String[][] optionsArray = Questions.stringToArray(question.getOptionsColumn(language));
            // Shows the second column of the tapped option's row from the options table.
            htmlString = optionsArray[position][1];
        } else {
            String comprehension = question.getComprehension(language);
            // The comprehension, when present, is placed before the question text; a null one adds
            // nothing.
            htmlString = (comprehension != null ? comprehension : "") + question.getHTMLValue(language);
        }
        ZoomTestContentDialogFragment.Companion.newInstance(htmlString, false, 0)
                .show(getSupportFragmentManager(), "ZoomTestContentDialogFragment");
    }

    @Override
    public void onExpertReply(String replyId, String ratingResult, String recordingUrl) {
    }

    @Override
    public void onReportRequested(ReportQuestionModel reportModel) {
        viewModel.reportQuestion(reportModel);
    }

    /**
     * First true means success; otherwise a non-empty String second value is shown as is, and
     * anything else gets the generic server error.
     */
    private void onReportResult(kotlin.Pair<Boolean, ?> result) {
        if (result.getFirst()) {
            ToastUtils.showLongToast(this, getString(R.string.report_successful_message));
        } else if (result.getSecond() instanceof String && !TextUtils.isEmpty((String) result.getSecond())) {
            CommonUtils.showMessage(this, (String) result.getSecond());
        } else {
            CommonUtils.showMessage(this, getString(R.string.server_error_occurred));
        }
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
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the back navigation, so the screen slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Resends the page whose answer was lost while unregistered.
        if (pageMissed) {
            pageMissed = false;
            loadNextPage();
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        // An awaited answer posted after unregistering never arrives here, so the flag is cleared
        // and the request is marked for onStart.
        if (loading) {
            loading = false;
            pageMissed = true;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }
}
