package videos;

import com.dornerio.tbapp.models.ixbeVex.model.Entity;

import java.util.List;

/** The current-affairs videos tab as its presenter drives it. */
public interface VideosView {
    void showProgress(boolean show);

    /** [currentDate] is the server time the videos' states are computed against. */
    void showVideos(List<Entity> videos, String currentDate);

    void setPresenter(VideosPresenterContract presenter);
}
