/*
 * Concrete binding for header_include_recommended that owns the included active_pass_user binding
 * as a child. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on
 * the header first and then forward to the child, which keeps the two in step. The header itself
 * has no variables or expressions.
 */
package v50;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;

public class HeaderIncludeRecommendedBindingImpl extends HeaderIncludeRecommendedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Index 0 means the include sits directly in the root; its tag, slot 1 and layout id let
    // mapBindings create the child binding there. The table size of 5 matches the bindings array.
    sIncludes.setIncludes(0, new String[] {"active_pass_user"}, new int[] {1}, new int[] {R.layout.active_pass_user});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.examCounts, 2);
    sViewsWithIds.put(R.id.mockTestCount, 3);
    sViewsWithIds.put(R.id.titleHeadingTv, 4);
  }

  private long mDirtyFlags = -1;

  public HeaderIncludeRecommendedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HeaderIncludeRecommendedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ActivePassUserBinding) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]);
    // Registers the child with this binding, so the child's rebind requests go through this
    // binding instead of being scheduled on their own.
    setContainedBinding(this.activePassUser);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    activePassUser.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The header counts as pending while the child is pending, even when the header's own flags
    // are clear.
    if (activePassUser.hasPendingBindings()) {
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
    activePassUser.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(activePassUser);
  }
}
