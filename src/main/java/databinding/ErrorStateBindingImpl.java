/*
 * Binds a layout whose views are located once, at construction, into a nine-slot array and cast
 * into the parent's fields, with one included illustration layout nested inside. No variables or
 * observable fields exist, so the only state is a dirty flag. Invalidation, pending checks,
 * lifecycle owner and execution are each passed on to the included binding as well.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;

public class ErrorStateBindingImpl extends ErrorStateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The include sits under slot 0, the root, and its binding fills slot 7; the id'd views take
    // slots 1-6 and 8, so 9 slots cover all.
    sIncludes.setIncludes(0, new String[] {"illustration"}, new int[] {7}, new int[] {R.layout.illustration});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.errorAnimation, 2);
    sViewsWithIds.put(R.id.errorContainer, 3);
    sViewsWithIds.put(R.id.errorImage, 4);
    sViewsWithIds.put(R.id.errorRetry, 5);
    sViewsWithIds.put(R.id.errorView, 6);
    sViewsWithIds.put(R.id.retry, 8);
  }

  /**
   * -1 sets every bit, so the binding counts as dirty even before the constructor runs
   * invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ErrorStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ErrorStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts rely on mapBindings filling each slot with the type the tables above name.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[1]
        , (View) bindings[2]
        , (FrameLayout) bindings[3]
        , (ImageView) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (IllustrationBinding) bindings[7]
        , (View) bindings[8]);
    // Links the child so its rebind requests go through this binding.
    setContainedBinding(this.illustration);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    illustration.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (illustration.hasPendingBindings()) {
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
    illustration.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(illustration);
  }
}
