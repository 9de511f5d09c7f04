/*
 * Abstract holder of view references for a card item layout made of several sections. Each section
 * is a ConstraintLayout or card containing TextViews and ImageViews. A concrete subclass finds
 * each view and passes all of them to the protected constructor, which stores each in a final
 * field. Nothing here reads or writes any view.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView footnoteText;

  /**
   * Despite its name, footerCard is a ConstraintLayout, so CardView methods such as
   * setCardElevation are not available on it.
   */
  @NonNull
  public final ConstraintLayout footerCard;

  /**
   * Two TextViews side by side in the parameter list; their order in the constructor call decides
   * which view each field gets.
   */
  @NonNull
  public final TextView clCardThirdLft;

  @NonNull
  public final TextView clCardThirdRt;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView lineThreeText;

  /**
   * MaterialCardView extends CardView, so this field also takes Material stroke settings that the
   * plain CardView fields lack.
   */
  @NonNull
  public final MaterialCardView tertiaryCard;

  @NonNull
  public final TextView lineEightText;

  @NonNull
  public final TextView lineTwoText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ConstraintLayout clMidLayout;

  /**
   * clMidView is a plain androidx CardView, not a MaterialCardView like topCard, tertiaryCard or
   * clThirdCardView.
   */
  @NonNull
  public final CardView clMidView;

  @NonNull
  public final CardView clSecondaryCardFifth;

  @NonNull
  public final TextView clSecondaryCardMainText4;

  @NonNull
  public final ImageView clSecondaryCardSecondIc4;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final TextView clSecondaryCardWatchNow;

  @NonNull
  public final TextView lineFourText;

  @NonNull
  public final ImageView clSecondaryTextIc;

  @NonNull
  public final MaterialCardView clThirdCardView;

  /**
   * dropDownIv is an ImageView kept apart from the text fields; no toggling logic is attached to
   * it here.
   */
  @NonNull
  public final ImageView dropDownIv;

  @NonNull
  public final TextView lineSevenText;

  @NonNull
  public final CardView clThirdCardInner;

  /**
   * The clSecondaryText2 fields group a layout, a CardView, an inner layout, a MaterialCardView
   * and four TextViews; each is stored separately, and nothing in this class keeps their states in
   * step.
   */
  @NonNull
  public final ConstraintLayout clSecondaryText2Layout;

  @NonNull
  public final TextView clSecondaryText2MainText;

  @NonNull
  public final TextView clSecondaryText2MainText1;

  @NonNull
  public final CardView clSecondaryText2Card;

  @NonNull
  public final ConstraintLayout clSecondaryText2InnerLayout;

  @NonNull
  public final TextView clSecondaryText2MainText2;

  @NonNull
  public final TextView clSecondaryText2MainTextPdf;

  @NonNull
  public final MaterialCardView clSecondaryText2View;

  /**
   * The summary fields that follow hold a ConstraintLayout, eight TextViews and a CardView; the
   * TextViews are adjacent parameters of the same type.
   */
  @NonNull
  public final ConstraintLayout clSummaryLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView summarySubtitle;

  @NonNull
  public final TextView summaryValue;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView clSummaryText8;

  @NonNull
  public final CardView clSummaryCardView;

  @NonNull
  public final ConstraintLayout clVarientsLayout;

  @NonNull
  public final ImageView clVarientsMidIcon;

  @NonNull
  public final TextView clVarientsMidText;

  @NonNull
  public final TextView clVarientsMidText2;

  @NonNull
  public final MaterialCardView clVarientsView;

  @NonNull
  public final TextView cvBatchNewTag;

  @NonNull
  public final TextView lineSixText;

  /**
   * dividerv is an ImageView, not a plain View like the dividers in other bindings.
   */
  @NonNull
  public final ImageView dividerv;

  /**
   * Fully qualified android.widget.TextView, the same class as the imported TextView used by the
   * other fields.
   */
  @NonNull
  public final android.widget.TextView chipSubtext;

  /**
   * The first three arguments go to ViewDataBinding; the remaining 53 are each stored in the field
   * of the same name. Parameters follow field declaration order, with chipSubtext last. Long runs
   * of same-typed TextViews mean a wrong argument order still compiles but binds views to the
   * wrong fields.
   */
  protected ItemCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bodyLayout, TextView countText, TextView footnoteText,
      ConstraintLayout footerCard, TextView clCardThirdLft, TextView clCardThirdRt,
      ConstraintLayout footerLayout, TextView hintText, TextView lineThreeText,
      MaterialCardView tertiaryCard, TextView lineEightText, TextView lineTwoText, ImageView badgeIcon,
      ConstraintLayout clMidLayout, CardView clMidView, CardView clSecondaryCardFifth,
      TextView clSecondaryCardMainText4, ImageView clSecondaryCardSecondIc4,
      MaterialCardView topCard, TextView clSecondaryCardWatchNow,
      TextView lineFourText, ImageView clSecondaryTextIc, MaterialCardView clThirdCardView,
      ImageView dropDownIv, TextView lineSevenText, CardView clThirdCardInner,
      ConstraintLayout clSecondaryText2Layout, TextView clSecondaryText2MainText,
      TextView clSecondaryText2MainText1, CardView clSecondaryText2Card,
      ConstraintLayout clSecondaryText2InnerLayout, TextView clSecondaryText2MainText2,
      TextView clSecondaryText2MainTextPdf, MaterialCardView clSecondaryText2View,
      ConstraintLayout clSummaryLayout, TextView nameText, TextView rankText,
      TextView subtitleText, TextView summarySubtitle, TextView summaryValue,
      TextView timeText, TextView valueText, TextView clSummaryText8,
      CardView clSummaryCardView, ConstraintLayout clVarientsLayout,
      ImageView clVarientsMidIcon, TextView clVarientsMidText, TextView clVarientsMidText2,
      MaterialCardView clVarientsView, TextView cvBatchNewTag, TextView lineSixText,
      ImageView dividerv, android.widget.TextView chipSubtext) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned first although it is the last parameter; the order of assignment has no effect
    // because the fields are independent.
    this.chipSubtext = chipSubtext;
    this.bodyLayout = bodyLayout;
    this.countText = countText;
    this.footnoteText = footnoteText;
    this.footerCard = footerCard;
    this.clCardThirdLft = clCardThirdLft;
    this.clCardThirdRt = clCardThirdRt;
    this.footerLayout = footerLayout;
    this.hintText = hintText;
    this.lineThreeText = lineThreeText;
    this.tertiaryCard = tertiaryCard;
    this.lineEightText = lineEightText;
    this.lineTwoText = lineTwoText;
    this.badgeIcon = badgeIcon;
    this.clMidLayout = clMidLayout;
    this.clMidView = clMidView;
    this.clSecondaryCardFifth = clSecondaryCardFifth;
    this.clSecondaryCardMainText4 = clSecondaryCardMainText4;
    this.clSecondaryCardSecondIc4 = clSecondaryCardSecondIc4;
    this.topCard = topCard;
    this.clSecondaryCardWatchNow = clSecondaryCardWatchNow;
    this.lineFourText = lineFourText;
    this.clSecondaryTextIc = clSecondaryTextIc;
    this.clThirdCardView = clThirdCardView;
    this.dropDownIv = dropDownIv;
    this.lineSevenText = lineSevenText;
    this.clThirdCardInner = clThirdCardInner;
    this.clSecondaryText2Layout = clSecondaryText2Layout;
    this.clSecondaryText2MainText = clSecondaryText2MainText;
    this.clSecondaryText2MainText1 = clSecondaryText2MainText1;
    this.clSecondaryText2Card = clSecondaryText2Card;
    this.clSecondaryText2InnerLayout = clSecondaryText2InnerLayout;
    this.clSecondaryText2MainText2 = clSecondaryText2MainText2;
    this.clSecondaryText2MainTextPdf = clSecondaryText2MainTextPdf;
    this.clSecondaryText2View = clSecondaryText2View;
    this.clSummaryLayout = clSummaryLayout;
    this.nameText = nameText;
    this.rankText = rankText;
    this.subtitleText = subtitleText;
    this.summarySubtitle = summarySubtitle;
    this.summaryValue = summaryValue;
    this.timeText = timeText;
    this.valueText = valueText;
    this.clSummaryText8 = clSummaryText8;
    this.clSummaryCardView = clSummaryCardView;
    this.clVarientsLayout = clVarientsLayout;
    this.clVarientsMidIcon = clVarientsMidIcon;
    this.clVarientsMidText = clVarientsMidText;
    this.clVarientsMidText2 = clVarientsMidText2;
    this.clVarientsView = clVarientsView;
    this.cvBatchNewTag = cvBatchNewTag;
    this.lineSixText = lineSixText;
    this.dividerv = dividerv;
  }
}
