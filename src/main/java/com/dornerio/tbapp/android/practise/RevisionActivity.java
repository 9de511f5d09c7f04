/*
 * Shows a chapter's bookmarked questions one per page in a ViewPager for revision. onCreate builds
 * the views and an empty adapter, then asks the repository for vault questions. The EventBus
 * handlers then chain: a bookmark-questions response turns each vault question into a Question and
 * requests votes for all collected qids. A vote response applies the votes, loads the adapter and
 * drawer, and fetches again with those qids, until a response brings no questions. Menu items
 * switch language, open the drawer or toggle a calculator for GATE exams. View-model results
 * surface as toasts or snackbars.
 */
package com.dornerio.tbapp.android.practise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.analytics.events.ScreenViewEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.base.RxEventBus;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base.utils.ToastUtils;
import com.dornerio.tbapp.base.utils.ToolbarUtils;
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentDialogFragment;
import com.dornerio.tbapp.base_question.CalculatorView;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.events.EventAskAFriend;
import com.dornerio.tbapp.models.events.EventGsonBookmarkQuestions;
import com.dornerio.tbapp.models.events.EventGsonLikeDislikePostResponse;
import com.dornerio.tbapp.models.events.EventQuestionBookmarked;
import com.dornerio.tbapp.models.events.EventQuestionReported;
import com.dornerio.tbapp.models.events.reported_questions.EventGsonGetQidsLikeDislikeResponse;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.QuestionResponse;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.VaultQuestion;
import com.dornerio.tbapp.models.questions.ReportQuestionModel;
import com.dornerio.tbapp.network.RequestResult;
import com.dornerio.tbapp.resource_module.R;

import app.defaults.QuestionListType;
import app.goal.state.AppPrefs;
import app.saveditems.SavedQuestionsViewModel;
import app.share.CommonUtils;
import audio.SoundPlayer;

import api2.PracticeRepository;

import blog.BlogTitleCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import listeners.QuestionInteractionListener;

import org.json.JSONException;
import org.json.JSONObject;

import eventbus.CrashEvent;
import de.greenrobot.event.EventBus;

import kotlin.Pair;

