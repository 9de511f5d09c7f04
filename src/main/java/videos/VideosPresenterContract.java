package videos;

/** Loads the current-affairs videos tab. */
public interface VideosPresenterContract {
    void loadVideos();
}
