/*
 * Turns test list actions into analytics events sent through AnalyticsTracker with a weakly held
 * context. Most test events share one recipe: the exam title cached for the resolved exam, the
 * joined names of the test's specific exams as category, and the test id, each reduced to "" when
 * null or empty. Renew and unlock-all popups also send a global pass event. The tracker keeps no
 * state besides the context reference, so its methods may be called in any order.
 */
package testlist;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.events.AnalyticsEvent2;
import app.analytics.events.PassSinglePlanEvent;
import app.analytics.events.ScreenViewEvent;
import app.goal.state.AppPrefs;
import app.share.CommonUtils;
import blog.BlogTitleCache;

import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.passes.PassesEventAttributes;

import java.lang.ref.WeakReference;

public class TestAnalyticsTracker implements TestAnalytics {

    /**
     * Weak so the tracker does not keep the context alive; get() can return null once the context
     * is gone, and that value is passed straight to AnalyticsTracker.
     */
    WeakReference<Context> contextRef;

    public TestAnalyticsTracker( Context context ) {
        contextRef = new WeakReference<>( context );
    }

    /**
     * Sends a single-plan pass event for the global pass category, with empty module and click
     * text, not on offer, and the expired and active flags read from AppPrefs at call time.
     */
    private void trackGlobalPassEvent() {
        PassesEventAttributes eventAttributes = new PassesEventAttributes();
        eventAttributes.setProductCategory(PassesEventAttributes.Companion.getGLOBAL_PASS());
        eventAttributes.setModule("");
        eventAttributes.setClickText("");
        eventAttributes.setOnOffer(false);
        eventAttributes.setHasExpiredValneTro(AppPrefs.isGlobalPassExpired());
        eventAttributes.setHasActiveValneTro(AppPrefs.hasValidPass());

        PassSinglePlanEvent event = new PassSinglePlanEvent( false, eventAttributes );
        AnalyticsTracker.trackEvent( event, contextRef.get() );
    }

    @Override public void trackTestsOpened() {
        // Reports a screen view named "Tests" rather than an action event.
        ScreenViewEvent event = new ScreenViewEvent( "Tests" );
        AnalyticsTracker.trackScreen( event, contextRef.get() );
    }

    @Override public void trackReleasePlanViewed( ProductBundle bundle ) {
        // The bundle title is the category and the label stays empty, so bundle must be non-null.
        AnalyticsEvent2 event = new AnalyticsEvent2( "Test", bundle.title, "Test Series Release Plan Viewed", "" );
        AnalyticsTracker.trackEvent( event, contextRef.get() );
    }

    @Override public void trackSaveOffline( Test test ) {
        // TextUtils.isEmpty is true for both null and "", so a missing cache entry becomes "".
        // Example: title "SSC CGL" and id "t42" give the label "SSC CGL - t42", and no title gives
        // " - t42".
        String examName = TextUtils.isEmpty( BlogTitleCache.titles.get( AppPrefs.getResolvedExam() ) ) ? "" : BlogTitleCache.titles.get( AppPrefs.getResolvedExam() );
        String category = TextUtils.isEmpty( CommonUtils.joinExamNames( test.specificExams ) )
                ? ""
                : CommonUtils.joinExamNames( test.specificExams );
        String label = TextUtils.isEmpty( test.id ) ? "" : test.id;
        AnalyticsEvent2 event = new AnalyticsEvent2( "Test", category, "Test Save Offline", examName + " - " + label );
        AnalyticsTracker.trackEvent( event, contextRef.get() );
    }

    @Override public void trackRenewPopup( Test test ) {
        String examName = TextUtils.isEmpty( BlogTitleCache.titles.get( AppPrefs.getResolvedExam() ) ) ? "" : BlogTitleCache.titles.get( AppPrefs.getResolvedExam() );
        String category = TextUtils.isEmpty( CommonUtils.joinExamNames( test.specificExams ) )
                ? ""
                : CommonUtils.joinExamNames( test.specificExams );
        String label = TextUtils.isEmpty( test.id ) ? "" : test.id;
        AnalyticsEvent2 event = new AnalyticsEvent2( "Test", category, "Pass Popup Opened - Renew", examName + " - " + label );
        AnalyticsTracker.trackEvent( event, contextRef.get() );
        // Follows the popup event with the global pass event, so one call records two events.
        trackGlobalPassEvent();
    }

