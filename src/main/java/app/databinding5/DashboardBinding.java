/*
 * Gives code typed access to the views of a large dashboard screen, grouped by name into a header,
 * thirteen RelativeLayout sections, a banner, sixteen labels, two progress rows, a footer, four
 * bottom cards, a toolbar and an action card. A subclass locates the views and hands every one to
 * the single constructor, which assigns each to a public final field; nothing here observes data
 * or runs bindings. NavDrawerBinding keeps an instance of this type as its included content
 * layout, so the drawer screen reaches these views through that field.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class DashboardBinding extends ViewDataBinding {

    /**
     * Takes each view as its own parameter, 94 after the three leading arguments, and many of them
     * sit in long runs of the same type. A caller that shifts one argument within a run, for
     * example passing sectionThree's view as sectionTwo, still compiles and quietly maps every
     * later view in that run to its neighbour's view.
     */
    protected DashboardBinding(Object component, View rootView, int numViews,
                               View topDivider,
                               TextView headerTitle,
                               TextView headerSubtitle,
                               TextView headerCount,
                               ImageView headerIcon,
                               TextView headerAction,
                               LinearLayout contentContainer,
                               RelativeLayout sectionOne,
                               RelativeLayout sectionTwo,
                               RelativeLayout sectionThree,
                               RelativeLayout sectionFour,
                               RelativeLayout sectionFive,
                               RelativeLayout sectionSix,
                               RelativeLayout sectionSeven,
                               RelativeLayout sectionEight,
                               RelativeLayout sectionNine,
                               RelativeLayout sectionTen,
                               RelativeLayout sectionEleven,
                               RelativeLayout sectionTwelve,
                               RelativeLayout sectionThirteen,
                               ImageView arrowIcon,
                               ImageView bannerIcon,
                               ImageView badgeIcon,
                               FrameLayout bannerFrame,
                               TextView bannerTitle,
                               TextView bannerSubtitle,
                               TextView bannerCaption,
                               ImageView bannerImage,
                               View dividerOne,
                               View dividerTwo,
                               View dividerThree,
                               View dividerFour,
                               View dividerFive,
                               View dividerSix,
                               View dividerSeven,
                               View dividerEight,
                               View dividerNine,
                               View dividerTen,
                               View dividerEleven,
                               View dividerTwelve,
                               View dividerThirteen,
                               ImageView closeIcon,
                               TextView labelOne,
                               TextView labelTwo,
                               TextView labelThree,
                               TextView labelFour,
                               TextView labelFive,
                               TextView labelSix,
                               TextView labelSeven,
                               TextView labelEight,
                               TextView labelNine,
                               TextView labelTen,
                               TextView labelEleven,
                               TextView labelTwelve,
                               TextView labelThirteen,
                               TextView labelFourteen,
                               TextView labelFifteen,
                               TextView labelSixteen,
                               ImageView iconOne,
                               ImageView iconTwo,
                               ProgressBar progressOne,
                               TextView captionOne,
                               ImageView thumbnailOne,
                               AppCompatImageView thumbnailTwo,
                               ProgressBar progressTwo,
                               TextView captionTwo,
                               ImageView statusIconOne,
                               ImageView statusIconTwo,
                               RelativeLayout footerLayout,
                               LinearLayout footerRow,
                               View footerDivider,
                               TextView footerTitle,
                               AppCompatImageView footerIconOne,
                               AppCompatImageView footerIconTwo,
                               ImageView footerImageOne,
                               ImageView footerImageTwo,
                               ImageView footerImageThree,
                               AppCompatImageView footerIconThree,
                               TextView footerText,
                               ImageView footerImage,
                               LinearLayout bottomRow,
                               ConstraintLayout bottomCardOne,
                               ConstraintLayout bottomCardTwo,
                               ConstraintLayout bottomCardThree,
                               ConstraintLayout bottomCardFour,
                               Toolbar toolbar,
                               ConstraintLayout toolbarLayout,
                               MaterialCardView cardView,
                               MaterialButton actionButton,
                               ConstraintLayout actionLayout,
                               TextView actionTitle,
                               LinearLayout actionRow,
                               TextView actionSubtitle,
                               LinearLayout actionFooter) {
        // The third argument is the base class's count of observable local fields; it is passed
        // through unchanged and does not count the views listed here.
        super(component, rootView, numViews);
        // There is one assignment per parameter, in parameter order. Because every field is final,
        // Java rejects the class if a field is left unassigned or assigned twice, so adding a view
        // means adding a field, a parameter and an assignment together, and updating the subclass
        // call that supplies it.
        this.topDivider = topDivider;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.headerCount = headerCount;
        this.headerIcon = headerIcon;
        this.headerAction = headerAction;
        this.contentContainer = contentContainer;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
        this.sectionSeven = sectionSeven;
        this.sectionEight = sectionEight;
        this.sectionNine = sectionNine;
        this.sectionTen = sectionTen;
        this.sectionEleven = sectionEleven;
        this.sectionTwelve = sectionTwelve;
        this.sectionThirteen = sectionThirteen;
        this.arrowIcon = arrowIcon;
        this.bannerIcon = bannerIcon;
        this.badgeIcon = badgeIcon;
        this.bannerFrame = bannerFrame;
        this.bannerTitle = bannerTitle;
        this.bannerSubtitle = bannerSubtitle;
        this.bannerCaption = bannerCaption;
        this.bannerImage = bannerImage;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.dividerSeven = dividerSeven;
        this.dividerEight = dividerEight;
        this.dividerNine = dividerNine;
        this.dividerTen = dividerTen;
        this.dividerEleven = dividerEleven;
        this.dividerTwelve = dividerTwelve;
        this.dividerThirteen = dividerThirteen;
        this.closeIcon = closeIcon;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.progressOne = progressOne;
        this.captionOne = captionOne;
        this.thumbnailOne = thumbnailOne;
        this.thumbnailTwo = thumbnailTwo;
        this.progressTwo = progressTwo;
        this.captionTwo = captionTwo;
        this.statusIconOne = statusIconOne;
        this.statusIconTwo = statusIconTwo;
        this.footerLayout = footerLayout;
        this.footerRow = footerRow;
        this.footerDivider = footerDivider;
        this.footerTitle = footerTitle;
        this.footerIconOne = footerIconOne;
        this.footerIconTwo = footerIconTwo;
        this.footerImageOne = footerImageOne;
        this.footerImageTwo = footerImageTwo;
        this.footerImageThree = footerImageThree;
        this.footerIconThree = footerIconThree;
        this.footerText = footerText;
        this.footerImage = footerImage;
        this.bottomRow = bottomRow;
        this.bottomCardOne = bottomCardOne;
        this.bottomCardTwo = bottomCardTwo;
        this.bottomCardThree = bottomCardThree;
        this.bottomCardFour = bottomCardFour;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.actionLayout = actionLayout;
        this.actionTitle = actionTitle;
        this.actionRow = actionRow;
        this.actionSubtitle = actionSubtitle;
        this.actionFooter = actionFooter;
    }

    // views
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final TextView headerSubtitle;
    @NonNull
    public final TextView headerCount;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final TextView headerAction;
    /**
     * The single LinearLayout container is the only LinearLayout passed before the footer, so it
     * cannot be confused with another argument of its type at this point in the list.
     */
    @NonNull
    public final LinearLayout contentContainer;
    /**
     * Thirteen RelativeLayout sections follow, from sectionOne to sectionThirteen. They are
     * consecutive parameters of one type, so the numbers in their names are the only thing that
     * ties each field to its position in the argument list.
     */
    @NonNull
    public final RelativeLayout sectionOne;
    @NonNull
    public final RelativeLayout sectionTwo;
    @NonNull
    public final RelativeLayout sectionThree;
    @NonNull
    public final RelativeLayout sectionFour;
    @NonNull
    public final RelativeLayout sectionFive;
    @NonNull
    public final RelativeLayout sectionSix;
    @NonNull
    public final RelativeLayout sectionSeven;
    @NonNull
    public final RelativeLayout sectionEight;
    @NonNull
    public final RelativeLayout sectionNine;
    @NonNull
    public final RelativeLayout sectionTen;
    @NonNull
    public final RelativeLayout sectionEleven;
    @NonNull
    public final RelativeLayout sectionTwelve;
    @NonNull
    public final RelativeLayout sectionThirteen;
    /**
     * Three ImageViews come before the banner group, and the banner group is a FrameLayout
     * followed by three TextViews and a further ImageView. The two ImageView runs are separated
     * only by the FrameLayout.
     */
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ImageView bannerIcon;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final FrameLayout bannerFrame;
    @NonNull
    public final TextView bannerTitle;
    @NonNull
    public final TextView bannerSubtitle;
    @NonNull
    public final TextView bannerCaption;
    @NonNull
    public final ImageView bannerImage;
    /**
     * Thirteen dividers follow, typed only as View, so a view of any class from the layout fits
     * them. Their count equals the number of sections, but nothing in this class links a divider
     * to a section.
     */
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerFour;
    @NonNull
    public final View dividerFive;
    @NonNull
    public final View dividerSix;
    @NonNull
    public final View dividerSeven;
    @NonNull
    public final View dividerEight;
    @NonNull
    public final View dividerNine;
    @NonNull
    public final View dividerTen;
    @NonNull
    public final View dividerEleven;
    @NonNull
    public final View dividerTwelve;
    @NonNull
    public final View dividerThirteen;
    /**
     * closeIcon is a lone ImageView placed between the dividers and the labels.
     */
    @NonNull
    public final ImageView closeIcon;
    /**
     * Sixteen TextView labels form the longest same-typed run in the class. Adding or removing one
     * shifts every later label in the caller's argument list.
     */
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelSeven;
    @NonNull
    public final TextView labelEight;
    @NonNull
    public final TextView labelNine;
    @NonNull
    public final TextView labelTen;
    @NonNull
    public final TextView labelEleven;
    @NonNull
    public final TextView labelTwelve;
    @NonNull
    public final TextView labelThirteen;
    @NonNull
    public final TextView labelFourteen;
    @NonNull
    public final TextView labelFifteen;
    @NonNull
    public final TextView labelSixteen;
    /**
     * The middle block has two ImageViews followed by two progress rows, each row a ProgressBar
     * and a TextView caption. thumbnailTwo alone is an AppCompatImageView while thumbnailOne is a
     * plain ImageView, so Java accepts only an AppCompatImageView, or a subclass of it, for
     * thumbnailTwo.
     */
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ProgressBar progressOne;
    @NonNull
    public final TextView captionOne;
    @NonNull
    public final ImageView thumbnailOne;
    @NonNull
    public final AppCompatImageView thumbnailTwo;
    @NonNull
    public final ProgressBar progressTwo;
    @NonNull
    public final TextView captionTwo;
    @NonNull
    public final ImageView statusIconOne;
    @NonNull
    public final ImageView statusIconTwo;
    /**
     * The footer group starts with a RelativeLayout, a LinearLayout row, a divider and a title. It
     * mixes image types: footerIconOne, footerIconTwo and footerIconThree are AppCompatImageView,
     * while footerImageOne to footerImageThree and footerImage are plain ImageView.
     */
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final TextView footerTitle;
    @NonNull
    public final AppCompatImageView footerIconOne;
    @NonNull
    public final AppCompatImageView footerIconTwo;
    @NonNull
    public final ImageView footerImageOne;
    @NonNull
    public final ImageView footerImageTwo;
    @NonNull
    public final ImageView footerImageThree;
    @NonNull
    public final AppCompatImageView footerIconThree;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView footerImage;
    /**
     * A LinearLayout row and four ConstraintLayout cards make up the bottom group. The cards share
     * one type, so their order depends only on the caller's argument order.
     */
    @NonNull
    public final LinearLayout bottomRow;
    @NonNull
    public final ConstraintLayout bottomCardOne;
    @NonNull
    public final ConstraintLayout bottomCardTwo;
    @NonNull
    public final ConstraintLayout bottomCardThree;
    @NonNull
    public final ConstraintLayout bottomCardFour;
    /**
     * The Toolbar is the AndroidX AppCompat class imported from androidx.appcompat.widget, not the
     * platform android.widget.Toolbar, so only a view of the AppCompat class or a subclass fits
     * this field.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout toolbarLayout;
    /**
     * The last group holds a MaterialCardView, a MaterialButton, a ConstraintLayout, two TextViews
     * and two LinearLayouts, with the TextViews and LinearLayouts alternating.
     */
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final TextView actionTitle;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final TextView actionSubtitle;
    /**
     * actionFooter ends both the parameter list and the field list, so a view appended to either
     * list belongs after it.
     */
    @NonNull
    public final LinearLayout actionFooter;
}
