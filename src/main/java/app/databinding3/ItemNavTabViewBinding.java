/*
 * Binds a tab screen layout that contains an included score-container layout, creating that child
 * binding and keeping it in step with this one. mapBindings fills six slots: the ids map to slots
 * 1, 2, 3 and 5, and the include table puts the child binding at slot 4. Invalidation, the pending
 * check, the lifecycle owner and the bind pass are each forwarded to the child, so callers only
 * deal with this outer binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public class ItemNavTabViewBinding extends NavTabBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Declares an include under slot 0, the root. The included layout's binding lands at slot 4,
    // which is why the id table skips 4.
    sIncludes.setIncludes(0, new String[] {"total_score_container"}, new int[] {4}, new int[] {R.layout.total_score_container});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.infoIv, 1);
    sViewsWithIds.put(R.id.info_tv, 2);
    sViewsWithIds.put(R.id.tabLayout, 3);
    sViewsWithIds.put(R.id.view_pager, 5);
  }

  private long mDirtyFlags = -1;

  public ItemNavTabViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemNavTabViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved here, though onFieldChange reports no change for any field.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TabLayout) bindings[3]
        , (TotalScoreContainerBinding) bindings[4]
        , (RecyclerView) bindings[5]);
    // Registers this binding as the child's container, so the child's rebind requests are routed
    // through this binding. It runs before invalidateAll, which calls into the child.
    setContainedBinding(this.totalScoreContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is marked dirty after this binding's own flag, outside the lock, and before this
    // binding's rebind is requested.
    totalScoreContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, even when this binding's own flag is 0.
    if (totalScoreContainer.hasPendingBindings()) {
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
    // Forwarded so the child observes the same lifecycle as this binding.
    totalScoreContainer.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings in the same pass, after this binding's flag is cleared.
    executeBindingsOn(totalScoreContainer);
  }
}
