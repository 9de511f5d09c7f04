/*
 * Builds the binding for a card-style layout by locating fifty-three views by id
 * (ConstraintLayouts, TextViews, ImageViews, CardViews and MaterialCardViews) and handing them to
 * the ItemCardLayoutBinding constructor in slot order. The static id table decides both where
 * mapBindings stores each view and which constructor argument receives it. Construction tags the
 * root and schedules a rebind. With no variables or observed fields, the rebind only clears the
 * dirty flag, so this class writes nothing to any view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public class ItemTestAnalysisSingleAttemptQuickStats2Binding extends ItemCardLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The numbers are neither alphabetical nor grouped by widget type, so this table is the only
    // record of which argument each id feeds; keep it in step with the casts in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bodyLayout, 1);
    sViewsWithIds.put(R.id.countText, 2);
    sViewsWithIds.put(R.id.footnoteText, 3);
    // footerCard, at slot 4, is read as a ConstraintLayout and is the fourth view passed.
    sViewsWithIds.put(R.id.footerCard, 4);
    sViewsWithIds.put(R.id.clCardThirdLft, 5);
    sViewsWithIds.put(R.id.clCardThirdRt, 6);
    sViewsWithIds.put(R.id.footerLayout, 7);
    sViewsWithIds.put(R.id.hintText, 8);
    sViewsWithIds.put(R.id.lineThreeText, 9);
    sViewsWithIds.put(R.id.tertiaryCard, 10);
    sViewsWithIds.put(R.id.lineEightText, 11);
    sViewsWithIds.put(R.id.lineTwoText, 12);
    sViewsWithIds.put(R.id.badgeIcon, 13);
    sViewsWithIds.put(R.id.clMidLayout, 14);
    sViewsWithIds.put(R.id.clMidView, 15);
    sViewsWithIds.put(R.id.clSecondaryCardFifth, 16);
    sViewsWithIds.put(R.id.clSecondaryCardMainText4, 17);
    sViewsWithIds.put(R.id.clSecondaryCardSecondIc4, 18);
    sViewsWithIds.put(R.id.topCard, 19);
    sViewsWithIds.put(R.id.clSecondaryCardWatchNow, 20);
    sViewsWithIds.put(R.id.lineFourText, 21);
    sViewsWithIds.put(R.id.clSecondaryTextIc, 22);
    sViewsWithIds.put(R.id.clThirdCardView, 23);
    // drop_down_iv, at slot 24, is one of the six ImageView slots.
    sViewsWithIds.put(R.id.drop_down_iv, 24);
    sViewsWithIds.put(R.id.lineSevenText, 25);
    sViewsWithIds.put(R.id.clThirdCardInner, 26);
    sViewsWithIds.put(R.id.clSecondaryText2Layout, 27);
    sViewsWithIds.put(R.id.clSecondaryText2MainText, 28);
    sViewsWithIds.put(R.id.clSecondaryText2MainText1, 29);
    sViewsWithIds.put(R.id.clSecondaryText2Card, 30);
    sViewsWithIds.put(R.id.clSecondaryText2InnerLayout, 31);
    sViewsWithIds.put(R.id.clSecondaryText2MainText2, 32);
    sViewsWithIds.put(R.id.clSecondaryText2MainTextPdf, 33);
    sViewsWithIds.put(R.id.clSecondaryText2View, 34);
    sViewsWithIds.put(R.id.clSummaryLayout, 35);
    sViewsWithIds.put(R.id.nameText, 36);
    sViewsWithIds.put(R.id.rankText, 37);
    sViewsWithIds.put(R.id.subtitle_text, 38);
    sViewsWithIds.put(R.id.summarySubtitle, 39);
    sViewsWithIds.put(R.id.summaryValue, 40);
    sViewsWithIds.put(R.id.timeText, 41);
    sViewsWithIds.put(R.id.valueText, 42);
    sViewsWithIds.put(R.id.clSummaryText8, 43);
    sViewsWithIds.put(R.id.clSummaryCardView, 44);
    sViewsWithIds.put(R.id.clVarientsLayout, 45);
    sViewsWithIds.put(R.id.clVarientsMidIcon, 46);
    sViewsWithIds.put(R.id.clVarientsMidText, 47);
    sViewsWithIds.put(R.id.clVarientsMidText2, 48);
    sViewsWithIds.put(R.id.clVarientsView, 49);
    sViewsWithIds.put(R.id.cvBatchNewTag, 50);
    sViewsWithIds.put(R.id.lineSixText, 51);
    sViewsWithIds.put(R.id.dividerv, 52);
    // chipSubtext takes the last slot, 53, which sets the array size below.
    sViewsWithIds.put(R.id.chipSubtext, 53);
  }

  /**
   * All bits start set, and invalidateAll in the constructor leaves only bit 0.
   */
  private long mDirtyFlags = -1;

  public ItemTestAnalysisSingleAttemptQuickStats2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 54 is the highest slot, 53, plus one for the root at 0; for example, chipSubtext lands in
    // bindings[53] and becomes the constructor's last argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
  }

  private ItemTestAnalysisSingleAttemptQuickStats2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Widget types by slot: eight ConstraintLayouts (1, 4, 7, 14, 27, 31, 35, 45), six ImageViews
    // (13, 18, 22, 24, 46, 52), five CardViews (15, 16, 26, 30, 44), five MaterialCardViews (10,
    // 19, 23, 34, 49) and twenty-nine TextViews in the remaining slots. A view whose class does
    // not match its cast throws a ClassCastException during construction.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (MaterialCardView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[13]
        , (ConstraintLayout) bindings[14]
        , (CardView) bindings[15]
        , (CardView) bindings[16]
        , (TextView) bindings[17]
        , (ImageView) bindings[18]
        , (MaterialCardView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (ImageView) bindings[22]
        , (MaterialCardView) bindings[23]
        , (ImageView) bindings[24]
        , (TextView) bindings[25]
        , (CardView) bindings[26]
        , (ConstraintLayout) bindings[27]
        , (TextView) bindings[28]
        , (TextView) bindings[29]
        , (CardView) bindings[30]
        , (ConstraintLayout) bindings[31]
        , (TextView) bindings[32]
        , (TextView) bindings[33]
        , (MaterialCardView) bindings[34]
        , (ConstraintLayout) bindings[35]
        , (TextView) bindings[36]
        , (TextView) bindings[37]
        , (TextView) bindings[38]
        , (TextView) bindings[39]
        , (TextView) bindings[40]
        , (TextView) bindings[41]
        , (TextView) bindings[42]
        , (TextView) bindings[43]
        , (CardView) bindings[44]
        , (ConstraintLayout) bindings[45]
        , (ImageView) bindings[46]
        , (TextView) bindings[47]
        , (TextView) bindings[48]
        , (MaterialCardView) bindings[49]
        , (TextView) bindings[50]
        , (TextView) bindings[51]
        , (ImageView) bindings[52]
        , (android.widget.TextView) bindings[53]);
    // Tagging the root lets DataBindingUtil.getBinding return this instance for that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Called outside the lock; the rebind it schedules runs executeBindings at a later point.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout declares no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, which matches the zero passed as the local field count.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only the flag is reset; none of the fifty-three views is changed.
      mDirtyFlags = 0;
    }
  }
}
