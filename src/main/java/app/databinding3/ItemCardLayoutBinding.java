package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base binding for the card layout; it holds many card, text and icon views and has no bound
 * variables.
 */
public abstract class ItemCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCardLayout;

  @NonNull
  public final TextView clCardMainText;

  @NonNull
  public final TextView clCardSecondaryText;

  @NonNull
  public final ConstraintLayout clCardThirdLayout;

  @NonNull
  public final TextView clCardThirdLft;

  @NonNull
  public final TextView clCardThirdRt;

  @NonNull
  public final ConstraintLayout clFourthLayout;

  @NonNull
  public final TextView clFourthText;

  @NonNull
  public final TextView clFourthText2;

  @NonNull
  public final MaterialCardView clMainCardView;

  @NonNull
  public final TextView clMainText;

  @NonNull
  public final TextView clMainText2;

  @NonNull
  public final ImageView clMidIcon;

  @NonNull
  public final ConstraintLayout clMidLayout;

  @NonNull
  public final CardView clMidView;

  @NonNull
  public final CardView clSecondaryCardFifth;

  @NonNull
  public final TextView clSecondaryCardMainText4;

  @NonNull
  public final ImageView clSecondaryCardSecondIc4;

  @NonNull
  public final MaterialCardView clSecondaryCardView;

  @NonNull
  public final TextView clSecondaryCardWatchNow;

  @NonNull
  public final TextView clSecondaryText;

  @NonNull
  public final ImageView clSecondaryTextIc;

  @NonNull
  public final MaterialCardView clThirdCardView;

  @NonNull
  public final ImageView clThirdCardIcon;

  @NonNull
  public final TextView clThirdCardText;

  @NonNull
  public final CardView clThirdCardInner;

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

  @NonNull
  public final ConstraintLayout clSummaryLayout;

  @NonNull
  public final TextView clSummaryText1;

  @NonNull
  public final TextView clSummaryText2;

  @NonNull
  public final TextView clSummaryText3;

  @NonNull
  public final TextView clSummaryText4;

  @NonNull
  public final TextView clSummaryText5;

  @NonNull
  public final TextView clSummaryText6;

  @NonNull
  public final TextView clSummaryText7;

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
  public final TextView cvMainText;

  @NonNull
  public final ImageView dividerv;

  /**
   * Many parameters share the types TextView and CardView; keep this order aligned with the
   * subclass or views will be silently swapped.
   */
  protected ItemCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCardLayout, TextView clCardMainText, TextView clCardSecondaryText,
      ConstraintLayout clCardThirdLayout, TextView clCardThirdLft, TextView clCardThirdRt,
      ConstraintLayout clFourthLayout, TextView clFourthText, TextView clFourthText2,
      MaterialCardView clMainCardView, TextView clMainText, TextView clMainText2, ImageView clMidIcon,
      ConstraintLayout clMidLayout, CardView clMidView, CardView clSecondaryCardFifth,
      TextView clSecondaryCardMainText4, ImageView clSecondaryCardSecondIc4,
      MaterialCardView clSecondaryCardView, TextView clSecondaryCardWatchNow,
      TextView clSecondaryText, ImageView clSecondaryTextIc, MaterialCardView clThirdCardView,
      ImageView clThirdCardIcon, TextView clThirdCardText, CardView clThirdCardInner,
      ConstraintLayout clSecondaryText2Layout, TextView clSecondaryText2MainText,
      TextView clSecondaryText2MainText1, CardView clSecondaryText2Card,
      ConstraintLayout clSecondaryText2InnerLayout, TextView clSecondaryText2MainText2,
      TextView clSecondaryText2MainTextPdf, MaterialCardView clSecondaryText2View,
      ConstraintLayout clSummaryLayout, TextView clSummaryText1, TextView clSummaryText2,
      TextView clSummaryText3, TextView clSummaryText4, TextView clSummaryText5,
      TextView clSummaryText6, TextView clSummaryText7, TextView clSummaryText8,
      CardView clSummaryCardView, ConstraintLayout clVarientsLayout,
      ImageView clVarientsMidIcon, TextView clVarientsMidText, TextView clVarientsMidText2,
      MaterialCardView clVarientsView, TextView cvBatchNewTag, TextView cvMainText,
      ImageView dividerv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCardLayout = clCardLayout;
    this.clCardMainText = clCardMainText;
    this.clCardSecondaryText = clCardSecondaryText;
    this.clCardThirdLayout = clCardThirdLayout;
    this.clCardThirdLft = clCardThirdLft;
    this.clCardThirdRt = clCardThirdRt;
    this.clFourthLayout = clFourthLayout;
    this.clFourthText = clFourthText;
    this.clFourthText2 = clFourthText2;
    this.clMainCardView = clMainCardView;
    this.clMainText = clMainText;
    this.clMainText2 = clMainText2;
    this.clMidIcon = clMidIcon;
    this.clMidLayout = clMidLayout;
    this.clMidView = clMidView;
    this.clSecondaryCardFifth = clSecondaryCardFifth;
    this.clSecondaryCardMainText4 = clSecondaryCardMainText4;
    this.clSecondaryCardSecondIc4 = clSecondaryCardSecondIc4;
    this.clSecondaryCardView = clSecondaryCardView;
    this.clSecondaryCardWatchNow = clSecondaryCardWatchNow;
    this.clSecondaryText = clSecondaryText;
    this.clSecondaryTextIc = clSecondaryTextIc;
    this.clThirdCardView = clThirdCardView;
    this.clThirdCardIcon = clThirdCardIcon;
    this.clThirdCardText = clThirdCardText;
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
    this.clSummaryText1 = clSummaryText1;
    this.clSummaryText2 = clSummaryText2;
    this.clSummaryText3 = clSummaryText3;
    this.clSummaryText4 = clSummaryText4;
    this.clSummaryText5 = clSummaryText5;
    this.clSummaryText6 = clSummaryText6;
    this.clSummaryText7 = clSummaryText7;
    this.clSummaryText8 = clSummaryText8;
    this.clSummaryCardView = clSummaryCardView;
    this.clVarientsLayout = clVarientsLayout;
    this.clVarientsMidIcon = clVarientsMidIcon;
    this.clVarientsMidText = clVarientsMidText;
    this.clVarientsMidText2 = clVarientsMidText2;
    this.clVarientsView = clVarientsView;
    this.cvBatchNewTag = cvBatchNewTag;
    this.cvMainText = cvMainText;
    this.dividerv = dividerv;
  }
}
