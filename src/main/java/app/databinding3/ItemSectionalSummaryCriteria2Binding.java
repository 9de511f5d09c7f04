/*
 * Binds a large score-summary item with a donut chart, a progress bar, several stat and card
 * layouts and an included badge layout, supplying thirty-eight views and one child binding to
 * ScoreSummaryBinding. mapBindings fills forty slots: thirty-eight view ids take slots 1 to 14 and
 * 16 to 39, while the include table places the badge binding at slot 15. The child binding is
 * registered as contained, and each state change here is forwarded to it: invalidation, the
 * pending check, the lifecycle owner and the bind pass. No variables or observed fields exist, so
 * the outer binding itself keeps only its dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.chart.DonutChart;
import com.google.android.material.card.MaterialCardView;

public class ItemSectionalSummaryCriteria2Binding extends ScoreSummaryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(40);
    // The badge layout is included directly under the root (slot 0), and its binding takes slot
    // 15, which is why the id table jumps from 14 to 16.
    sIncludes.setIncludes(0, new String[] {"badge"}, new int[] {15}, new int[] {R.layout.badge});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.scoreProgress, 3);
    sViewsWithIds.put(R.id.donutChart, 4);
    sViewsWithIds.put(R.id.donutLabel, 5);
    sViewsWithIds.put(R.id.detailsLayout, 6);
    sViewsWithIds.put(R.id.detailsTitle, 7);
    sViewsWithIds.put(R.id.detailsValue, 8);
    sViewsWithIds.put(R.id.summaryLayout, 9);
    sViewsWithIds.put(R.id.statsLayout, 10);
    sViewsWithIds.put(R.id.statsTitle, 11);
    sViewsWithIds.put(R.id.statsValue, 12);
    sViewsWithIds.put(R.id.statsIcon, 13);
    sViewsWithIds.put(R.id.statsLabel, 14);
    // Numbering resumes at 16, after the include. Adding an id in the middle means shifting every
    // later slot and its cast in the constructor together.
    sViewsWithIds.put(R.id.badgeTitle, 16);
    sViewsWithIds.put(R.id.badgeValue, 17);
    sViewsWithIds.put(R.id.badgeIcon, 18);
    sViewsWithIds.put(R.id.cardOne, 19);
    sViewsWithIds.put(R.id.cardTwo, 20);
    sViewsWithIds.put(R.id.cardThree, 21);
    sViewsWithIds.put(R.id.cardLayout, 22);
    sViewsWithIds.put(R.id.card_title, 23);
    sViewsWithIds.put(R.id.cardValue, 24);
    sViewsWithIds.put(R.id.cardFooterLayout, 25);
    sViewsWithIds.put(R.id.cardHeaderLayout, 26);
    sViewsWithIds.put(R.id.cardHeaderTitle, 27);
    sViewsWithIds.put(R.id.cardHeaderValue, 28);
    sViewsWithIds.put(R.id.accuracyText, 29);
    sViewsWithIds.put(R.id.timeText, 30);
    sViewsWithIds.put(R.id.rankText, 31);
    sViewsWithIds.put(R.id.percentText, 32);
    sViewsWithIds.put(R.id.countText, 33);
    sViewsWithIds.put(R.id.totalText, 34);
    sViewsWithIds.put(R.id.correctText, 35);
    sViewsWithIds.put(R.id.wrongText, 36);
    sViewsWithIds.put(R.id.skippedText, 37);
    sViewsWithIds.put(R.id.legendText, 38);
    sViewsWithIds.put(R.id.legendIcon, 39);
  }

  private long mDirtyFlags = -1;

  public ItemSectionalSummaryCriteria2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 40 is one more than the last slot, 39.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }

  private ItemSectionalSummaryCriteria2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves a local field slot, but onFieldChange returns false for every field, so no
    // change reported through it triggers a rebind.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (ProgressBar) bindings[3]
        , (DonutChart) bindings[4]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (ConstraintLayout) bindings[9]
        , (ConstraintLayout) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]
        , (BadgeBinding) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (ImageView) bindings[18]
        , (MaterialCardView) bindings[19]
        , (MaterialCardView) bindings[20]
        , (MaterialCardView) bindings[21]
        , (ConstraintLayout) bindings[22]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (ConstraintLayout) bindings[25]
        , (ConstraintLayout) bindings[26]
        , (TextView) bindings[27]
        , (TextView) bindings[28]
        , (TextView) bindings[29]
        , (TextView) bindings[30]
        , (TextView) bindings[31]
        , (TextView) bindings[32]
        , (TextView) bindings[33]
        , (TextView) bindings[34]
        , (TextView) bindings[35]
        , (TextView) bindings[36]
        , (TextView) bindings[37]
        , (TextView) bindings[38]
        , (ImageView) bindings[39]);
    // Makes this binding the badge binding's container. It precedes invalidateAll so that the
    // child's rebind request made there is routed through this binding.
    setContainedBinding(this.badgeBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The badge is marked dirty after this binding's own flag is set, outside the lock, and before
    // the outer rebind is requested.
    badgeBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A dirty badge makes the whole item pending, even when this binding's own flag is 0.
    if (badgeBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the badge observing the same lifecycle. Setting the owner only on this binding would
    // leave the child without one.
    badgeBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the badge binding's pending work inside this pass, so one executePendingBindings call
    // on the outer binding updates both.
    executeBindingsOn(badgeBinding);
  }
}
