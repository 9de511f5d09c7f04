/*
 * Abstract view holder for a quiz card with a progress bar, status and score texts, a badge, a
 * start button, an action row and three included layouts held as their own bindings. Four getters
 * return some of the public fields under the names that other screens read, so each of those
 * objects is reachable two ways.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import com.google.android.material.button.MaterialButton;

public abstract class ProgressCardBinding extends ViewDataBinding {

    public final View divider;

    public final ImageView statusIcon;

    public final ProgressBar progressBar;

    public final TextView autoStartTv;

    public final ImageView arrowIcon;

    public final EmptyStateErrorBinding headerInclude;

    public final LinearLayout infoLayout;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView labelText;

    public final EmptyStateNoNetworkBinding footerInclude;

    /**
     * A ShimmerLoadingBinding from this package, held as a binding like the two includes above
     * rather than as a view.
     */
    public final ShimmerLoadingBinding qualifierInclude;

    public final TextView scoreText;

    public final TextView rankText;

    public final ImageView badgeIcon;

    public final TextView badgeText;

    public final ConstraintLayout badgeLayout;

    public final TextView footerText;

    public final MaterialButton startQuizMb;

    public final LinearLayout actionLayout;

    public final TextView actionLabel;

    public final TextView actionHint;

    /**
     * Parameter order differs from field order: progressBar, autoStartTv, statusIcon and divider
     * come first, so a subclass must follow this list. Many neighbouring parameters are TextViews,
     * and a swap would compile while showing text in the wrong place.
     */
    protected ProgressCardBinding(Object bindingComponent, View root, int localFieldCount
            , ProgressBar progressBar
            , TextView autoStartTv
            , ImageView statusIcon
            , View divider
            , ImageView arrowIcon
            , EmptyStateErrorBinding headerInclude
            , LinearLayout infoLayout
            , TextView subtitleText
            , TextView valueText
            , TextView labelText
            , EmptyStateNoNetworkBinding footerInclude
            , ShimmerLoadingBinding qualifierInclude
            , TextView scoreText
            , TextView rankText
            , ImageView badgeIcon
            , TextView badgeText
            , ConstraintLayout badgeLayout
            , TextView footerText
            , MaterialButton startQuizMb
            , LinearLayout actionLayout
            , TextView actionLabel
            , TextView actionHint
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.autoStartTv = autoStartTv;
        this.statusIcon = statusIcon;
        this.divider = divider;
        this.arrowIcon = arrowIcon;
        this.headerInclude = headerInclude;
        this.infoLayout = infoLayout;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.footerInclude = footerInclude;
        this.qualifierInclude = qualifierInclude;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.badgeLayout = badgeLayout;
        this.footerText = footerText;
        this.startQuizMb = startQuizMb;
        this.actionLayout = actionLayout;
        this.actionLabel = actionLabel;
        this.actionHint = actionHint;
    }


    /** The error state include, under the name the quiz overview screen reads. */
    public EmptyStateErrorBinding getErrorState() {
        // Returns the field reference itself, so this getter and headerInclude always name the
        // same binding. Renaming or retyping the field means updating this getter as well.
        return headerInclude;
    }

    /** The no-network state include, under the name the quiz overview screen reads. */
    public EmptyStateNoNetworkBinding getNoNetworkState() {
        // Uses the same alias pattern: the no-network include is stored in footerInclude.
        return footerInclude;
    }

    /** The language row, which opens the language picker. */
    public LinearLayout getSelectLanguageCv() {
        // Alias for actionLayout, so a click listener set through either name lands on the one
        // LinearLayout.
        return actionLayout;
    }

    /** The icon that stops the quiz's auto start. */
    public ImageView getCancelAutoStart() {
        // Alias for arrowIcon, so the view stored as the arrow also serves as the cancel control.
        return arrowIcon;
    }
}
