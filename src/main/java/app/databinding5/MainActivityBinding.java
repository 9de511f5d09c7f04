package app.databinding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding6.IncludedSectionBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.dornerio.tbapp.base.AspectRatioImageView;

/**
 * Abstract binding for a screen with an app bar, tabs, a ViewPager2, a video player and thumbnail,
 * and included banner, course card and bottom sheet bindings.
 */
public abstract class MainActivityBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final CourseCardBinding appBarContent;

    public final ConstraintLayout bannerContainer;

    public final ValneTroBinding bannerPromo;

    public final View bgThumbnail;

    public final BottomSheetBinding bottomSheet;

    public final ImageView buyCourseDetailImg;

    public final TextView buyCourseDetailInfoTitle;

    public final ViewPager2 container;

    public final Button coursePrice;

    public final ConstraintLayout courseTnC;

    public final View divider;

    public final CoordinatorLayout feedCoordinator;

    public final TabLayout feedTab;

    public final Toolbar myToolbar;

    public final ConstraintLayout playButtonContainer;

    public final ImageView playButtonImg;

    public final View separator;

    public final IncludedSectionBinding sheetActiveContent;

    public final IncludedSectionBinding sheetInactiveContent;

    public final AspectRatioImageView thumbnail;

    public final YouTubePlayerView youTubePlayerView;

    /**
     * Many parameters share a type (View, ConstraintLayout, ImageView, and two
     * IncludedSectionBinding for active and inactive sheet content); a subclass passing them out
     * of order compiles but binds the wrong views.
     */
    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CourseCardBinding appBarContent
        , ConstraintLayout bannerContainer
        , ValneTroBinding bannerPromo
        , View bgThumbnail
        , BottomSheetBinding bottomSheet
        , ImageView buyCourseDetailImg
        , TextView buyCourseDetailInfoTitle
        , ViewPager2 container
        , Button coursePrice
        , ConstraintLayout courseTnC
        , View divider
        , CoordinatorLayout feedCoordinator
        , TabLayout feedTab
        , Toolbar myToolbar
        , ConstraintLayout playButtonContainer
        , ImageView playButtonImg
        , View separator
        , IncludedSectionBinding sheetActiveContent
        , IncludedSectionBinding sheetInactiveContent
        , AspectRatioImageView thumbnail
        , YouTubePlayerView youTubePlayerView) {
        // All views are assigned once here; the fields are final.
        super(_bindingComponent, _root, _localFieldCount );
        this.appBar = appBar;
        this.appBarContent = appBarContent;
        this.bannerContainer = bannerContainer;
        this.bannerPromo = bannerPromo;
        this.bgThumbnail = bgThumbnail;
        this.bottomSheet = bottomSheet;
        this.buyCourseDetailImg = buyCourseDetailImg;
        this.buyCourseDetailInfoTitle = buyCourseDetailInfoTitle;
        this.container = container;
        this.coursePrice = coursePrice;
        this.courseTnC = courseTnC;
        this.divider = divider;
        this.feedCoordinator = feedCoordinator;
        this.feedTab = feedTab;
        this.myToolbar = myToolbar;
        this.playButtonContainer = playButtonContainer;
        this.playButtonImg = playButtonImg;
        this.separator = separator;
        this.sheetActiveContent = sheetActiveContent;
        this.sheetInactiveContent = sheetInactiveContent;
        this.thumbnail = thumbnail;
        this.youTubePlayerView = youTubePlayerView;
    }

}
