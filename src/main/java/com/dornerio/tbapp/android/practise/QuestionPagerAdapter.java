/*
 * A ViewPager adapter that shows one question per page in a web view, which QuestionRenderer
 * draws, and that answers calls made by the page's JavaScript, such as option taps, bookmarks,
 * votes and image clicks. A page number is turned into a question in two steps: positions maps it
 * to an index into questionIds, and that id is looked up in questionMap. setPositions narrows the
 * pages to a subset, for example the output of QuestionFilter, while setQuestionIds resets them to
 * the full list. Questions come in through mergeQuestions, and a page whose question is not loaded
 * yet posts EventGetQuestion to ask for it. pageViews holds the QuizQuestionView of each page for
 * timers and state colours; release clears it and unsubscribes from the event bus.
 */
package com.dornerio.tbapp.android.practise;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import api2.PracticeRepository;
import app.defaults.QuestionListType;
import app.goal.state.AppPrefs;
import app.share.BaseQuestionPagerAdapter;
import app.share.CommonUtils;

import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.base.LanguageCodes;
import com.dornerio.tbapp.base.RxEventBus;
import com.dornerio.tbapp.base_question.ObservableWebView;
import com.dornerio.tbapp.base_question.QuestionAdapterCallbacks;
import com.dornerio.tbapp.base_question.reportQuestion.fragment.ReportQuestionDialogFragment;
import com.dornerio.tbapp.base_question.QuestionRenderer;
import com.dornerio.tbapp.models.common.DoubtOneToOneEnableModel;
import com.dornerio.tbapp.models.events.EventAskAFriend;
import com.dornerio.tbapp.models.events.EventGeneral;
import com.dornerio.tbapp.models.events.EventGetQuestion;
import com.dornerio.tbapp.models.events.EventQuestionBookmarked;
import com.dornerio.tbapp.models.events.EventQuestionReported;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.QuestionResponse;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.ReportedQuestion;
import com.dornerio.tbapp.models.questions.ReportQuestionModel;
import com.dornerio.tbapp.test.QuizQuestionView;
import com.dornerio.tbapp.test.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import de.greenrobot.event.EventBus;

public class QuestionPagerAdapter extends BaseQuestionPagerAdapter implements QuestionAdapterCallbacks {

    /**
     * Read by loadPageContent, which falls back to English when the question lacks the other
     * language.
     */
    public boolean showEnglish = true;
    protected QuestionRenderer renderer;
    protected AppCompatActivity activity;
    /**
     * Passed to the comment dialog in showCommentDialog.
     */
    protected boolean isLocked = false;
    protected ArrayList<String> questionIds;
    protected HashMap<String, Questions.Question> questionMap;
    protected LayoutInflater inflater;
    private boolean showSolutions = true;
    private boolean showReports = true;
    ImageClickListener imageClickListener;
    SolutionVoteListener solutionVoteListener;
    ExpertReplyListener expertReplyListener;
    private final String chapterId;
    private final String courseId;
    private boolean isPractice;
    private QuestionListType questionContext;
    private int replyMessageRes;
    private DoubtOneToOneEnableModel doubtEnableModel = null;
    /**
     * Maps a page index to an index into questionIds; e.g. [2, 5] shows the third and sixth
     * questions as pages 0 and 1.
     */
    protected ArrayList<Integer> positions;

    /**
     * Filled by bindPageView and keyed by page position; release sets it to null.
     */
    private Map<Integer, QuizQuestionView> pageViews = new HashMap<>();

    /**
     * Set by showCommentDialog and closed by onQuestionReported or dismissDialog.
     */
    private Dialog dialog = null;
    String sourceTag;

    private ReportListener reportListener;

    /** Saves and syncs the answers tapped on practice pages (one sync session per pager). */
    private final PracticeRepository responseSaver = new PracticeRepository(AppPrefs.getUserId());

