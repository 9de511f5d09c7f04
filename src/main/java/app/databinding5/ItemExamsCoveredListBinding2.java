/*
 * Concrete binding for item_exams_covered_list. The static table maps clickArea, container,
 * examsCount, icon and title to slots 1 to 5, and the private constructor casts each slot to the
 * view type that the abstract parent's constructor expects. With no variables or observed fields,
 * invalidateAll marks the binding dirty and schedules a rebind, and executeBindings only clears
 * that mark.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemExamsCoveredListBinding2 extends ItemExamsCoveredListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clickArea, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.examsCount, 3);
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.title, 5);
  }

  private long mDirtyFlags = -1;

  public ItemExamsCoveredListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The value 6 covers slot 0 plus the five mapped IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemExamsCoveredListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow slot order, so bindings[4] must really be a WebView; a layout that gives
    // the icon ID to another widget fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[3]
        , (WebView) bindings[4]
        , (TextView) bindings[5]);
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
