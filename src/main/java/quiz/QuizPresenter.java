/*
 * Drives the current-affairs quiz tab through QuizView. start shows progress and asks the data
 * source for quizzes, then shows the list or the matching error. retry runs that same load again.
 * stop cancels the data source's work. A tapped quiz is routed by whether it has been attempted.
 */
package quiz;

import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.misc.Test;

import java.util.ArrayList;

import api2.ResultCallback;
import currentaffairs.AppDataSource;

/**
 * Loads the current-affairs quiz tab and opens a tapped quiz: an attempted one on its result
 * screen, any other one in the test attempt screen.
 */
public class QuizPresenter {
    /**
     * This is the caller name launchTest receives for every test opened from this tab.
     */
    static final String CALLER_NAME = "GK & Current Affairs";

    private final QuizView view;
    private final AppDataSource dataSource;

    QuizPresenter(QuizView view, AppDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    public void start() {
        // Progress is hidden again only in onSuccess, just before the quizzes are shown.
        view.showProgress(true);
        dataSource.fetchQuizzes(new ResultCallback<ArrayList<DailyQuizQuizItem>>() {
            @Override
            public void onSuccess(ArrayList<DailyQuizQuizItem> response) {
                view.showProgress(false);
                view.showQuizzes(response);
            }

            @Override
            public void onError(int responseCode, String error) {
                // Connectivity is checked at the moment of failure. An offline device gets the
                // no-network state and an online one the generic error, and both receive the error
                // text.
                if (dataSource.isOnline()) {
                    view.showError();
                } else {
                    view.showNoNetwork();
                }
                view.showErrorMessage(error);
            }
        });
    }

    /**
     * A retry repeats the whole load, progress indicator included.
     */
    public void retry() {
        start();
    }

    public void onTestSelected(Test test) {
        // A test with attempted details opens its result by id; a test without them is launched
        // with its full data.
        if (test.attemptedTestDetails != null) {
            view.openTestPromotion(test.id);
        } else {
            view.launchTest(CALLER_NAME, test);
        }
    }

    /**
     * Cancelling the data source's work keeps a late callback from reaching a view that is going
     * away.
     */
    public void stop() {
        dataSource.cancel();
    }
}
