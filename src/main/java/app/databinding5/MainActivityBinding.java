/*
 * Gathers references for a screen built from an app bar, a tab layout, a ViewPager2 and a video
 * area with a thumbnail, play button and YouTubePlayerView. A bottom area holds price and action
 * buttons. Several fields are bindings of included layouts rather than views: two ValneTroBinding,
 * two IncludedSectionBinding, and one each of BottomSheetBinding, CourseStatusBinding and
 * CourseSecondPanelBinding. Their inner views are reached one level down. The constructor copies
 * all twenty-five arguments into final fields in declaration order.
 */
package app.databinding5;

import androidx.annotation.NonNull;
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

public abstract class MainActivityBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ConstraintLayout contentLayout;

    /**
     * Shares its type with bannerPromo; the two are separate instances of the same included layout
     * and only the field tells them apart.
     */
    public final ValneTroBinding ixmeVexLayoutInclude;

    public final ValneTroBinding bannerPromo;

    public final View bgThumbnail;

    public final BottomSheetBinding bottomBinding;

    public final ImageView buyCourseDetailImg;

    public final TextView titleText;

    public final View bottomLayout;

    /**
     * A plain Button, separate from the MaterialButton held in actionButton.
     */
    public final Button coursePrice;

    public final ConstraintLayout courseTnC;

    public final View divider;

    public final CoordinatorLayout feedCoordinator;

    public final TabLayout tabLayout;

    /**
     * Holds a CourseStatusBinding, not a Toolbar.
     */
    public final CourseStatusBinding toolbarBinding;

    public final ConstraintLayout statesLayout;

    public final ImageView playButtonImg;

    public final View separator;

    /**
     * sheetActiveContent and sheetInactiveContent are two includes of one layout type.
     */
    public final IncludedSectionBinding sheetActiveContent;

    public final IncludedSectionBinding sheetInactiveContent;

    public final AspectRatioImageView videoThumbnailIv;

    public final YouTubePlayerView youTubePlayerView;

    @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final CourseSecondPanelBinding secondPanel;

  /**
   * Parameter order equals field order. Several parameters share a type, such as the two
   * ValneTroBinding and two IncludedSectionBinding arguments, so a swapped argument would compile
   * and attach the wrong include.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ConstraintLayout contentLayout
        , ValneTroBinding ixmeVexLayoutInclude
        , ValneTroBinding bannerPromo
        , View bgThumbnail
        , BottomSheetBinding bottomBinding
        , ImageView buyCourseDetailImg
        , TextView titleText
        , View bottomLayout
        , Button coursePrice
        , ConstraintLayout courseTnC
        , View divider
        , CoordinatorLayout feedCoordinator
        , TabLayout tabLayout
        , CourseStatusBinding toolbarBinding
        , ConstraintLayout statesLayout
        , ImageView playButtonImg
        , View separator
        , IncludedSectionBinding sheetActiveContent
        , IncludedSectionBinding sheetInactiveContent
        , AspectRatioImageView videoThumbnailIv
        , YouTubePlayerView youTubePlayerView, com.google.android.material.button.MaterialButton actionButton, androidx.viewpager2.widget.ViewPager2 viewPager, CourseSecondPanelBinding secondPanel) {
        super(_bindingComponent, _root, _localFieldCount );
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.ixmeVexLayoutInclude = ixmeVexLayoutInclude;
        this.bannerPromo = bannerPromo;
        this.bgThumbnail = bgThumbnail;
        this.bottomBinding = bottomBinding;
        this.buyCourseDetailImg = buyCourseDetailImg;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.coursePrice = coursePrice;
        this.courseTnC = courseTnC;
        this.divider = divider;
        this.feedCoordinator = feedCoordinator;
        this.tabLayout = tabLayout;
        this.toolbarBinding = toolbarBinding;
        this.statesLayout = statesLayout;
        this.playButtonImg = playButtonImg;
        this.separator = separator;
        this.sheetActiveContent = sheetActiveContent;
        this.sheetInactiveContent = sheetInactiveContent;
        this.videoThumbnailIv = videoThumbnailIv;
        this.youTubePlayerView = youTubePlayerView;
        this.actionButton = actionButton;
        this.viewPager = viewPager;
        this.secondPanel = secondPanel;
    }

}
