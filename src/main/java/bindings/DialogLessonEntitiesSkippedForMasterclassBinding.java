/*
 * Binds a dialog layout with no variables that holds a close view, a RecyclerView and an included
 * content layout. The included layout's binding is invalidated, checked, given the lifecycle owner
 * and executed alongside this one.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.ContentBindingBinding;

/**
 * The superclass shares this class's simple name in another package, so it has to be written fully
 * qualified.
 */
public class DialogLessonEntitiesSkippedForMasterclassBinding extends databinding.DialogLessonEntitiesSkippedForMasterclassBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: the root at 0, the close view at 1, the included content layout at 2 and the
    // RecyclerView at 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"content_binding"}, new int[] {2}, new int[] {R.layout.content_binding});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeView, 1);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  private long mDirtyFlags = -1;

  public DialogLessonEntitiesSkippedForMasterclassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogLessonEntitiesSkippedForMasterclassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots line up with the tables above; for example, bindings[2] is the content_binding
    // include declared under the root.
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (ContentBindingBinding) bindings[2]
        , (RecyclerView) bindings[3]);
    setContainedBinding(this.contentBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Marks the included binding dirty as well, so the next pass refreshes both.
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (contentBinding.hasPendingBindings()) {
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
    // Passing the owner down lets the included layout observe lifecycle-aware data on the same
    // lifecycle.
    contentBinding.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(contentBinding);
  }
}
