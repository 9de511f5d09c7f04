/*
 * Exposes a list screen's views: a RecyclerView, a RelativeLayout for the empty state, an
 * ImageView, three TextViews, and two plain Views stored as overlayView and loadingView. The
 * constructor stores them, and callers decide which ones are visible.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class RecyclerLayoutBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View overlayView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final View loadingView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView captionText;

    /**
     * The parameter order matches the field order. overlayView and loadingView are both typed as
     * View and the three TextViews are spread across the list, so only the caller's argument order
     * keeps each field on its intended view.
     */
    protected RecyclerLayoutBinding(Object component, View rootView, int numViews,
                                    ImageView logoImage,
                                    TextView titleText,
                                    View overlayView,
                                    androidx.recyclerview.widget.RecyclerView itemList,
                                    RelativeLayout emptyLayout,
                                    View loadingView,
                                    TextView subtitleText,
                                    TextView captionText) {
        super(component, rootView, numViews);
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.overlayView = overlayView;
        this.itemList = itemList;
        this.emptyLayout = emptyLayout;
        this.loadingView = loadingView;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }
}
