/*
 * Binds the previous-year paper PDF layout. A 4-slot scan finds a fragment container, a pager and
 * a button by id and hands them to the base class in package databinding. There are no includes,
 * variables or observed fields, so the binding's only state is a dirty flag that construction sets
 * and executeBindings clears.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ActivityPreviousYearPaperPdfBinding extends databinding.ActivityPreviousYearPaperPdfBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The slot numbers fix the constructor order: 1 is the container, 2 the pager and 3 the
    // button, with 0 the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_container, 1);
    sViewsWithIds.put(R.id.pager, 2);
    sViewsWithIds.put(R.id.testButton, 3);
  }

  private long mDirtyFlags = -1;

  public ActivityPreviousYearPaperPdfBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityPreviousYearPaperPdfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ViewPager) bindings[2]
        , (MaterialButton) bindings[3]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound here; clearing the flag is what makes hasPendingBindings report false
    // afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
