/*
 * Shows a list of reported questions one page at a time, using either a numbered tab strip or a
 * toolbar counter, and loads more pages as the user reaches the end. The caller must store the
 * questions and their details in static fields before starting the screen. onCreate turns those
 * questions into an id list and builds a ReportedQuestionAdapter over it. Batches fetched through
 * VaultApi come back as an EventReportedQuestions bus event; they are appended to the static list
 * and the adapter is rebuilt. Bookmarking, reply reactions and reports go through
 * SavedQuestionsViewModel, whose LiveData results update the adapter at the page currently shown.
 */
package com.dornerio.tbapp.android.vault.reported_questions;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.analytics.events.ScreenViewEvent;

import app.defaults.QuestionListType;
import app.goal.state.AppPrefs;
import app.saveditems.SavedQuestionsViewModel;
import audio.SoundPlayer;

import api2.PracticeRepository;
import api2.VaultApi;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.android.practise.QuestionPagerAdapter;
import com.dornerio.tbapp.android.practise.ReportedQuestionAdapter;
import com.dornerio.tbapp.base.RxEventBus;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base.utils.ToastUtils;
import com.dornerio.tbapp.base.utils.ToolbarUtils;
import com.dornerio.tbapp.base.utils.ThemeUtils;
import com.dornerio.tbapp.test.solutions.utils.TestCustomDurationViewPager;
import com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView;
import app.share.CommonUtils;
import com.dornerio.tbapp.models.events.EventAskAFriend;
import com.dornerio.tbapp.models.events.EventGsonLikeDislikePostResponse;
import com.dornerio.tbapp.models.events.EventQuestionBookmarked;
import com.dornerio.tbapp.models.events.EventQuestionReported;
import com.dornerio.tbapp.models.events.EventReportedQuestions;
import com.dornerio.tbapp.models.misc.QuestionResponse;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.ReportedQuestion;
import com.dornerio.tbapp.models.questions.ReportQuestionModel;
import com.dornerio.tbapp.models.vault.GenericQuestionDetails;
import com.dornerio.tbapp.network.RequestResult;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import callbacks.QuestionCallbacks;

import eventbus.CrashEvent;
import de.greenrobot.event.EventBus;

import kotlin.Pair;

/**
 * Acts as the adapter's callback target for question events, solution votes, expert replies and
 * reports, so it passes itself to the adapter as all four listeners.
 */
public class ReportedQuestionsPagerActivity extends BaseActivity implements QuestionCallbacks, QuestionPagerAdapter.SolutionVoteListener, QuestionPagerAdapter.ExpertReplyListener, QuestionPagerAdapter.ReportListener {
    /**
     * Created only in setupViewPager, so the near-end fetch in onPageSelected needs that method to
     * have run first.
     */
    public VaultApi vaultApi;

    private SoundPlayer soundPlayer;

    /**
     * The tab strip is shown only when questionsUpdate is false; otherwise it is hidden and the
     * toolbar shows a "current/total" counter instead.
     */
    private TestQuestionsTabsRecyclerView tabs;
    private TestCustomDurationViewPager viewPager;
    private QuestionPagerAdapter adapter;
    private Toolbar toolbar;

    /**
     * Set when a next-batch request is sent, so that selecting pages again near the end does not
     * send a second request while the first is pending.
     */
    private boolean isFetchingMore;

    SavedQuestionsViewModel viewModel;
    public PracticeRepository practiceRepository;

    /**
     * Page to open first, read from the intent's questionsPos extra; it stays 0 when the intent
     * has no extras.
     */
    private int startPosition;

    /**
     * Shared through static state with the screen that starts this one; bookmark events look up
     * each question's type and test or chapter info here by question _id.
     */
    public static HashMap<String, GenericQuestionDetails> questionDetailsMap;

    /**
     * Shared static list backing the pager. Fetched batches are appended to it, and onDestroy sets
     * it back to null, so callers must call setQuestions again before each launch.
     */
    public static ArrayList<Questions.Question> questions;