    @Override public void trackUnlockAllPopup( ProductBundle bundle ) {
        // Unlike the per-test events, the category is empty and the bundle title is the label.
        AnalyticsEvent2 event = new AnalyticsEvent2( "Test", "", "Pass Popup Opened - Unlock All Tests", bundle.title );
        AnalyticsTracker.trackEvent( event, contextRef.get() );
        trackGlobalPassEvent();
    }

    @Override public void trackResume( Test test ) {
        String examName = TextUtils.isEmpty( BlogTitleCache.titles.get( AppPrefs.getResolvedExam() ) ) ? "" : BlogTitleCache.titles.get( AppPrefs.getResolvedExam() );
        String category = TextUtils.isEmpty( CommonUtils.joinExamNames( test.specificExams ) )
                ? ""
                : CommonUtils.joinExamNames( test.specificExams );
        String label = TextUtils.isEmpty( test.id ) ? "" : test.id;
        // This label joins the exam name and id with a single space, e.g. "SSC CGL t42", rather
        // than the " - " used by the other test events.
        AnalyticsEvent2 event = new AnalyticsEvent2( "Test", category, "Resume", examName + " " + label );
        AnalyticsTracker.trackEvent( event, contextRef.get() );
    }

    @Override public void trackStartNow( Test test ) {
        String examName = TextUtils.isEmpty( BlogTitleCache.titles.get( AppPrefs.getResolvedExam() ) ) ? "" : BlogTitleCache.titles.get( AppPrefs.getResolvedExam() );
        String category = TextUtils.isEmpty( CommonUtils.joinExamNames( test.specificExams ) )
                ? ""
                : CommonUtils.joinExamNames( test.specificExams );
        String action = "Start Now";
        String label = TextUtils.isEmpty( test.id ) ? "" : test.id;
        // Uses the same exam-name and id label as the view and save events; only the action text
        // differs.
        AnalyticsEvent2 event = new AnalyticsEvent2( "Test", category, action, examName + " - " + label );
        AnalyticsTracker.trackEvent( event, contextRef.get() );
    }

    @Override public void trackViewTest( Test test ) {
        String examName = TextUtils.isEmpty( BlogTitleCache.titles.get( AppPrefs.getResolvedExam() ) )
                ? ""
                : BlogTitleCache.titles.get( AppPrefs.getResolvedExam() );
        String category = TextUtils.isEmpty( CommonUtils.joinExamNames( test.specificExams ) )
                ? ""
                : CommonUtils.joinExamNames( test.specificExams );
        String action = "View Test";
        String label = TextUtils.isEmpty( test.id ) ? "" : test.id;
        AnalyticsEvent2 event = new AnalyticsEvent2( "Test", category, action, examName + " - " + label );
        AnalyticsTracker.trackEvent( event, contextRef.get() );
    }

    @Override public void trackUnsaveOffline( Test test ) {
        String examName = TextUtils.isEmpty( BlogTitleCache.titles.get( AppPrefs.getResolvedExam() ) ) ? "" : BlogTitleCache.titles.get( AppPrefs.getResolvedExam() );
        String category = TextUtils.isEmpty( CommonUtils.joinExamNames( test.specificExams ) )
                ? ""
                : CommonUtils.joinExamNames( test.specificExams );
        String label = TextUtils.isEmpty( test.id ) ? "" : test.id;
        // Mirrors trackSaveOffline with the unsave action, so both produce labels in the same
        // format.
        AnalyticsEvent2 event = new AnalyticsEvent2( "Test", category, "Test Unsave Offline", examName + " - " + label );
        AnalyticsTracker.trackEvent( event, contextRef.get() );
    }
}