public class RevisionActivity extends BaseActivity implements
        View.OnClickListener, QuestionInteractionListener,
        QuestionPagerAdapter.SolutionVoteListener,
        QuestionPagerAdapter.ExpertReplyListener,
        QuestionPagerAdapter.ReportListener,
        QuestionPagerAdapter.ImageClickListener
{

    private ProgressBar progressBar;

    private String chapterName;
    private String chapterId;

    /**
     * qid to vote value, replaced by each vote response and copied onto matching questions.
     */
    HashMap<String, Integer> votesMap;
    /**
     * Created in onCreate; used for vault question fetches, vote posts and qid vote lookups.
     */
    private PracticeRepository questionFetcher;
    private QuestionPagerAdapter adapter;

    private View emptyStateView;

    private DrawerLayout drawerLayout;
    private PracticeQuestionsNavigationDrawerFragment navigationDrawerFragment;
    private MenuItem languageMenuItem;
    private MenuItem calculatorMenuItem;

    private ViewPager.OnPageChangeListener pageChangeListener;
    boolean calculatorOpen = false;
    /**
     * Set in onCreate when the resolved exam's blog title contains "GATE"; it gates both the
     * calculator menu item and its action.
     */
    boolean isGateExam = false;
    private SoundPlayer soundPlayer;
    /**
     * Seconds since the epoch, written at the end of onResume after the sound check, so it is not
     * refreshed while sound is disabled.
     */
    private long startTime;
    /**
     * Turned off by onPause when the visit lasted 15 seconds or less, which skips the next
     * resume's tracking block.
     */
    private boolean shouldTrackResume = true;
    /**
     * Either "English" or "Hindi"; passed to the adapter as its source tag and to the vote and
     * save calls.
     */
    String language;
    private boolean isEnglish = true;
    private PracticeRepository backLoader;
    /**
     * Qids in arrival order across all bookmark responses; appended to on each success and never
     * cleared here.
     */
    ArrayList<String> bookmarkedQids = new ArrayList<>();
    HashMap<String, Questions.Question> questionsById = new HashMap<>();
    ArrayList<Questions.Question> questionList = new ArrayList<>();
    /**
     * Starts at 1 and grows with every question added, so page numbers keep rising across
     * successive responses.
     */
    int pageCounter=1;
    private CalculatorView calculatorHelper;
    private ConstraintLayout previousButton;
    private ConstraintLayout nextButton;
    private ViewPager viewPager;

    /**
     * Always sets the same universal icon whatever the argument, and does nothing before the menu
     * item exists.
     */
    private void updateLanguageIcon(boolean isEnglish){
        if (languageMenuItem == null) {
            return;
        }
        languageMenuItem.setIcon(R.drawable.ic_universal_lang);

    }

    /**
     * Bounded by the adapter's question count; with 5 questions, index 4 stays put and index 3
     * scrolls smoothly to 4.
     */
    private void goToNextPage(){
        int currentItem=viewPager.getCurrentItem();
        if(currentItem<adapter.questionMap.size()-1){
            viewPager.setCurrentItem(currentItem+1,true);
        }
    }

    private SavedQuestionsViewModel viewModel;

    private void initViewModel(){
        // Scoped to this activity, so it survives configuration changes together with its
        // LiveData.
        viewModel=new ViewModelProvider(this).get(SavedQuestionsViewModel.class);
    }

    private void setupToolbar() {

        final Toolbar toolbar = findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);

        // A null or empty chapter name falls back to the generic revision title.
        final String title = TextUtils.isEmpty(chapterName) ? getString(R.string.revision_title) : chapterName;

        final TextView toolbarTitle = ToolbarUtils.setupTitle(
                toolbar,
                title,
                ""
        );
        // Set after the title, so the action bar keeps it instead of the window's title.
        setSupportActionBar(toolbar);

        // Tapping the title behaves like the back button.
        toolbarTitle.setOnClickListener(this::onToolbarNavigationClick);

    }

    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }
    /**
     * The extra keys must match those read in onCreate.
     */
    public static void launch(Context context, String chapId, String chapName) {
        final Intent intent = new Intent(context, RevisionActivity.class);
        intent.putExtra("chapId", chapId);
        intent.putExtra("chapName", chapName);
        context.startActivity(intent);
    }

    private void updateCalculatorVisibility() {
        if (calculatorMenuItem == null) {
            return;
        }
        calculatorMenuItem.setVisible(isGateExam);
    }

    private void observeViewModel() {
        // The activity is the lifecycle owner, so results reach these handlers only while it is at
        // least started.
        viewModel.getSavedQuestionId().observe(this, this::onQuestionSaved);
        viewModel.getRemoveResult().observe(this, this::onQuestionRemoved);
        viewModel.getReportState().observe(this, this::onReportResult);
    }

    private void onQuestionSaved(String qid) {
        ToastUtils.showToast(getBaseContext(), "Question Saved");
    }

    private void onQuestionRemoved(RequestResult result) {
        ToastUtils.showToast(getBaseContext(), "Question Removed");
    }

    /**
     * first is the success flag; on failure, second goes to showError, which accepts either a
     * message String or a string resource id.
     */
    private void onReportResult(Pair<Boolean, ?> result) {
        if(result.getFirst()){
            ToastUtils.showLongToast(this, getString(R.string.report_successful_message));
            adapter.onQuestionReported();
        }else {
            showError(result.getSecond());
        }
    }

    private void showError(Object messageObject){
        try {
            // An empty message string falls back to the generic server error
            String message = "";
            if (messageObject instanceof String) {
                message = TextUtils.isEmpty((String) messageObject) ? getString(R.string.server_error_occurred) : (String) messageObject;
            }else if(messageObject instanceof Integer){
                message = getString((Integer)messageObject);
            }

            // Any other type leaves the message empty, so nothing is shown.
            if(!TextUtils.isEmpty(message))
                AppUtils.showSnackbar(this, message);

        }catch (Exception e){
            // Errors such as Resources.NotFoundException from getString are printed rather than
            // rethrown.
            e.printStackTrace();
        }
    }

    private void goToPreviousPage(){
        int currentItem=viewPager.getCurrentItem();
        if(currentItem>0){
            viewPager.setCurrentItem(currentItem-1);
        }
    }

    private void updateLanguageAlpha(boolean isAvailable){

        if (languageMenuItem == null) {
            return;
        }
        // Returns early when the icon already matches: alpha 255 with isAvailable true gives
        // !(true ^ true), which is true, so nothing changes; alpha 100 with isAvailable true gives
        // !(false ^ true), which is false, so the alpha becomes 255.
        if (!(DrawableCompat.getAlpha(languageMenuItem.getIcon()) == 255 ^ isAvailable)) {
            return;
        }
        languageMenuItem.getIcon().setAlpha(isAvailable ? 255 : 100);
    }

    private void updateLanguageStateFor(@Nullable Questions.Question question){

        if (question != null) {
            // The icon is faded when the question lacks the other language, since a switch would
            // find nothing to show.
            updateLanguageAlpha(question.containsLanguage((!isEnglish)));
        }

    }

    private void updateLanguageName() {
        // Only the lowercase pref value "hindi" selects Hindi; any other value yields English.
        if (AppPrefs.getPrefLanguage().equals("hindi")) {
            language = "Hindi";
        } else {
            language = "English";
        }
    }

    @Override
    public void playAnswerSound(int reaction) {
        // A reaction of 1 plays the correct clip and 2 the wrong clip. Other values play nothing.
        // The player stays null while sound is disabled.
        if(soundPlayer != null) {
            switch (reaction) {
                case 1:
                    soundPlayer.play(com.dornerio.tbapp.ui.R.raw.correct_answer);
                    break;
                case 2:
                    soundPlayer.play(com.dornerio.tbapp.ui.R.raw.wrong_answer);
                    break;
            }
        }
    }

    @Override
    public void onReportRequested(ReportQuestionModel reportModel) {
        viewModel.reportQuestion(reportModel);
    }

    @Override
    public void onExpertReply(String voteValue, String qname, String qId) {

    }

    @Override
    public void onSolutionVote(String qid, String voteValue) {
        questionFetcher.voteQuestion(this,qid, voteValue, language);
    }


    @Override
    public void onPageRendered(int position) {

    }

    @Override
    public void onDataRefreshed() {

    }

    @Override
    public void onResponseSaved(QuestionResponse myVote) {

    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isShowSolutionsEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Before leaving, starts a fresh bookmark-chapters fetch for the resolved exam with a new
        // repository and no loading UI, then sets the slide-out transition.
        backLoader = new PracticeRepository(AppPrefs.getUserId());
        backLoader.fetchBookmarkChapters(this, AppPrefs.getResolvedExam(), LoadingInterface.DUMMY);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // Retry repeats the first fetch from onCreate and swaps the empty state for the spinner.
        if (v.getId() == com.dornerio.tbapp.R.id.retry) {
            questionFetcher.fetchVaultQuestions(this, chapterId, 0, 100, null, LoadingInterface.DUMMY);
            emptyStateView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dornerio.tbapp.R.layout.activity_review);
        // Must run before the adapter is built, since the adapter receives language.
        updateLanguageName();
        initViewModel();
        observeViewModel();

        chapterId = getIntent().getStringExtra("chapId");
        chapterName = getIntent().getStringExtra("chapName");
        questionFetcher = new PracticeRepository(AppPrefs.getUserId(),false);
        // The initial switch state comes from the stored language preference.
        isEnglish= AppPrefs.getPrefLanguage().equals("English");
        drawerLayout = findViewById(com.dornerio.tbapp.R.id.practice_navigation_drawer_container);
        drawerLayout.closeDrawer(GravityCompat.END);
        // Locked closed so it cannot be swiped open; the drawer menu item opens it
        // programmatically.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        View view = findViewById(com.dornerio.tbapp.R.id.calculator_include);
        calculatorHelper = new CalculatorView(view, getBaseContext());
        emptyStateView = findViewById(com.dornerio.tbapp.R.id.empty_state_questions_container);
        emptyStateView.findViewById(com.dornerio.tbapp.R.id.retry).setOnClickListener(this);
        emptyStateView.setVisibility(View.GONE);
        progressBar = findViewById(com.dornerio.tbapp.R.id.progress_review);
        progressBar.setVisibility(View.VISIBLE);

        // Starts with no question ids; the vote response handler fills it once questions and votes
        // are in.
        adapter = new QuestionPagerAdapter(this, new ArrayList<String>(), chapterId, chapterName, false, QuestionListType.PRACTICE_REVISION, this, this, language, this, this);

        adapter.setSourceTag(language);

        viewPager = findViewById(com.dornerio.tbapp.R.id.view_pager);

        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {

                // Warns when the selected page lacks the current language, naming that language.
                if (adapter != null && adapter.getQuestion(index) != null && !adapter.getQuestion(index).containsLanguage(isEnglish)) {
                    CommonUtils.showMessage(
                            RevisionActivity.this,
                            getString(R.string.question_not_available_in) +
                                    (isEnglish ?
                                            getString(R.string.value_language_english_general_settings) :
                                            getString(R.string.value_language_hindi_general_settings))
                    );
                }

                // Reads the pager's current item rather than index, so the manual call with 0 from
                // the vote handler checks whichever page is showing.
                final Questions.Question question = adapter.getQuestion(viewPager.getCurrentItem());
                updateLanguageStateFor(question);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        };

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        navigationDrawerFragment = (PracticeQuestionsNavigationDrawerFragment) getSupportFragmentManager().findFragmentById(com.dornerio.tbapp.R.id.practice_navigation_drawer_fragment);
        navigationDrawerFragment.setUp();
        setupToolbar();
        Map<String, String> mMap = BlogTitleCache.Titles.mTitles;
        // TextUtils.isEmpty guards contains against a missing title for the exam.
        if (!TextUtils.isEmpty(mMap.get(AppPrefs.getResolvedExam())) && mMap.get(AppPrefs.getResolvedExam()).contains("GATE")) {
            isGateExam = true;
        } else {
            isGateExam = false;
        }
        previousButton = findViewById(com.dornerio.tbapp.R.id.previous_cl);
        nextButton = findViewById(com.dornerio.tbapp.R.id.next_cl);

        previousButton.setOnClickListener(v -> goToPreviousPage());
        nextButton.setOnClickListener(v -> goToNextPage());
        // First vault fetch with no qid list; its result drives the bookmark and vote handler
        // chain.
        questionFetcher.fetchVaultQuestions(this, chapterId, 0, 100, null, LoadingInterface.DUMMY);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.dornerio.tbapp.ui.R.menu.practise, menu);
        // Also looked up in onPrepareOptionsMenu, which replaces these items.
        languageMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.language_menu_practise);
        languageMenuItem.setVisible(true);
        if (adapter != null && viewPager != null) {
            // Dims the language icon at once if the current question cannot be switched.
            updateLanguageStateFor(adapter.getQuestion(viewPager.getCurrentItem()));
        }
        calculatorMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_calculator);
        updateLanguageIcon(isEnglish);

        return true;
    }

    @Override
    protected void onDestroy() {
        // adapter is created in onCreate, so it is non-null here.
        adapter.release();
        if (soundPlayer != null) {
            soundPlayer.release();
        }
        // Ends RxEventBus delivery; the EventBus registration is already dropped in onStop.
        RxEventBus.INSTANCE.unsubscribe(this);
        super.onDestroy();
    }

    /**
     * An onEvent handler runs on the posting thread and forwards the crash's throwable to
     * Crashlytics.
     */
    public void onEvent(CrashEvent crashEvent){
        FirebaseCrashlytics.getInstance().recordException(crashEvent.throwable);
    }

    public void onEventMainThread(EventGsonBookmarkQuestions event) {
        if (event.success) {
            // A success with no questions shows the empty state when nothing is displayed yet.
            if(event.data.vaultQuestions == null || event.data.vaultQuestions.length == 0){
                if (adapter.getCount() == 0) {
                    progressBar.setVisibility(View.GONE);
                    emptyStateView.setVisibility(View.VISIBLE);
                }
                return;
            }

            // Sorting the already-held questions by page number before appending keeps the list
            // ordered, because new items receive higher page numbers.
            Collections.sort(questionList, new Comparator<Questions.Question>() {
                @Override
                public int compare(Questions.Question o1, Questions.Question o2) {
                    return o1.pageNumber - o2.pageNumber;
                }

            });
            for (VaultQuestion vaultQuestion : event.data.vaultQuestions){
                Questions.Question question=new Questions.Question(vaultQuestion.qid);
                question.isBookmarked=true;
                // Runs before the fields are copied, so the Question gets the processed en, hn and
                // type values.
                vaultQuestion.validateAndStripAll();
                final String qid = vaultQuestion.qid;
                // A qid seen before is appended again to both lists, while questionsById keeps
                // only the latest Question.
                bookmarkedQids.add(qid);
                question.en=vaultQuestion.en;
                question.hn=vaultQuestion.hn;
                question._id=vaultQuestion.qid;
                question.type=vaultQuestion.type;
                question.lang=vaultQuestion.lang;
                question.pageNumber=pageCounter++;
                questionsById.put(vaultQuestion.qid, question);
                questionList.add(question);

            }

            // Asks for votes on every collected qid, not only the new ones.
            questionFetcher.fetchQidVotes(this, bookmarkedQids);
        } else {
            // A failure replaces the spinner with the empty state only when nothing is displayed
            // yet.
            if (adapter.getCount() == 0) {
                progressBar.setVisibility(View.GONE);
                emptyStateView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onImageClicked(int position) {

        // The current page supplies the question; position is an option index, and a negative
        // value means the solution.
        final Questions.Question question = adapter.getQuestion(viewPager.getCurrentItem());
        if (question == null) {
            return;
        }

        String htmlString = "";

        if(position >= 0) {
            // images from options
            String[][] optionsArray = Questions.stringToArray(question.getOptionsColumn("English"));
            htmlString = optionsArray[position][1];
        }
        else {
            // images from solution
            htmlString = (question.getComprehension("English") != null && !question.getComprehension("English").isEmpty()
                    ? question.getComprehension("English"): "")+ question.getHTMLValue("English");
        }

        final String finalHtmlString = htmlString;

        // The dialog is shown through runOnUiThread so it goes through the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZoomTestContentDialogFragment.Companion.newInstance(finalHtmlString, false, 0)
                        .show(getSupportFragmentManager(), "ZoomTestContentDialogFragment");
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == com.dornerio.tbapp.ui.R.id.language_menu_practise) {
            if (adapter == null) {
                return false;
            }

            // 100 is the faded alpha set by updateLanguageAlpha, meaning the question lacks the
            // other language.
            if (DrawableCompat.getAlpha(item.getIcon()) == 100) {
                // Do nothing while the icon is faded
                return false;
            }
            // isEnglish and language flip together so the adapter tag and the vote language stay
            // in step.
            isEnglish = !isEnglish;
            if(language.equals("English")){
                language = "Hindi";
                CommonUtils.showMessage(this, getString(R.string.language_changed_to_hindi));
            }else{
                CommonUtils.showMessage(this, getString(R.string.language_changed_to_english));
                language = "English";
            }
            // The explanation dialog appears only while the preference marks this as the first
            // switch.
            if (AppPrefs.isLanguageSwitchFirst()){
                CommonUtils.showLanguageChangeDialog(this,getString(R.string.yes),getString(R.string.no),isEnglish);
            }

            final Questions.Question question = adapter.getQuestion(viewPager.getCurrentItem());
            updateLanguageIcon(isEnglish);

            if (question != null) {
                // After switching, the icon stays fully opaque only if the question has both
                // languages.
                updateLanguageAlpha(question.containsLanguage(isEnglish) && question.containsLanguage((!isEnglish)));
            }

            // The new tag is applied, visible pages are re-rendered, and the drawer is updated to
            // the same language.
            adapter.setSourceTag(language);
            adapter.refreshVisiblePages(viewPager);
            navigationDrawerFragment.updateLanguage(isEnglish);
        } else if (id == com.dornerio.tbapp.ui.R.id.drawer_menu_practise) {
            drawerLayout.openDrawer(GravityCompat.END);
        } else if (id == com.dornerio.tbapp.ui.R.id.action_calculator && isGateExam) {
            // calculatorOpen is toggled here, so each tap alternates between opening and closing.
            if (!calculatorOpen) {
                calculatorHelper.setVisible(true);
                calculatorHelper.open();
                calculatorOpen = true;
            } else {
                calculatorHelper.close();
                calculatorOpen = false;
            }
        }

        // Every branch also reaches the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        long currentTime = System.currentTimeMillis() / 1000;

        // Visits of 15 seconds or less turn off tracking for the next resume; resuming at 100 and
        // pausing at 110 gives 10, so the flag becomes false.
        if (currentTime - startTime <= 15) {
            shouldTrackResume = false;
        } else {
            JSONObject eventObj = new JSONObject();
            try {
                eventObj.put("duration", currentTime - startTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            shouldTrackResume = true;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and inflated again on each prepare. This replaces the items found in
        // onCreateOptionsMenu, so languageMenuItem is looked up again here.
        menu.clear();
        getMenuInflater().inflate(com.dornerio.tbapp.ui.R.menu.practise, menu);
        languageMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.language_menu_practise);
        languageMenuItem.setVisible(true);
        updateLanguageIcon(isEnglish);
        if (adapter != null && viewPager != null) {
            updateLanguageStateFor(adapter.getQuestion(viewPager.getCurrentItem()));
        }
        calculatorMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_calculator);
        // The calculator item appears only for GATE exams.
        calculatorMenuItem.setVisible(isGateExam);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (shouldTrackResume) {
            JSONObject eventObj = new JSONObject();
            try {
                eventObj.put("hour of the day", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With sound disabled, no player is created, and neither the loads nor the startTime
        // update below run.
        if (!AppPrefs.isSoundEnabled()) return;

        if (soundPlayer == null) {
            soundPlayer = new SoundPlayer(this, 3);
            soundPlayer.start();
            // Preloads the two clips that playAnswerSound plays.
            soundPlayer.load(com.dornerio.tbapp.ui.R.raw.correct_answer);
            soundPlayer.load(com.dornerio.tbapp.ui.R.raw.wrong_answer);
        }

        startTime = System.currentTimeMillis() / 1000;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.trackScreenView(new ScreenViewEvent("Questions", "", false), this);
        // Registering in onStart and unregistering in onStop means the EventBus handlers run only
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEventMainThread(EventAskAFriend event) {
        // Forwards the event's page position to the adapter together with the pager.
        adapter.shareQuestion(event.position, viewPager);
    }
    public void onEventMainThread(EventQuestionReported event) {
        adapter.showCommentDialog(event.position, viewPager, "", "");
    }

    public void onEventMainThread(EventQuestionBookmarked event) {
        if (event.bookmarked) {
            // Saves the question with source "Practice" and this chapter's id; unbookmarking posts
            // its id for removal.
            viewModel.saveQuestionResponse(event.question._id, true, language, "Practice", event.question.getQuestionTitle(), chapterId);
        } else {
            viewModel.postRemovedQuestionId(event.question._id);
        }
        updateCalculatorVisibility();

    }

    public void onEventMainThread(EventGsonGetQidsLikeDislikeResponse event) {
        // Overwrites the previous map with this response's data.
        votesMap = event.data;
        if (votesMap.size() > 0) {
            // For each voted qid, every held question is scanned, and the vote is set on those
            // whose _id matches.
            for (String qid : votesMap.keySet()) {
                for (Questions.Question q: questionsById.values()) {
                    if (qid.equals(q._id)) {
                        q.setVotes(votesMap.get(qid));
                    }
                }
            }
        }
        progressBar.setVisibility(View.GONE);
        // The adapter and drawer receive the full accumulated lists, not just this batch.
        adapter.setQuestionIds(bookmarkedQids);
        adapter.mergeQuestions(questionList);
        adapter.notifyDataSetChanged();
        navigationDrawerFragment.setQuestionIds(bookmarkedQids);
        navigationDrawerFragment.setQuestions(questionsById);
        navigationDrawerFragment.refresh();
        // Invoked by hand, since loading data does not fire onPageSelected, so the language
        // message and icon alpha match the shown page.
        pageChangeListener.onPageSelected(0);
        // Fetches again with the collected qids; the chain stops when a bookmark response returns
        // no questions.
        questionFetcher.fetchVaultQuestions(this, chapterId, 0, 100, bookmarkedQids, LoadingInterface.DUMMY);

    }

    public void onEventMainThread(final EventGsonLikeDislikePostResponse event) {


        // A non-numeric state throws NumberFormatException; 1 means liked, -1 disliked, and
        // anything else resets both.
        final int likeState = Integer.parseInt(event.state);

        int currentVisibleIndex = viewPager.getCurrentItem();

        // Only pages the adapter currently holds views for are checked, and only the current one
        // is updated.
        Set<Integer> visibleIndex = adapter.getPageViews().keySet();

        for(Integer index : visibleIndex){
            View v = (View) adapter.getPageViews().get(index);
            if (index.intValue() == currentVisibleIndex) {
                WebView webView = v.findViewById(com.dornerio.tbapp.test.R.id.complete_webview);
                // The JavaScript call is posted to the WebView so it runs on that view's thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if(likeState == 1){
                            webView.loadUrl("javascript:showLikeOnSolution()");
                            ToastUtils.showToast(getBaseContext(), "Liked this Solution");
                        }else if (likeState == -1) {
                            webView.loadUrl("javascript:showDislikeOnSolution()");
                            ToastUtils.showToast(getBaseContext(), "Disliked this Solution");
                        }else {
                            webView.loadUrl("javascript:showInactiveLikeDislikeOnSolution()");
                        }
                    }
                });
                // Records the new like state in the adapter for that page.
                adapter.updateVotes(viewPager, index, likeState);
            }
        }
    }

}
