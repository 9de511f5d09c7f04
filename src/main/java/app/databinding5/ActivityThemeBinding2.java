/*
 * Concrete binding for the theme layout. A 4-slot scan finds the fab and toolbar by id and the
 * content layout included under the root, then registers content as a child. Invalidation, pending
 * checks, the lifecycle owner and each binding pass are forwarded to content, so it rebinds along
 * with this binding. The class itself accepts no variables and observes no fields.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ActivityThemeBinding2 extends ActivityThemeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots: 0 is the root, 1 the content include, 2 the fab and 3 the toolbar, matching the
    // constructor's argument order.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"content"}, new int[] {1}, new int[] {R.layout.content});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fab, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
  }

  private long mDirtyFlags = -1;

  public ActivityThemeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityThemeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ContentBinding) bindings[1]
        , (FloatingActionButton) bindings[2]
        , (Toolbar) bindings[3]);
    // Makes content a child so that its rebind requests are routed through this binding.
    setContainedBinding(this.content);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    content.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if this flag or content is dirty.
    if (content.hasPendingBindings()) {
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
    content.setLifecycleOwner(lifecycleOwner);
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
    // Flushes content immediately after the own flag is cleared.
    executeBindingsOn(content);
  }
}
