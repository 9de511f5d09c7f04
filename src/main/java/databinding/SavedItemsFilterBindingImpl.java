/*
 * Builds the filter binding from an eight-slot array that mapBindings fills, using one table of
 * included layouts and one of view ids. Two included layouts, bottom_bar and
 * included_layout_databinding, become child bindings. Invalidation, pending checks, lifecycle
 * owner and rebinds all go from this binding to both children, so one call on the parent covers
 * the whole tree. The layout has no variables, so a rebind only clears the parent flag and runs
 * the children.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import savedbinding.BottomBarBinding;

public class SavedItemsFilterBindingImpl extends SavedItemsFilterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The table covers eight slots. setIncludes with index 0 says the includes sit directly under
    // the root, and the name, slot and layout arrays are parallel: entry 0 places
    // included_layout_databinding at slot 5 and entry 1 places bottom_bar at slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"included_layout_databinding", "bottom_bar"}, new int[] {5, 7}, new int[] {R.layout.included_layout_databinding, R.layout.bottom_bar});
    // Plain views take slots 1 to 4 and 6, which leaves 5 and 7 for the two includes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.applyFiltersMb, 1);
    sViewsWithIds.put(R.id.clearAll, 2);
    sViewsWithIds.put(R.id.cross_iv, 3);
    sViewsWithIds.put(R.id.filterTitleTv, 4);
    sViewsWithIds.put(R.id.savedItemsRv, 6);
  }

  private long mDirtyFlags = -1;

  public SavedItemsFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SavedItemsFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 2 as the local field count. Each cast has to match what mapBindings stored at that
    // slot, otherwise construction throws a ClassCastException.
    super(bindingComponent, root, 2
        , (View) bindings[1]
        , (BottomBarBinding) bindings[7]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[4]
        , (IncludedLayoutBinding) bindings[5]
        , (RecyclerView) bindings[6]
        , (RecyclerView) bindings[6]);
    // Registering both children as contained bindings routes their rebinds through this binding,
    // which is why executeBindings runs them itself.
    setContainedBinding(this.bottomBar);
    setContainedBinding(this.includedLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Children are invalidated along with the parent, so one call marks the whole tree dirty
    // before requestRebind schedules it.
    bottomBar.invalidateAll();
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks the parent flag first and then each child, returning true at the first dirty one. For
    // example, a clean parent with a dirty bottomBar still reports true.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (bottomBar.hasPendingBindings()) {
      return true;
    }
    if (includedLayout.hasPendingBindings()) {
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
    // Forwarded to both children so their observers follow the same lifecycle as the parent.
    super.setLifecycleOwner(lifecycleOwner);
    bottomBar.setLifecycleOwner(lifecycleOwner);
    includedLayout.setLifecycleOwner(lifecycleOwner);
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
    // Runs after the parent flag is cleared. With no variables here, running the two children is
    // the only work a rebind does.
    executeBindingsOn(bottomBar);
    executeBindingsOn(includedLayout);
  }
}
