/*
 * Holds typed references for a video detail screen that combines an app bar and toolbar, a
 * YouTubePlayerView with a banner image and a fullscreen button, a comments RecyclerView, a
 * fragment container, two ComposeViews, floating action buttons and several nested bindings. The
 * protected constructor receives every part from a concrete subclass and stores each one once in a
 * public final field. Nested bindings such as enrollSection, videoContent and the course-selling
 * bindings give typed access to their own child views, so callers reach a view inside them through
 * two steps, for example enrollSection followed by one of its fields.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.dornerio.tbapp.base.AspectRatioImageView;

public abstract class VideoDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Typed as a binding rather than a view: the content is a separate layout, and its views are
     * reached through this object's fields.
     */
    @NonNull
    public final BuyCourseInfoBinding appbarContent;
    @NonNull
    public final RecyclerView commentsRv;
    /**
     * An EnrollNowBinding, whose concrete subclass EnrollNowBindingImpl maps that section's
     * buttons and text.
     */
    @NonNull
    public final EnrollNowBinding enrollSection;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    /**
     * Another nested binding; the comment views are reached through its fields, while commentsRv
     * above is a list held directly by this binding.
     */
    @NonNull
    public final BottomSheetBinding includeComments;
    /**
     * This button is held directly by this binding and is a different field from the startButton
     * inside enrollSection.
     */
    @NonNull
    public final MaterialButton startButton;
    /**
     * A ComposeView hosts Compose content inside this view-based layout; the screen holds two of
     * them, this one and emiLockedComposeView.
     */
    @NonNull
    public final ComposeView upNextComposeView;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ImageView thumbnailIV;
    @NonNull
    public final VideoContentBinding videoContent;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout videoDetailLayout;
    @NonNull
    public final ImageView shareImg;
    /**
     * A bare View with no more specific type, so callers can only use the methods of View on it.
     */
    @NonNull
    public final View view;
    /**
     * An AspectRatioImageView shown alongside the YouTube player view; this binding only holds the
     * reference.
     */
    @NonNull
    public final AspectRatioImageView youtubePlayerBannerIv;
    /**
     * Two separate FloatingActionButton fields exist, this one for fullscreen and fabSupport, so
     * each must be addressed by its own name.
     */
    @NonNull
    public final FloatingActionButton youtubePlayerFullscreenFab;
    @NonNull
    public final YouTubePlayerView youtubePlayerView;
    @NonNull
    public final ComposeView emiLockedComposeView;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final TextView groupTagId;
    @NonNull
    public final FloatingActionButton fabSupport;
    @NonNull
    public final ImageView skillCourseImage;
    /**
     * The last four fields are nested bindings for the course-selling parts of the screen; each
     * exposes its own views through its own fields.
     */
    @NonNull
    public final CourseSellingTabsBinding tabsContainer;
    @NonNull
    public final CourseSellingTopTitleBinding topTitle;
    @NonNull
    public final CourseSellingDcpTabsBinding dcp;
    @NonNull
    public final CourseSellingBottomLayoutBinding bottomLayout;

    /**
     * The parameters must arrive in exactly this order, because several share a type (ImageView,
     * ComposeView, FloatingActionButton) and a swap would compile but point the fields at the
     * wrong views.
     */
    protected VideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppBarLayout appBar, BuyCourseInfoBinding appbarContent, RecyclerView commentsRv,
                                 EnrollNowBinding enrollSection, FragmentContainerView fragmentContainer,
                                 BottomSheetBinding includeComments, MaterialButton startButton,
                                 ComposeView upNextComposeView, CoordinatorLayout coordinator, ImageView thumbnailIV,
                                 VideoContentBinding videoContent, Toolbar toolbar, ConstraintLayout videoDetailLayout,
                                 ImageView shareImg, View view, AspectRatioImageView youtubePlayerBannerIv,
                                 FloatingActionButton youtubePlayerFullscreenFab, YouTubePlayerView youtubePlayerView,
                                 ComposeView emiLockedComposeView, ProgressBar progressView, TextView groupTagId, FloatingActionButton fabSupport, ImageView skillCourseImage,
                                 CourseSellingTabsBinding tabsContainer, CourseSellingTopTitleBinding topTitle, CourseSellingDcpTabsBinding dcp, CourseSellingBottomLayoutBinding bottomLayout) {
        // The base class is set up first; after that each reference is stored once, and because
        // the fields are final they cannot be changed afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.appbarContent = appbarContent;
        this.commentsRv = commentsRv;
        this.enrollSection = enrollSection;
        this.fragmentContainer = fragmentContainer;
        this.includeComments = includeComments;
        this.startButton = startButton;
        this.upNextComposeView = upNextComposeView;
        this.coordinator = coordinator;
        this.thumbnailIV = thumbnailIV;
        this.videoContent = videoContent;
        this.toolbar = toolbar;
        this.videoDetailLayout = videoDetailLayout;
        this.shareImg = shareImg;
        this.view = view;
        this.youtubePlayerBannerIv = youtubePlayerBannerIv;
        this.youtubePlayerFullscreenFab = youtubePlayerFullscreenFab;
        this.youtubePlayerView = youtubePlayerView;
        this.emiLockedComposeView = emiLockedComposeView;
        this.progressView = progressView;
        this.groupTagId = groupTagId;
        this.fabSupport = fabSupport;
        this.skillCourseImage = skillCourseImage;
        this.tabsContainer = tabsContainer;
        this.topTitle = topTitle;
        this.dcp = dcp;
        this.bottomLayout = bottomLayout;
    }
}
