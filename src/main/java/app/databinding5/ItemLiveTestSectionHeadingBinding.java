/*
 * Binds a section heading layout that includes a toolbar layout. The include table places the
 * toolbar's binding in slot 1 and four IDs in slots 2 to 5, and the private constructor hands
 * these to the TitleBinding2 superclass. The toolbar binding is registered as a contained binding,
 * and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to it,
 * so the heading and its toolbar rebind together. The heading itself has no variables, so its own
 * dirty flag is only set and cleared.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;

public class ItemLiveTestSectionHeadingBinding extends TitleBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 6 matches the array size passed to mapBindings. setIncludes at index 0 records that
    // the root holds one include, toolbar_databinding5, whose binding goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"toolbar_databinding5"}, new int[] {1}, new int[] {R.layout.toolbar_databinding5});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.descriptionText, 3);
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.viewAllTv, 5);
  }

  private long mDirtyFlags = -1;

  public ItemLiveTestSectionHeadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemLiveTestSectionHeadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ToolbarBinding) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]);
    // Makes this binding the parent of toolbar, so the toolbar is handled as part of this
    // binding's hierarchy.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the toolbar as well means a full refresh of the heading also refreshes the
    // included layout.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending toolbar rebind also counts, so callers that wait on this binding wait for both.
    if (toolbar.hasPendingBindings()) {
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
    // Forwarding keeps the toolbar's lifecycle owner the same as the heading's.
    toolbar.setLifecycleOwner(lifecycleOwner);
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
    // Runs the toolbar's pending bindings after this binding's own flag is cleared.
    executeBindingsOn(toolbar);
  }
}
