/*
 * Binds a dialog layout with no variables: eight views found by id, plus one included loading
 * layout whose child binding is kept in step with this one. Invalidation, the pending-work check,
 * the lifecycle owner and execution each act on the local dirty bit first and then on the loading
 * layout's binding. This way the included layout refreshes whenever the dialog does.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import databinding.LessonEntitiesSkippedBinding;
import databinding.LoadingLayoutBinding;

public class DialogLessonEntitiesSkippedBinding extends LessonEntitiesSkippedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots: slot 0 is the root, slots 1 to 8 come from the id table below, and the loading
    // layout included under the root fills slot 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"loading_layout_databinding"}, new int[] {9}, new int[] {R.layout.loading_layout_databinding});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeButton, 1);
    sViewsWithIds.put(R.id.completeButton, 2);
    sViewsWithIds.put(R.id.contentLayout, 3);
    sViewsWithIds.put(R.id.countText, 4);
    sViewsWithIds.put(R.id.dividerView, 5);
    sViewsWithIds.put(R.id.galveVanText, 6);
    sViewsWithIds.put(R.id.itemsList, 7);
    sViewsWithIds.put(R.id.laterButton, 8);
  }

  private long mDirtyFlags = -1;

  public DialogLessonEntitiesSkippedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogLessonEntitiesSkippedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the widget types in the layout; a slot holding another type throws
    // ClassCastException here.
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[2]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[4]
        , (View) bindings[5]
        , (TextView) bindings[6]
        , (RecyclerView) bindings[7]
        , (MaterialButton) bindings[8]
        , (LoadingLayoutBinding) bindings[9]);
    // Registering the included binding routes its rebind requests through this binding.
    setContainedBinding(this.loadingLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    loadingLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work that is pending only in the included loading layout still counts as pending for the
    // dialog.
    if (loadingLayout.hasPendingBindings()) {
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
    loadingLayout.setLifecycleOwner(lifecycleOwner);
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
    // Runs the included binding's pending pass right after clearing the local flag.
    executeBindingsOn(loadingLayout);
  }
}