    public static String tagTitleKey = "tagTitle";

    private boolean questionsUpdate;
    public static String questionsUpdateKey = "questionsUpdate";

    public static String questionsPosKey = "questionsPos";

    /**
     * Either "Hindi" or "English", set by setLanguage; it is passed to the adapter, to votes and
     * to saved-question requests.
     */
    String language;

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(SavedQuestionsViewModel.class);
    }

    private void checkMobileVerification() {
        if (TextUtils.isEmpty(AppPrefs.getMobile())) {
            MobileVerificationUtil.Companion.showDialog(this, getLifecycle(), getClass().getSimpleName());
        }
    }

    public static ArrayList<Questions.Question> getQuestions() {
        return questions;
    }

    /**
     * Attached to the pager only in setupViewPager and after a batch arrives. It drives paging and
     * the toolbar counter.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Load the next batch when the user nears the end of the list
            if(position > adapter.getCount() - 2 && !isFetchingMore) {
                vaultApi.fetchReportedQuestions(ReportedQuestionsPagerActivity.this, AppPrefs.getUserId(), adapter.getCount(), 20);
                isFetchingMore = true;
            } else if(position < adapter.getCount() - 2) {
                isFetchingMore = false;
            }

            // Shows a 1-based counter against the full loaded list; for example, page 0 of 20
            // loaded questions reads "1/20".
            ToolbarUtils.setupToolbar(toolbar, getString(R.string.reported_questions), position + 1 + "/" + questions.size()).setOnClickListener((view) -> {
                    goBack(view);
            });
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        private void goBack(View view) {
            onBackPressed();
        }
    };

    @Override
    public void onAnswerFeedback(int answerFeedback) {
        // Feedback code 1 plays the correct sound and 2 the wrong sound; any other code plays
        // nothing. soundPlayer is null between onPause and onResume, so feedback in that gap is
        // silent.
        if (!AppPrefs.isSoundEnabled()) return;
        if (soundPlayer != null) {
            if (answerFeedback == 1) {
                soundPlayer.play(com.dornerio.tbapp.ui.R.raw.correct_answer);
            } else if (answerFeedback == 2) {
                soundPlayer.play(com.dornerio.tbapp.ui.R.raw.wrong_answer);
            }
        }
    }


    @Override
    public void onSolutionVote(String questionId, String vote) {
        // The vote is tagged with the current language so the repository can send it along with
        // the question id.
        practiceRepository.voteQuestion(getBaseContext(), questionId, vote, language);
    }

    @Override
    public void onExpertReply(String replyId, String questionId, String reaction) {
        viewModel.submitExpertReplyFeedback(replyId, questionId, reaction);
    }


    private void setLanguage() {
        // Any stored preference other than "hindi" falls back to English.
        if(AppPrefs.getPrefLanguage().equals("hindi")) {
            language = "Hindi";
        } else {
            language = "English";
        }
    }

    /**
     * Counter mode: creates the VaultApi used for paging, shows the counter for the starting page,
     * then attaches the listener before jumping to startPosition.
     */
    public void setupViewPager() {
        vaultApi =  new VaultApi(false);
        ToolbarUtils.setupToolbar(toolbar, getString(R.string.reported_questions), startPosition + 1 + "/" + questions.size()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(startPosition);
    }

    /**
     * Must be called before the activity starts; if the list is null, onCreate returns before an
     * adapter exists.
     */
    public static void setQuestions(ArrayList<Questions.Question> questions_) {
        questions = questions_;
    }

    /**
     * The map is kept after onDestroy, unlike the questions list.
     */
    public static void setQuestionDetails(HashMap<String, GenericQuestionDetails> questionDetails) {
        questionDetailsMap = questionDetails;
    }


    @Override
    public void onBackPressed() {
        // The slide transition is applied after the back action so that it replaces the default
        // exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dornerio.tbapp.R.layout.activity_practise);

        toolbar = (Toolbar) findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);

        setLanguage();
        initViewModel();
        observeViewModel();

        // With no extras the title is the generic "Questions", startPosition stays 0 and
        // questionsUpdate stays false, so the screen opens on page 0 in tab mode.
        if(getIntent() == null || getIntent().getExtras() == null) {
            ToolbarUtils.setupToolbar(toolbar, "Questions", "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            String title = getIntent().getStringExtra(tagTitleKey);
            // Uses the "tagName" extra as the subtitle, or "Questions" when it is absent.
            String subtitle = getIntent().getExtras().getString("tagName") != null ? getIntent().getExtras().getString("tagName") : "Questions";

            ToolbarUtils.setupToolbar(toolbar, title, subtitle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            questionsUpdate = getIntent().getBooleanExtra(questionsUpdateKey, false);
            startPosition = getIntent().getIntExtra(questionsPosKey, 0);
            isFetchingMore = false;
        }

        viewPager = findViewById(com.dornerio.tbapp.R.id.view_pager);
        tabs = findViewById(com.dornerio.tbapp.R.id.tabs);

        practiceRepository = new PracticeRepository(AppPrefs.getUserId());

        // The shared practice layout starts with a progress bar. Questions are already in memory
        // here, so the pager is shown at once.
        viewPager.setVisibility(View.VISIBLE);
        findViewById(com.dornerio.tbapp.R.id.practise_progress_bar).setVisibility(View.GONE);

        if(questions == null) return;

        //Convert Questions.Question to List<String>
        ArrayList<String> questionIds = new ArrayList<>();
        // Reported questions are identified by qid and all others by _id, so the adapter gets one
        // id per position in the same order as the list.
        for (Questions.Question question : questions) {
            if (question instanceof ReportedQuestion) {
                ReportedQuestion reportedQuestion = (ReportedQuestion) question;
                questionIds.add(reportedQuestion.qid);
            } else {
                questionIds.add(question._id);
            }
        }

        adapter = new ReportedQuestionAdapter(this, questionIds, "", "", QuestionListType.REPORTED_QUESTION, this, language, this, this);
        // The full question objects are merged in so the adapter can render pages without
        // refetching them by id.
        adapter.mergeQuestions(questions);
        viewPager.setAdapter(adapter);

        // The questionsUpdate extra picks the mode. True hides the tabs and uses the counter with
        // paging; false builds tab labels and coloured state circles.
        if(questionsUpdate) {
            tabs.setVisibility(View.INVISIBLE);
            setupViewPager();
        } else {
            tabs.setVisibility(View.VISIBLE);
            setupTabs();
        }
    }

    @Override
    protected void onDestroy() {
        // Bus subscriptions are dropped before the base teardown.
        RxEventBus.INSTANCE.unsubscribe(this);
        super.onDestroy();
        AnalyticsTracker.stopTracking(AnalyticsTracker.Provider.WEB_ENGAGE, this);
        // Clearing the static list keeps a later launch from showing this session's questions,
        // including batches appended while paging.
        ReportedQuestionsPagerActivity.questions = null;
    }

    /**
     * Bus-reported errors are only logged to Crashlytics, with no user-facing message.
     */
    public void onEvent(CrashEvent crashEvent) {
        FirebaseCrashlytics.getInstance().log(crashEvent.error);
    }

    public void onEventMainThread(EventReportedQuestions eventReportedQuestions) {
        // Ignores failed or empty responses, so isFetchingMore stays set until the user scrolls
        // back below the near-end threshold.
        if (eventReportedQuestions != null && eventReportedQuestions.success && eventReportedQuestions.data != null) {
            if (eventReportedQuestions.getReportedQuestions() != null && eventReportedQuestions.getReportedQuestions().size() > 0) {
                // Read before the adapter is replaced, because setting a new adapter moves the
                // pager away from this position.
                int currentPos = viewPager.getCurrentItem();

                // Appends to the same list object the caller passed to setQuestions, so that list
                // grows too.
                ReportedQuestionsPagerActivity.questions.addAll(eventReportedQuestions.getReportedQuestions());

                if(questions == null) return;

                // The id list is rebuilt from the whole list, not just the new batch, because the
                // new adapter replaces the old one entirely.
                ArrayList<String> questionIds = new ArrayList<>();
                for (Questions.Question question : questions) {
                    if (question instanceof ReportedQuestion) {
                        ReportedQuestion reportedQuestion = (ReportedQuestion) question;
                        questionIds.add(reportedQuestion.qid);
                    } else {
                        questionIds.add(question._id);
                    }
                }

                adapter = new ReportedQuestionAdapter(this, questionIds, "", "", QuestionListType.REPORTED_QUESTION, this, language, this, this);
                adapter.mergeQuestions(questions);
                // Replacing the adapter resets the pager to the first page, so the saved position
                // is set again right after.
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(currentPos, false);

                // Re-attached so that paging keeps working after the adapter swap.
                viewPager.setOnPageChangeListener(pageChangeListener);

                // Calling the listener by hand re-runs the near-end check and refreshes the
                // counter for the saved position.
                pageChangeListener.onPageSelected(currentPos);

                // Redraws the counter against the grown list; for example, staying on page 19
                // after 20 more arrive shows "20/40".
                ToolbarUtils.setupToolbar(toolbar, getString(R.string.reported_questions), (viewPager.getCurrentItem() + 1) + "/" + questions.size()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        // Released on pause so the sound resources are not held while the screen is in the
        // background.
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Recreated on every resume and both feedback clips are preloaded, so onAnswerFeedback can
        // play them at once.
        soundPlayer = new SoundPlayer(this, 3);
        soundPlayer.start();
        soundPlayer.load(com.dornerio.tbapp.ui.R.raw.correct_answer);
        soundPlayer.load(com.dornerio.tbapp.ui.R.raw.wrong_answer);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs a screen view each time the activity becomes visible, not only on first creation.
        AnalyticsTracker.trackEvent(new ScreenViewEvent("Question - Reported", "", false), this);
        // The greenrobot bus delivers onEvent/onEventMainThread methods only while registered, so
        // batches, bookmarks and likes posted after onStop are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Tab mode: each tab shows the adapter's page title inside a circle whose drawable reflects
     * the question's answer state.
     */
    private void setupTabs() {
        tabs.setCustomLayout(new TestQuestionsTabsRecyclerView.CustomLayout() {
            @Override
            public int getLayoutId() {
                return com.dornerio.tbapp.R.layout.tabs_custom_layout;
            }

            @Override
            public boolean bindView(View tabLayout, int position) {
                TextView textView = (TextView) tabLayout.findViewById(com.dornerio.tbapp.R.id.textTabs);
                textView.setText(adapter.getPageTitle(position));

                // White text unless the question has no state yet
                int color = -1;

                Drawable background2;
                switch (adapter.getQuestionState2(position)) {
                    case WRONG:
                        background2 = ContextCompat.getDrawable(ReportedQuestionsPagerActivity.this, R.drawable.circle_wrong_drawable);
                        break;
                    case CORRECT:
                        background2 = ContextCompat.getDrawable(ReportedQuestionsPagerActivity.this, R.drawable.circle_correct_drawable);
                        break;
                    case PARTIAL:
                        background2 = ContextCompat.getDrawable(ReportedQuestionsPagerActivity.this, R.drawable.circle_partial_drawable);
                        break;
                    case SKIPPED:
                        // Skipped and unseen circles come from theme attributes so that they
                        // follow the active theme, while the other three states use fixed
                        // drawables.
                        background2 = ContextCompat.getDrawable(ReportedQuestionsPagerActivity.this, ThemeUtils.getStyledResourceId(ReportedQuestionsPagerActivity.this, R.attr.circle_skip_drawable));
                        break;
                    default:
                        background2 = ContextCompat.getDrawable(ReportedQuestionsPagerActivity.this, ThemeUtils.getStyledResourceId(ReportedQuestionsPagerActivity.this, R.attr.circle_unseen_drawable));
                        color = ThemeUtils.getThemeValue(ReportedQuestionsPagerActivity.this, R.attr.color_textSecondary);
                        break;
                }

                textView.setBackground(background2);
                textView.setTextColor(color);

                return true;
            }
        });

        // Binding the strip to the pager lets tab taps and page swipes stay in step.
        tabs.setViewPager(viewPager);
    }

    public void onEventMainThread(EventAskAFriend eventAskAFriend) {
        // The event carries the page position, and the adapter shares the question found there in
        // the pager.
        adapter.shareQuestion(eventAskAFriend.position, viewPager);
    }


    public void onEventMainThread(EventQuestionReported eventQuestionReported) {
        // Opens the comment dialog for the reported page with empty default strings.
        adapter.showCommentDialog(eventQuestionReported.position, viewPager, "", "");
    }

    public void onEventMainThread(final EventQuestionBookmarked eventQuestionBookmarked) {
        // Type 0 saves with source "Practice" and type 1 with "Test", each with the stored test or
        // chapter name and id; any other type is ignored.
        GenericQuestionDetails quesDetails = ReportedQuestionsPagerActivity.questionDetailsMap.get(eventQuestionBookmarked.question._id);
        int questionType = quesDetails.getQuestionType();
        switch (questionType) {
            case 0: {

                if (eventQuestionBookmarked.bookmarked) {
                    viewModel.saveQuestion(eventQuestionBookmarked.question._id, true, language, "Practice", quesDetails.testOrChapterName, quesDetails.testOrChapterId);
                } else {
                    viewModel.removeSavedQuestion(eventQuestionBookmarked.question._id);
                    // Only removing a bookmark prompts mobile verification, and only when no
                    // mobile number is stored.
                    checkMobileVerification();
                }

                break;
            }
            case 1: {

                if (eventQuestionBookmarked.bookmarked) {
                    viewModel.saveQuestion(eventQuestionBookmarked.question._id, true, language, "Test", quesDetails.testOrChapterName, quesDetails.testOrChapterId);
                } else {
                    viewModel.removeSavedQuestion(eventQuestionBookmarked.question._id);
                    checkMobileVerification();
                }

                break;
            }
        }
    }

    public void observeViewModel() {
        (this.viewModel.getQuestionSaved()).observe(this, id -> {
            ReportedQuestionsPagerActivity.this.onQuestionSaved(id);
        });

        viewModel.getRemoveResult().observe(this, id -> {
            ReportedQuestionsPagerActivity.this.onQuestionRemoved(id);
        });

       viewModel.getReplyReaction().observe(this, id -> {
            ReportedQuestionsPagerActivity.this.onVoteChanged(id);
        });
        viewModel.getReportResult().observe(this, id -> {
            ReportedQuestionsPagerActivity.this.onReportResult(id);
        });
    }

    /**
     * The first value reports success. On failure, the second value carries the error, either a
     * message string or a string resource id.
     */
    private void onReportResult(Pair<Boolean, Object> pair) {
        if ((Boolean)pair.getFirst()) {
            ToastUtils.showSuccessToast(ReportedQuestionsPagerActivity.this, getString(R.string.report_successful_message));
            // Lets the adapter update the reported question's page after the success toast.
            adapter.onQuestionReported();
        }
        else {
            showError(pair.getSecond());
        }
    }

    @Override
    public void onReportRequested(ReportQuestionModel reportQuestionModel) {
        this.viewModel.reportQuestion(reportQuestionModel);
    }

    /**
     * An empty string becomes the generic server error and an Integer is treated as a string
     * resource id. Any other type shows nothing. Errors such as an unknown resource id are caught
     * and only printed.
     */
    private void showError(Object obj) {
        try {
            String msg = "";

            if (obj instanceof String) {
                msg = (
                        TextUtils.isEmpty((String) obj)
                                ? getString(R.string.server_error_occurred)
                                : (String) obj
                );
            } else if (obj instanceof Integer) {
                msg = getString((Integer) obj);
            }

            if (!TextUtils.isEmpty(msg)) {
                CommonUtils.showErrorMessage(this, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onVoteChanged(Integer i) {

        // Uses the first report on the current question as the previous reaction, so the current
        // item must be a ReportedQuestion with at least one report.
        ReportedQuestion question = (ReportedQuestion) ReportedQuestionsPagerActivity.questions.get(viewPager.getCurrentItem());
        int prevReaction = question.reports.get(0).replyReaction;

        // Voting the same way twice clears the reaction
        if (i == 1) {
            // Reactions toggle: with prev 1 and i 1 the result is 0; with prev -1 and i 1 the
            // result is 1. The same applies for -1. Any other i shows a generic error toast.
            if (prevReaction == 1) {
                adapter.updateReplyReaction(viewPager, viewPager.getCurrentItem(), 0);
            } else {
                adapter.updateReplyReaction(viewPager, viewPager.getCurrentItem(), 1);
            }
        } else if (i == -1) {
            if (prevReaction == -1) {
                adapter.updateReplyReaction(viewPager, viewPager.getCurrentItem(), 0);
            } else  {
                adapter.updateReplyReaction(viewPager, viewPager.getCurrentItem(), -1);
            }
        } else {
            ToastUtils.showToast(getBaseContext(), getString(R.string.something_went_wrong));
        }
    }


    public void onEventMainThread(final EventGsonLikeDislikePostResponse eventGsonLikeDislikePostResponse) {
        // The state arrives as a string: 1 means liked, -1 disliked, anything else clears the like
        // state. A non-numeric value throws here.
        final int state = Integer.parseInt(eventGsonLikeDislikePostResponse.state);
        final int position = viewPager.getCurrentItem();
        for (final Integer key : adapter.getPageViews().keySet()) {
            View rootView = (View) adapter.getPageViews().get(key);
            // Only the page currently on screen is updated; other cached page views are skipped.
            if (key == position) {
                final WebView webView = (WebView) rootView.findViewById(com.dornerio.tbapp.test.R.id.complete_webview);
                // Posted to the WebView so that the JavaScript and the toast run on its message
                // queue after the current work finishes.
                webView.post(new Runnable() {
                    public void run() {
                        if (state == 1) {
                            webView.loadUrl("javascript:showLikeOnSolution()");
                            ToastUtils.showToast(getBaseContext(), "Liked this Solution");
                        } else if (state == -1) {
                            webView.loadUrl("javascript:showDislikeOnSolution()");
                            ToastUtils.showToast(getBaseContext(), "Disliked this Solution");
                        } else {
                            webView.loadUrl("javascript:showInactiveLikeDislikeOnSolution()");
                        }
                    }
                });
                // Updates the adapter's vote state for the same page so that it matches the
                // WebView.
                adapter.updateVotes(viewPager, key, state);
            }
        }
    }

    private void onQuestionRemoved(RequestResult requestResult) {
        // The request result is not read; the bookmark on the current page is cleared and a toast
        // is shown.
        adapter.updateBookmark(viewPager, viewPager.getCurrentItem(), false);
        ToastUtils.showToast(getBaseContext(), "Question Removed");
    }

    private void onQuestionSaved(String str) {
        // The saved id is not read; the current page is marked as bookmarked.
        adapter.updateBookmark(viewPager, viewPager.getCurrentItem(), true);
         ToastUtils.showToast(getBaseContext(), "Question Saved");
    }


    // Question Callbacks
    @Override
    public void onPageLoaded(int position) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onImageClicked(int imgUrl) {

    }

    @Override
    public void onResponseSaved(QuestionResponse response) {

    }

    @Override
    public boolean isPremium() {
        // Always reports this screen as non-premium, and the next method reports solutions as
        // unlocked.
        return false;
    }

    @Override
    public boolean isSolutionLocked() {
        return false;
    }
}
