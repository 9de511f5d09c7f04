/*
 * Binds a quiz overview card built from three included layouts and nineteen id-mapped views, among
 * them a ProgressBar, several TextViews and ImageViews, a ConstraintLayout, two LinearLayouts and
 * a MaterialButton. The included layouts are an error empty state, a no-network empty state and a
 * shimmer loading row. mapBindings fills a 23-slot array that the private constructor casts into
 * the superclass fields before registering the three included bindings as contained. After that,
 * every lifecycle method forwards to all three nested bindings, so dirtying, pending checks, owner
 * changes and rebinds cover the whole card. No variable is accepted and no field change is
 * handled.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class FragmentQuizOverviewBinding extends ProgressCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    // The three includes sit directly under the root at slots 6, 11 and 12, which are cast to the
    // error, no-network and shimmer binding types in the private constructor.
    sIncludes.setIncludes(0, new String[] {"empty_state_error", "empty_state_no_network", "item_test_attempt_shimmer_loading"}, new int[] {6, 11, 12}, new int[] {R.layout.empty_state_error, R.layout.empty_state_no_network, R.layout.item_test_attempt_shimmer_loading});
    sViewsWithIds = new SparseIntArray();
    // Id-mapped views take every remaining slot from 1 to 22, skipping 6, 11 and 12; changing any
    // number here means changing the matching cast below.
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.autoStartTv, 2);
    sViewsWithIds.put(R.id.statusIcon, 3);
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.arrowIcon, 5);
    sViewsWithIds.put(R.id.infoLayout, 7);
    sViewsWithIds.put(R.id.subtitle_text, 8);
    sViewsWithIds.put(R.id.valueText, 9);
    sViewsWithIds.put(R.id.labelText, 10);
    sViewsWithIds.put(R.id.scoreText, 13);
    sViewsWithIds.put(R.id.rankText, 14);
    sViewsWithIds.put(R.id.badgeIcon, 15);
    sViewsWithIds.put(R.id.badgeText, 16);
    sViewsWithIds.put(R.id.badgeLayout, 17);
    sViewsWithIds.put(R.id.footerText, 18);
    sViewsWithIds.put(R.id.startQuizMb, 19);
    sViewsWithIds.put(R.id.actionLayout, 20);
    sViewsWithIds.put(R.id.actionLabel, 21);
    sViewsWithIds.put(R.id.actionHint, 22);
  }

  private long mDirtyFlags = -1;

  public FragmentQuizOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 23 is the root plus 19 id-mapped views and 3 included layouts, so the highest
    // index used is 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private FragmentQuizOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 3 equals the number of included bindings.
    super(bindingComponent, root, 3
        , (ProgressBar) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (View) bindings[4]
        , (ImageView) bindings[5]
        , (EmptyStateErrorBinding) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (EmptyStateNoNetworkBinding) bindings[11]
        , (ShimmerLoadingBinding) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (ImageView) bindings[15]
        , (TextView) bindings[16]
        , (ConstraintLayout) bindings[17]
        , (TextView) bindings[18]
        , (MaterialButton) bindings[19]
        , (LinearLayout) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]);
    // The three include fields must be non-null here, because invalidateAll below calls into each
    // of them.
    setContainedBinding(this.headerInclude);
    setContainedBinding(this.footerInclude);
    setContainedBinding(this.qualifierInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The parent flag is set before the nested bindings are dirtied, and a single requestRebind
    // then schedules the whole card.
    headerInclude.invalidateAll();
    footerInclude.invalidateAll();
    qualifierInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This returns true as soon as any nested binding reports work, even when this binding's own
    // flag is already clear.
    if (headerInclude.hasPendingBindings()) {
      return true;
    }
    if (footerInclude.hasPendingBindings()) {
      return true;
    }
    if (qualifierInclude.hasPendingBindings()) {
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
    // The owner is handed down so the included layouts observe with the same lifecycle as the
    // card.
    headerInclude.setLifecycleOwner(lifecycleOwner);
    footerInclude.setLifecycleOwner(lifecycleOwner);
    qualifierInclude.setLifecycleOwner(lifecycleOwner);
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
    // The included bindings are rebound in the same pass, after this binding clears its own flag.
    executeBindingsOn(headerInclude);
    executeBindingsOn(footerInclude);
    executeBindingsOn(qualifierInclude);
  }
}