    /**
     * Constructor of the classs.
     *
     * @param activity                      parent activity instance
     * @param questionIds                   ID's of the questions in the set
     * @param chapterId                     Current chapter ID
     * @param isPractice                    boolean
     * @param solutionVoteListener          listener provided by parent for notifying for vote events on solution
     * @param imageClickListener            listener provided by parent for notifying for image clicked in question
     *                                      body or explanation body for zooming in
     * @param expertReplyListener           listener provided by parent notifying for reply vote events
     */
    public QuestionPagerAdapter(AppCompatActivity activity, ArrayList<String> questionIds, String chapterId,
                                String courseId, boolean isPractice,
                                QuestionListType questionContext, SolutionVoteListener solutionVoteListener,
                                ImageClickListener imageClickListener,
                                String sourceTag, ExpertReplyListener expertReplyListener, ReportListener reportListener) {

        this.activity = activity;
        this.questionIds = questionIds;
        this.chapterId = chapterId;
        this.courseId = courseId;
        this.sourceTag = sourceTag;
        this.expertReplyListener = expertReplyListener;
        this.reportListener = reportListener;

        // Starts with the identity mapping, so page i shows questionIds[i] until setPositions or
        // setQuestionIds replaces it.
        this.positions = new ArrayList<>();
        for (int i = 0; i < questionIds.size(); i++) {
            positions.add(i);
        }

        this.questionMap = new HashMap<>();
        this.renderer = new QuestionRenderer(activity);

        // When remote config returns no model, the renderer keeps its own default for
        // changeReportToDoubt.
        doubtEnableModel = RemoteConfigManager.getInstance().doubtOneToOneEnable();

        if (doubtEnableModel != null)
            renderer.changeReportToDoubt = doubtEnableModel.getChangeReportToDoubt();

        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isPractice = isPractice;
        this.questionContext = questionContext;
        this.solutionVoteListener = solutionVoteListener;
        this.imageClickListener = imageClickListener;

        // The subscriptions are keyed by the activity's base context, which release uses again to
        // unsubscribe.
        registerEventHandlers();
    }

    /**
     * The bus payload must be an EventQuestionBookmarked, and its position and flag are handed on
     * to setBookmark.
     */
    private void onBookmarkEvent(Object o) throws Exception {
        EventQuestionBookmarked eventQuestionBookmarked = (EventQuestionBookmarked) o;
        setBookmark(eventQuestionBookmarked.position, eventQuestionBookmarked.bookmarked);
    }

    private void onReportModel(ReportQuestionModel reportQuestionModel) {
        reportListener.onReportRequested(reportQuestionModel);
    }

    /**
     * Subscribes to two topics: report events are forwarded on the other bus, and bookmark events
     * update the question.
     */
    private void registerEventHandlers() {
        RxEventBus.INSTANCE.subscribe("report_question_event", activity.getBaseContext(),
                QuestionPagerAdapter::onReportEvent);
        RxEventBus.INSTANCE.subscribe("bookmark_question_event", activity.getBaseContext(),
                this::onBookmarkEvent);
    }

    /**
     * Creates a new view holder for each bind; the page number shown is position + 1, e.g.
     * position 0 shows as 1. Practice pages are bound to the whole question, others to the list
     * context and title, and both replace any earlier entry for the position.
     */
    private void bindPageView(View view, Questions.Question question, int position, boolean isPractice) {
        int pageNum = position + 1;
        QuizQuestionView quizQuestionView = new QuizQuestionView(view, activity, pageNum, pageNum, 0L, 0.0,
                0.0, question.isBookmarked);
        if (isPractice) {
            quizQuestionView.bindWithQuestion(question, getQuestionState2(position));
            pageViews.put(position, quizQuestionView);
        } else {
            quizQuestionView.bind(questionContext, getQuestionState2(position), question.getQuestionTitle());
            pageViews.put(position, quizQuestionView);
        }
    }

    /**
     * The payload must be an int position, which is wrapped in EventQuestionReported and posted on
     * the greenrobot EventBus.
     */
    private static void onReportEvent(Object o) throws Exception {
        int position = (int) o;
        EventQuestionReported eventQuestionReported = new EventQuestionReported(position);
        EventBus.getDefault().post(eventQuestionReported);
    }

    /**
     * Release method to be called by parent activity for cleaning up the memory
     */
    public void release() {
        // Clearing and nulling the map lets the views be collected; timer methods that check for
        // null then do nothing.
        if (pageViews != null) {
            pageViews.clear();
            pageViews = null;
        }

        RxEventBus.INSTANCE.unsubscribe(activity.getBaseContext());

    }

