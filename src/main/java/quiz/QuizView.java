package quiz;

import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.misc.Test;

import java.util.ArrayList;

/** The current-affairs quiz tab as its presenter drives it. */
public interface QuizView {
    void showProgress(boolean shouldShow);

    void showNoNetwork();

    /** Opens the promotion (result) screen of an attempted quiz. */
    void openTestPromotion(String testId);

    void showError();

    void showErrorMessage(String message);

    void setPresenter(QuizPresenter presenter);

    /** Starts or resumes [test]; [callerName] names the screen it is started from. */
    void launchTest(String callerName, Test test);

    void showQuizzes(ArrayList<DailyQuizQuizItem> quizzes);
}
