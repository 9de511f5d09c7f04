/*
 * Binds a section details row of the summary and hands its views to SectionDetailsBinding from the
 * bindings package. mapBindings fills twenty slots, with nineteen ids taking slots 1 to 19 in
 * table order. The private constructor casts each slot to its view type: six progress bars, two
 * constraint groups, two guidelines, seven text views, an image view and a plain view. With no
 * variables, includes or observed fields, the binding only tags the root and tracks pending work
 * through its dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.SectionDetailsBinding;
import com.dornerio.tbapp.R;

public class ItemSectionalSummarySectionDetailsBinding extends SectionDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids are listed so the slots ascend. An id inserted here shifts every later slot and its
    // matching cast below.
    sViewsWithIds.put(R.id.accuracyBar, 1);
    sViewsWithIds.put(R.id.attemptedBar, 2);
    sViewsWithIds.put(R.id.cutOffGroup, 3);
    sViewsWithIds.put(R.id.cutOffGuideline, 4);
    sViewsWithIds.put(R.id.cutOffText, 5);
    sViewsWithIds.put(R.id.infoIcon, 6);
    sViewsWithIds.put(R.id.negativeBadge, 7);
    sViewsWithIds.put(R.id.percentileBar, 8);
    sViewsWithIds.put(R.id.percentileText, 9);
    sViewsWithIds.put(R.id.rankGroup, 10);
    sViewsWithIds.put(R.id.rankText, 11);
    sViewsWithIds.put(R.id.scoreBar, 12);
    sViewsWithIds.put(R.id.sectionName, 13);
    sViewsWithIds.put(R.id.timeBar, 14);
    sViewsWithIds.put(R.id.tooltipGuideline, 15);
    sViewsWithIds.put(R.id.tooltipView, 16);
    sViewsWithIds.put(R.id.totalText, 17);
    sViewsWithIds.put(R.id.tscoreBar, 18);
    sViewsWithIds.put(R.id.valueText, 19);
  }

  private long mDirtyFlags = -1;

  public ItemSectionalSummarySectionDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 20 covers slots 0 to 19, and each slot other than the root is cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ItemSectionalSummarySectionDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Group and Guideline are ConstraintLayout helpers found by id like ordinary views. Slot 16 is
    // cast only to View.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        , (ProgressBar) bindings[2]
        , (Group) bindings[3]
        , (Guideline) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (ProgressBar) bindings[8]
        , (TextView) bindings[9]
        , (Group) bindings[10]
        , (TextView) bindings[11]
        , (ProgressBar) bindings[12]
        , (TextView) bindings[13]
        , (ProgressBar) bindings[14]
        , (Guideline) bindings[15]
        , (View) bindings[16]
        , (TextView) bindings[17]
        , (ProgressBar) bindings[18]
        , (TextView) bindings[19]);
    setRootTag(root);
    // Leaves the binding pending: hasPendingBindings returns true until the scheduled pass runs
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field exists, so no change can schedule a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
