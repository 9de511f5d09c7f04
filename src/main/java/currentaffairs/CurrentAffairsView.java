package currentaffairs;

/** The current-affairs screen as its presenter drives it. */
public interface CurrentAffairsView {
    void showProgress(boolean shouldShow);

    void setPresenter(CurrentAffairsPresenter presenter);
}
