package quiz;

import currentaffairs.AppDataSource;

/** Builds the quiz tab's presenter and hands it to the view, which starts it. */
public class QuizPresenterFactory {
    public QuizPresenterFactory(QuizView view, AppDataSource dataSource) {
        view.setPresenter(new QuizPresenter(view, dataSource));
    }
}
