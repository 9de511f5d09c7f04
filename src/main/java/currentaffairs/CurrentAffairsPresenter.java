package currentaffairs;

/** Drives the current-affairs screen; each tab loads its own content. */
public interface CurrentAffairsPresenter {
    void start();
}
