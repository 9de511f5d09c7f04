package currentaffairs;

/**
 * The current-affairs screen's presenter. Building it hands it to the view, which starts it; the
 * screen itself has nothing to load (the videos, news and quiz tabs load their own lists), so
 * starting only clears the progress view.
 */
public class CurrentAffairsController implements CurrentAffairsPresenter {
    private final CurrentAffairsView view;
    private final AppDataSource dataSource;

    public CurrentAffairsController(CurrentAffairsView view, AppDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showProgress(false);
    }
}