    /**
     * Method to be called for pausing the timer in a particular page
     *
     * @param position index of the concerned page
     */
    public void pauseTimer(int position) {
        if (pageViews != null && pageViews.get(position) != null) {
            pageViews.get(position).stopTimer();
        }
    }

    /**
     * Method called to reset the timer on a particular page
     *
     * @param position index of the concerned page
     */
    public void resetTimer(int position) {
        if (pageViews != null && pageViews.get(position) != null) {
            pageViews.get(position).startTimer(-1L);
        }
    }

    /**
     * Interface to be implemented by parent activity which notifies parent that user has liked or
     * disliked a solution to the question
     */
    public interface SolutionVoteListener {
        void onSolutionVote(String questionId, String ratingResult);
    }

    public interface ImageClickListener {
        void onImageClicked(int position);
    }

    public interface ExpertReplyListener {
        void onExpertReply(String replyId, String ratingResult, String recordingUrl);
    }

    public interface ReportListener {
        void onReportRequested(ReportQuestionModel reportQuestionModelList);
    }

    /**
     * Method to be called by parent activity when user selects to report a question
     *
     * @param position   index of the reported question
     * @param eventTitle String
     */
    public void showReportDialog(final int position, final String eventTitle, String eventType) {

        // The key is the language code derived from sourceTag.
        String gaKey = LanguageCodes.Companion.getLanguageCode(sourceTag);
        String qId = getQuestionId(position);

        ReportQuestionDialogFragment.Companion.createInstance(qId, eventTitle, eventType, gaKey, 0)
                .show(activity.getSupportFragmentManager(), "ReportQuestionDialogFragment"
                );
    }

