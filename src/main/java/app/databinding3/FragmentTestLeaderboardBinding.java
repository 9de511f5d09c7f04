/*
 * Binds a leaderboard layout to the view fields of ResultCardBinding, including a nested
 * result_detail binding. Slots 1 to 13 come from mapBindings, and slot 8 holds the child binding,
 * not a view. Each lifecycle step is mirrored to the child: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding first and then on detailInclude.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding6.ResultDetailBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public class FragmentTestLeaderboardBinding extends ResultCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Size 14 matches the slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // Index 0 says the include sits under the root-level view. The include is placed in slot 8,
    // which is why the id table skips 8.
    sIncludes.setIncludes(0, new String[] {"result_detail"}, new int[] {8}, new int[] {R.layout.result_detail});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.cardView, 3);
    sViewsWithIds.put(R.id.iconView, 4);
    sViewsWithIds.put(R.id.title_text, 5);
    sViewsWithIds.put(R.id.subtitle_text, 6);
    sViewsWithIds.put(R.id.infoLayout, 7);
    sViewsWithIds.put(R.id.footerText, 9);
    sViewsWithIds.put(R.id.itemList, 10);
    sViewsWithIds.put(R.id.userImageIv, 11);
    sViewsWithIds.put(R.id.countText, 12);
    sViewsWithIds.put(R.id.actionText, 13);
  }

  private long mDirtyFlags = -1;

  public FragmentTestLeaderboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots 0 to 13 give 14 entries; slot 8 is filled with a ResultDetailBinding, not a View.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentTestLeaderboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 lines up with the one included binding. Casts must follow the superclass parameter
    // order, or a wrong type throws ClassCastException.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[1]
        , (View) bindings[2]
        , (MaterialCardView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[7]
        , (ResultDetailBinding) bindings[8]
        , (TextView) bindings[9]
        , (RecyclerView) bindings[10]
        , (ImageView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]);
    // Registers the include as a child of this binding so the two stay linked when rebinding.
    setContainedBinding(this.detailInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated before requestRebind, so the scheduled pass finds both dirty.
    detailInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Read outside the lock: a pending child keeps this returning true even when this binding's
    // own flag is zero.
    if (detailInclude.hasPendingBindings()) {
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
    // Forwarding keeps the include tied to the same lifecycle as its parent.
    detailInclude.setLifecycleOwner(lifecycleOwner);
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
    // The flag is cleared first, then the child is bound, so the include is flushed in the same
    // pass.
    executeBindingsOn(detailInclude);
  }
}
