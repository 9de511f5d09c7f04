/*
 * Declares the home screen's header, tab area, loading placeholders and toolbar views as public
 * final fields. A concrete binding sets each of them once through one long positional constructor.
 * The tab strip and pager arrive as a nested TabPagerBinding2 rather than as loose views. The four
 * getters expose a few of the fields under a second set of names, returning the same instances
 * without wrapping them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dornerio.tbapp.base.AspectRatioImageView;
import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class HomeScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final AspectRatioImageView aspectRatioImage;
    public final ComposeView composeView;
    public final FrameLayout frameLayout;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Holds a nested binding, so its views are reached through its own fields, for example
     * tabPagerBinding.tabLayout, not through this class.
     */
    public final TabPagerBinding2 tabPagerBinding;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final View divider;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView examTitle;
    public final TextView examSubtitle;
    public final TextView statusText;
    public final ImageView badgeImage;
    /**
     * The middle header picture, between leftAvatar and rightAvatar, according to
     * getStudentsPicIv2 below.
     */
    public final NetworkCircularImageView avatarImage;
    public final NetworkCircularImageView leftAvatar;
    public final NetworkCircularImageView rightAvatar;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final TextView footerText;
    /**
     * The fully qualified ConstraintLayout here and the imported ConstraintLayout used by
     * bottomLayout are the same class.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final View separatorView;
    public final View bottomSeparator;
    public final ShimmerFrameLayout loadingShimmer;
    public final androidx.constraintlayout.widget.ConstraintLayout loadingContainer;
    public final ShimmerFrameLayout secondaryShimmer;
    public final LinearLayout actionsLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView backImage;
    public final android.widget.ImageView shareImage;
    public final TextView descriptionText;
    public final ConstraintLayout bottomLayout;
    public final TextView actionText;

    /**
     * Each of the 37 views is passed by position, and many share a type, including ten TextViews
     * and three NetworkCircularImageViews. A caller that swaps two neighbours therefore compiles
     * yet wires the wrong view. The assignments below pair parameter and field names one to one.
     */
    protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , AspectRatioImageView aspectRatioImage
            , ComposeView composeView
            , FrameLayout frameLayout
            , TextView headerTitle
            , TextView headerSubtitle
            , CollapsingToolbarLayout collapsingToolbar
            , TabPagerBinding2 tabPagerBinding
            , TextView primaryLabel
            , TextView secondaryLabel
            , View divider
            , CoordinatorLayout coordinatorLayout
            , TextView examTitle
            , TextView examSubtitle
            , TextView statusText
            , ImageView badgeImage
            , NetworkCircularImageView avatarImage
            , NetworkCircularImageView leftAvatar
            , NetworkCircularImageView rightAvatar
            , LinearLayout leftPanel
            , LinearLayout rightPanel
            , TextView footerText
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , androidx.constraintlayout.widget.ConstraintLayout headerLayout
            , View separatorView
            , View bottomSeparator
            , ShimmerFrameLayout loadingShimmer
            , androidx.constraintlayout.widget.ConstraintLayout loadingContainer
            , ShimmerFrameLayout secondaryShimmer
            , LinearLayout actionsLayout
            , androidx.appcompat.widget.Toolbar toolbar
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.ImageView backImage
            , android.widget.ImageView shareImage
            , TextView descriptionText
            , ConstraintLayout bottomLayout
            , TextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.aspectRatioImage = aspectRatioImage;
        this.composeView = composeView;
        this.frameLayout = frameLayout;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.collapsingToolbar = collapsingToolbar;
        this.tabPagerBinding = tabPagerBinding;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.divider = divider;
        this.coordinatorLayout = coordinatorLayout;
        this.examTitle = examTitle;
        this.examSubtitle = examSubtitle;
        this.statusText = statusText;
        this.badgeImage = badgeImage;
        this.avatarImage = avatarImage;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.footerText = footerText;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.separatorView = separatorView;
        this.bottomSeparator = bottomSeparator;
        this.loadingShimmer = loadingShimmer;
        this.loadingContainer = loadingContainer;
        this.secondaryShimmer = secondaryShimmer;
        this.actionsLayout = actionsLayout;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.descriptionText = descriptionText;
        this.bottomLayout = bottomLayout;
        this.actionText = actionText;
    }

    /** The three student pictures of the header, left to right. */
    public NetworkCircularImageView getStudentsPicIv1() {
        // The numbering follows the left-to-right order rather than field order: picture 1 is
        // leftAvatar, even though avatarImage is declared first.
        return leftAvatar;
    }

    public NetworkCircularImageView getStudentsPicIv2() {
        // The second picture is avatarImage, the one field without a side in its name, which fills
        // the middle slot.
        return avatarImage;
    }

    public NetworkCircularImageView getStudentsPicIv3() {
        // The right picture closes the sequence, so indices 1 to 3 map to leftAvatar, avatarImage
        // and rightAvatar.
        return rightAvatar;
    }

    /** The header's banner background image. */
    public AspectRatioImageView getBannerBackgroundIv() {
        // Returns the aspectRatioImage field itself, so both names refer to one view.
        return aspectRatioImage;
    }
}