    /**
     * Method to be called by parent activity when user selects to report a question
     *
     * @param position   index of the reported question
     * @param pager      parent ViewPager
     * @param eventTitle String
     */
    public void showCommentDialog(final int position, final ViewPager pager, final String eventTitle,
                                  String eventType) {
        String gaKey = LanguageCodes.Companion.getLanguageCode(sourceTag);

        // Keeps the dialog so that onQuestionReported can close it; the submit result goes to a
        // ReportSubmitCallback for this page, and a report model goes to reportListener.
        dialog = CommonUtils.showReportDialog(activity, getQuestionId(position),
                this.isLocked, AppPrefs.getServerToken(),
                new ReportSubmitCallback(this, "commentPost", null, pager, position), gaKey,
                eventTitle, eventType, this::onReportModel);
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * A null list is ignored. Any other list is kept without a copy, and notifyDataSetChanged
     * rebuilds the pages from it.
     */
    public void setPositions(ArrayList<Integer> positions) {
        if (positions == null) {
            // the set isn't changed
            return;
        }
        this.positions = positions;
        notifyDataSetChanged();
    }

    /**
     * Method marks or removes the bookmark on the question
     *
     * @param questionId     ID of the concerned question
     * @param isBookmarkType true if mark the question as bookmark else false
     */
    public void setBookmarked(String questionId, boolean isBookmarkType) {
        // The question must already be in questionMap; otherwise get returns null and the field
        // access throws.
        questionMap.get(questionId).isBookmarked = isBookmarkType;
    }

    /**
     * Method to be called to reset the question set in case of filters
     *
     * @param newQuestionIds new ID's of the questions
     */
    public void setQuestionIds(ArrayList<String> newQuestionIds) {
        // Copies the ids so later changes to the caller's list do not affect the pages, and resets
        // positions to show all of them.
        this.questionIds = new ArrayList<String>(newQuestionIds);
        this.positions = new ArrayList<>();
        for (int i = 0; i < newQuestionIds.size(); i++) {
            this.positions.add(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Method called to start the timer in a question page
     *
     * @param pager    callee ViewPager instance
     * @param position index of the concerned page
     */
    public void startPageTimer(final ViewPager pager, final int position) {
        // Answered pages (CORRECT, PARTIAL or WRONG) only show the time already spent. Other pages
        // start the page's JavaScript timer from that time.
        final Questions.QuestionState questionState = getQuestionState2(position);
        final Questions.Question question = getQuestion(position);
        final int timeSpentInMillis = question == null ? 0 : question.getTimeSpent();
        if (questionState == Questions.QuestionState.CORRECT || questionState == Questions.QuestionState.PARTIAL || questionState == Questions
                .QuestionState.WRONG) {
            if (pageViews.get(position) != null) {
                pageViews.get(position).setTimerValue(timeSpentInMillis);
            }
        } else {
            final View contentView = pager.findViewWithTag(getPageTag(position));
            if (contentView != null) {
                WebView webView = contentView.findViewById(R.id.complete_webview);
                // The immediate loadUrl below covers a page that is already loaded, and this
                // onPageFinished hook starts the timer again once a page still loading has
                // finished.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        webView.loadUrl("javascript:startTimer(" + timeSpentInMillis + ")");
                    }
                });

                webView.loadUrl("javascript:startTimer(" + timeSpentInMillis + ")");
            }
            // Also stops the neighbouring timers and restarts this page's countdown.
            onPageSelected(position);
        }
    }

    /**
     * Stops any running timer on the two pages next to this one and restarts this page's countdown
     * from the stored time; e.g. selecting page 3 stops pages 2 and 4 and restarts page 3.
     */
    public void onPageSelected(final int pageNumber) {

        final Questions.Question question = getQuestion(pageNumber);
        final int timeSpentInMillis = question == null ? 0 : question.getTimeSpent();

        if (pageViews.get(pageNumber - 1) != null && pageViews.get(pageNumber - 1).isTimerRunning()) {
            pageViews.get(pageNumber - 1).stopTimer();
        }
        if (pageViews.get(pageNumber + 1) != null && pageViews.get(pageNumber + 1).isTimerRunning()) {
            pageViews.get(pageNumber + 1).stopTimer();
        }
        if (pageViews.get(pageNumber) != null) {
            pageViews.get(pageNumber).stopTimer();
            pageViews.get(pageNumber).startCountdown(timeSpentInMillis);
        }
    }

    @Override
    protected int getItemLayout(int position) {
        return R.layout.pager_question;
    }

    @Override
    protected Object getPageTag(int position) {
        // Gives each page a unique view tag, e.g. position 4 gives "QuestionPageAdapter4", which
        // the methods here pass to findViewWithTag to find a page's view.
        return "QuestionPageAdapter" + position;
    }

    @Override
    protected void bindPage(final View pageView, final int position) {
        final Questions.Question question = getQuestion(position);
        final ObservableWebView webView = pageView.findViewById(R.id.complete_webview);
        final RelativeLayout layoutProperty =
                pageView.findViewById(com.dornerio.tbapp.R.id.layout_property);
        setupWebView(webView, layoutProperty);

        // A question counts as loaded only if it has English or Hindi content; otherwise the else
        // branch asks for it.
        boolean isValidQuestion = (question != null)
                && (question.en != null || question.hn != null);
        if (isValidQuestion) {
            webView.setVisibility(View.VISIBLE);
            pageView.findViewById(com.dornerio.tbapp.R.id.progress_bar).setVisibility(View.GONE);

            loadPageContent(question, webView, position);
            loadPageContent(question, webView, position);

            // Updates the icon on the view that is already bound for this position before
            // bindPageView replaces it.
            if (pageViews != null && pageViews.get(position) != null) {
                pageViews.get(position).updateBookmarkIcon(question.isBookmarked);
            }


            bindPageView(pageView, question, position, isPractice);

            // The stored practice count goes up on every bind that has content. Each time it
            // reaches a multiple of 30 (30, 60, ...), a PracticeActivity host gets its milestone
            // callback.
            AppPrefs.setQuestionPracticedCount(AppPrefs.getQuestionPracticedCount() + 1);
            if (AppPrefs.getQuestionPracticedCount() % 30 == 0) {
                if (activity instanceof com.dornerio.tbapp.android.practise.PracticeActivity) {
                    com.dornerio.tbapp.android.practise.PracticeActivity
                            practiceActivity = (com.dornerio.tbapp.android.practise.PracticeActivity) activity;
                    practiceActivity.onPracticeMilestone();
                }
            }

        } else {
            // Posts a request for the question's data, and the loading callbacks swap the progress
            // bar and the web view on this page.
            EventGetQuestion eventGetQuestion = new EventGetQuestion(position, new LoadingInterface() {
                @Override
                public void show() {
                }

                @Override
                public void endLoading() {
                    pageView.findViewById(com.dornerio.tbapp.R.id.progress_bar).setVisibility(View.GONE);
                }

                @Override
                public void startLoading(String value) {
                    pageView.findViewById(com.dornerio.tbapp.R.id.progress_bar).setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }

                @Override
                public void setMessage(String value) {
                }
            });
            EventBus.getDefault().post(eventGetQuestion);
        }
    }

    private void setupWebView(final ObservableWebView webView, RelativeLayout layoutProperty) {
    }

    @Override
    public int getCount() {
        // The page count follows positions, so a filtered list gives fewer pages than questionIds.
        if (positions == null) return 0;
        return positions.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE the ViewPager destroys and rebuilds every page on
        // notifyDataSetChanged, which is how setPositions and setQuestionIds take effect.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the question's own page number when it has one, else position + 1.
        return "" + getPageNumber(position);
    }

    /**
     * Method will load content of the question in corresponding page
     *
     * @param question question data
     * @param web      corresponding webview
     * @param position index of the page
     */
    protected void loadPageContent(Questions.Question question, WebView web,
                                   int position) {
        // In English mode it always renders in English. Otherwise it renders the other language
        // only when containsLanguage(false) holds, and falls back to English (true) when it does
        // not.
        boolean showAsEnglish = showEnglish;
        if (showAsEnglish || question.containsLanguage(showAsEnglish)) {
            renderer.render(this, question, web, position, showEnglish, showReports, showSolutions,
                    isPractice, sourceTag);
        } else {
            renderer.render(this, question, web, position, true, showReports, showSolutions,
                    isPractice, sourceTag);
        }
    }

    /**
     * The key is qid for a ReportedQuestion and _id for others. An existing entry under that key
     * is merged into the incoming child, which then replaces it, so a duplicate later in the list
     * absorbs the earlier one.
     */
    public void mergeQuestions(ArrayList<? extends Questions.Question> children) {
        for (Questions.Question child : children) {
            Questions.Question question = questionMap.get(child instanceof ReportedQuestion
                    ? ((ReportedQuestion) child).qid : child._id);
            if (question != null) {
                child.merge(question);
            }
            if (child instanceof ReportedQuestion) {
                questionMap.put(((ReportedQuestion) child).qid, child);
            } else {
                questionMap.put(child._id, child);
            }
        }
    }

    public void shareQuestion(int pageNum, ViewPager pager) {
        // The message is the "correct" text only for CORRECT; every other state, including UNSEEN,
        // uses the "incorrect" text.
        replyMessageRes = getQuestionState2(pageNum)
                == Questions.QuestionState.CORRECT
                ? com.dornerio.tbapp.resource_module.R.string.ask_friend_correct_text
                : com.dornerio.tbapp.resource_module.R.string.ask_friend_incorrect_text;
        View contentView = pager.findViewWithTag(getPageTag(pageNum));
        if (contentView != null) {
            WebView webView =
                    contentView.findViewById(R.id.complete_webview);
            // The share link is appended to the message first, so the {qid} and {chapid}
            // replacements apply to the whole string.
            CommonUtils.shareViewAsImage(activity,
                    webView,
                    activity.getString(replyMessageRes)
                            .concat("https://share.example/question")
                            .replace("{qid}",
                                    getQuestionId(pageNum))
                            .replace("{chapid}",
                                    chapterId));
        }
    }

    public void updateBookmark(final ViewPager pager, final int position,
                               final boolean bookmark) {
        String qid;
        // Returns without change when the position maps to no id or the question is not loaded.
        if ((qid = getQuestionId(position)) == null) {
            return;
        }

        Questions.Question question = questionMap.get(qid);
        if (question == null) {
            return;
        }

        question.isBookmarked = bookmark;

        View contentView = pager.findViewWithTag(getPageTag(position));

        // Re-renders only if the page's view is still in the pager; otherwise the new flag shows
        // when the page is next bound.
        if (contentView != null) {
            WebView webView = contentView.findViewById(R.id.complete_webview);
            loadPageContent(getQuestion(position), webView, position);
        }
    }

    public void updateReplyReaction(final ViewPager pager, final int position,
                                    final int reaction) {
        // The question here must be a ReportedQuestion with at least one report, and only the
        // first report's reaction is changed.
        ReportedQuestion rq = (ReportedQuestion) questionMap.get(getQuestionId(position));
        rq.reports.get(0).replyReaction = reaction;

        View contentView = pager.findViewWithTag(getPageTag(position));

        if (contentView != null) {
            WebView webView = contentView.findViewById(R.id.complete_webview);
            loadPageContent(getQuestion(position), webView, position);
        }
    }

    /**
     * callback from webview: an option of a practice page was tapped. The page shows it marked and
     * the answer is saved and synced to the chapter's responses.
     *
     * @param pageNum index of the page
     * @param option  prompt of the tapped option
     */
    @JavascriptInterface
    @Override
    public void markOption(final int pageNum, final String option) {
        // WebView calls JavaScript interface methods on a background thread, so the update and the
        // re-render run on the UI thread.
        activity.runOnUiThread(() -> {
            Questions.Question question = getQuestion(pageNum);
            // Creates the response on the first tap; later taps overwrite the marked option.
            if (question.response == null) {
                question.response = new Questions.Response();
            }
            question.response.mo = option;
            QuestionResponse questionResponse = new QuestionResponse(question._id);
            questionResponse.mo = option;
            // The answer is saved under this adapter's course and chapter through the
            // PracticeRepository created with the adapter.
            responseSaver.saveResponse(activity, courseId, chapterId, questionResponse);
            View contentView = activity.findViewById(com.dornerio.tbapp.R.id.view_pager)
                    .findViewWithTag(getPageTag(pageNum));
            if (contentView != null) {
                loadPageContent(question, contentView.findViewById(R.id.complete_webview), pageNum);
            }
        });
    }

    /**
     * callback from webview
     *
     * @param doubt_id doubt id
     */
    @JavascriptInterface
    @Override
    public void reportQuestion(int doubt_id) {

    }


    /**
     * callback from webview
     *
     * @param doubt_id doubt id
     */
    @JavascriptInterface
    @Override
    public void askAFriend(int doubt_id) {
        // Posts the id on the greenrobot EventBus for the host to handle.
        EventAskAFriend askAFriendEvent = new EventAskAFriend(doubt_id);
        EventBus.getDefault().post(askAFriendEvent);
    }

    /**
     * callback from webview
     *
     * @param pageNum index of clicked page
     */
    @JavascriptInterface
    @Override
    public void setBookmark(int pageNum, boolean bookmark) {
        // The flag is changed on the shared question object in questionMap.
        Questions.Question question = getQuestion(pageNum);
        question.isBookmarked = bookmark;

        // UPDATE_FILTERS is posted so filter results that depend on the bookmark flag can be
        // computed again.
        EventGeneral eventGeneral = new EventGeneral(EventGeneral.Type.UPDATE_FILTERS);
        EventBus.getDefault().post(eventGeneral);

        EventQuestionBookmarked event = new EventQuestionBookmarked(pageNum, bookmark, question);
        EventBus.getDefault().post(event);

    }

    /**
     * callback from webview
     */
    @JavascriptInterface
    @Override
    public void stopParentScroll() {
        ((ViewPager) activity.findViewById(com.dornerio.tbapp.R.id.view_pager)).
                requestDisallowInterceptTouchEvent(true);
    }

    /**
     * method to check weather to show English version of question or not
     */

    public boolean isShowEnglish() {
        return showEnglish;
    }

    /**
     * Returns the question's own page number unless it is -1 or there is no question; e.g.
     * position 4 with none gives 5.
     */
    public int getPageNumber(int position) {
        int pageNumber = -1;
        final Questions.Question question = getQuestion(position);
        if (question != null) {
            pageNumber = question.getPageNumber();
        }
        if (pageNumber == -1) {
            pageNumber = position + 1;
        }

        return pageNumber;
    }

    /**
     * Returns null when there are no ids, or when the position is out of range and getQuestionId
     * gives null.
     */
    public Questions.Question getQuestion(int position) {
        if (questionIds != null && questionIds.size() > 0 && questionMap != null) {
            return questionMap.get(getQuestionId(position));
        } else {
            return null;
        }
    }

    /**
     * Translates in two steps; e.g. positions [2, 5] and position 1 give questionIds[5]. Returns
     * null when either index is out of range.
     */
    public String getQuestionId(int position) {
        if (positions.size() > position) {
            int i = positions.get(position);
            if (i < questionIds.size()) {
                return questionIds.get(i);
            }
        }
        return null;
    }


    /**
     * method for getting question state
     *
     * @param position: position of question
     * @returns the state of the question
     */
    public Questions.QuestionState getQuestionState2(int position) {
        // A page with no loaded question counts as UNSEEN.
        if (questionIds == null || getQuestion(position) == null) {
            return Questions.QuestionState.UNSEEN;
        }
        return getQuestion(position).getQuestionState();
    }

    /**
     * method for updating the question state colors
     *
     * @param position:           position of question
     * @param questionTagsStates the property status of question
     */
    protected void setQuestionState(int position, Questions.QuestionState questionTagsStates) {
        // Does nothing for a position that has no bound view.
        if (pageViews.get(position) != null) {
            pageViews.get(position).applyStateColors(questionTagsStates);
        }
    }


    /** A report went through: closes the comment dialog if it is still open. */
    public void onQuestionReported() {
        // The dialog is kept after it closes, so this also checks whether it is still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Re-renders every page now in the pager, e.g. after the language changed. */
    public void refreshVisiblePages(ViewPager pager) {
        // Re-renders each position in getPageViews() whose view the pager still holds and whose
        // question is loaded; other positions are skipped.
        for (int position : getPageViews().keySet()) {
            View contentView = pager.findViewWithTag(getPageTag(position));
            Questions.Question question = getQuestion(position);
            if (contentView != null && question != null) {
                WebView webView = contentView.findViewById(R.id.complete_webview);
                loadPageContent(question, webView, position);
            }
        }
    }

    public void dismissDialog() {
        // Must follow showCommentDialog, since dialog is null until then.
        dialog.dismiss();
    }

    /**
     * provide voting mechanism on explanation
     *
     * @param qid ID of the question whose solution is voted on
     */
    @Override
    @JavascriptInterface
    public void onLikeSolution(String qid) {
        // A like is sent as "1", a dislike as "-1" and an inactive vote as "0".
        solutionVoteListener.onSolutionVote(qid, "1");
    }

    @Override
    @JavascriptInterface
    public void onDislikeSolution(String qid) {
        solutionVoteListener.onSolutionVote(qid, "-1");
    }

    @Override
    @JavascriptInterface
    public void onLikeExpertReply(String replyId, String recordingUrl) {
        // The expert-reply listener is optional, and reactions are dropped when it is null.
        if (expertReplyListener != null) {
            expertReplyListener.onExpertReply(replyId, "1", recordingUrl);
        }
    }

    @Override
    @JavascriptInterface
    public void onDislikeExpertReply(String replyId, String recordingUrl) {
        if (expertReplyListener != null) {
            expertReplyListener.onExpertReply(replyId, "-1", recordingUrl);
        }
    }

    @Override
    @JavascriptInterface
    public void onInactiveLikeDislikeSolution(String qid) {
        solutionVoteListener.onSolutionVote(qid, "0");
    }

    @Override
    @JavascriptInterface
    public void onImageClicked(int position) {
        if (imageClickListener != null) {
            imageClickListener.onImageClicked(position);
        }
    }

    public void updateVotes(final ViewPager pager, final int position, final int votes) {
        // The question at this position must be loaded, and the new count is set on it before the
        // page is drawn again.
        Questions.Question question = questionMap.get(getQuestionId(position));
        question.setVotes(votes);

        View contentView = pager.findViewWithTag(getPageTag(position));

        if (contentView != null) {
            WebView webView = contentView.findViewById(R.id.complete_webview);
            loadPageContent(getQuestion(position), webView, position);
        }
    }


}
