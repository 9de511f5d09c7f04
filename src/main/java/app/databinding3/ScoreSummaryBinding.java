/*
 * Abstract binding for a score summary screen, holding public final references to its layouts,
 * text views, icons, a ProgressBar, a DonutChart, three MaterialCardViews and one included
 * BadgeBinding. A subclass constructor supplies every reference, and this constructor only copies
 * each argument into the field of the same name. No view is created, looked up or bound here.
 * Because so many parameters share the TextView and ConstraintLayout types, the compiler cannot
 * catch two arguments passed in swapped positions.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.chart.DonutChart;

public abstract class ScoreSummaryBinding extends ViewDataBinding {
  /**
   * This reference is held separately from the base class's root view, and whether the two are the
   * same view depends on what the subclass passes in.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar scoreProgress;

  /**
   * This custom chart view is only held here, and this class gives it no data.
   */
  @NonNull
  public final DonutChart donutChart;

  @NonNull
  public final TextView donutLabel;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final TextView detailsValue;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final TextView statsTitle;

  @NonNull
  public final TextView statsValue;

  @NonNull
  public final ImageView statsIcon;

  @NonNull
  public final TextView statsLabel;

  /**
   * This field holds a child binding, not a view, so its pending state and rebinds belong to it
   * unless a subclass registers it as a contained binding.
   */
  @NonNull
  public final BadgeBinding badgeBinding;

  /**
   * The badge title, value and icon are stored as separate fields next to badgeBinding and are not
   * reached through it.
   */
  @NonNull
  public final TextView badgeTitle;

  @NonNull
  public final TextView badgeValue;

  @NonNull
  public final ImageView badgeIcon;

  /**
   * The three cards share one type and can be told apart only by their position in the
   * constructor.
   */
  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MaterialCardView cardThree;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardValue;

  @NonNull
  public final ConstraintLayout cardFooterLayout;

  @NonNull
  public final ConstraintLayout cardHeaderLayout;

  @NonNull
  public final TextView cardHeaderTitle;

  @NonNull
  public final TextView cardHeaderValue;

  /**
   * This field starts a run of consecutive TextView parameters that ends at legendText, so
   * argument order is the only thing that puts each label in its own field.
   */
  @NonNull
  public final TextView accuracyText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView correctText;

  @NonNull
  public final TextView wrongText;

  @NonNull
  public final TextView skippedText;

  @NonNull
  public final TextView legendText;

  @NonNull
  public final ImageView legendIcon;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its array of observable
   * listeners from it. The other arguments are stored without any checks.
   */
  protected ScoreSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleText, ProgressBar scoreProgress,
      DonutChart donutChart, TextView donutLabel, ConstraintLayout detailsLayout,
      TextView detailsTitle, TextView detailsValue, ConstraintLayout summaryLayout,
      ConstraintLayout statsLayout, TextView statsTitle, TextView statsValue, ImageView statsIcon,
      TextView statsLabel, BadgeBinding badgeBinding, TextView badgeTitle, TextView badgeValue,
      ImageView badgeIcon, MaterialCardView cardOne, MaterialCardView cardTwo,
      MaterialCardView cardThree, ConstraintLayout cardLayout, TextView cardTitle,
      TextView cardValue, ConstraintLayout cardFooterLayout, ConstraintLayout cardHeaderLayout,
      TextView cardHeaderTitle, TextView cardHeaderValue, TextView accuracyText, TextView timeText,
      TextView rankText, TextView percentText, TextView countText, TextView totalText,
      TextView correctText, TextView wrongText, TextView skippedText, TextView legendText,
      ImageView legendIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.scoreProgress = scoreProgress;
    this.donutChart = donutChart;
    this.donutLabel = donutLabel;
    this.detailsLayout = detailsLayout;
    this.detailsTitle = detailsTitle;
    this.detailsValue = detailsValue;
    this.summaryLayout = summaryLayout;
    this.statsLayout = statsLayout;
    this.statsTitle = statsTitle;
    this.statsValue = statsValue;
    this.statsIcon = statsIcon;
    this.statsLabel = statsLabel;
    this.badgeBinding = badgeBinding;
    this.badgeTitle = badgeTitle;
    this.badgeValue = badgeValue;
    this.badgeIcon = badgeIcon;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardLayout = cardLayout;
    this.cardTitle = cardTitle;
    this.cardValue = cardValue;
    this.cardFooterLayout = cardFooterLayout;
    this.cardHeaderLayout = cardHeaderLayout;
    this.cardHeaderTitle = cardHeaderTitle;
    this.cardHeaderValue = cardHeaderValue;
    this.accuracyText = accuracyText;
    this.timeText = timeText;
    this.rankText = rankText;
    this.percentText = percentText;
    this.countText = countText;
    this.totalText = totalText;
    this.correctText = correctText;
    this.wrongText = wrongText;
    this.skippedText = skippedText;
    this.legendText = legendText;
    this.legendIcon = legendIcon;
  }
}
