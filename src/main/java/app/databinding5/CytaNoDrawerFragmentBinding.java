/*
 * Binds the drawer fragment layout by resolving seven id'd views into an eight-slot array and
 * passing them, cast to a RecyclerView, four TextViews, a plain View and a MaterialButton, to the
 * parent binding TestSeriesService. A dirty-flag word under the instance lock tracks a pending
 * rebind, set by invalidateAll and cleared by executeBindings, which binds no data.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import bindings.TestSeriesService;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class CytaNoDrawerFragmentBinding extends TestSeriesService {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the put order, 1 to 7; the private constructor casts each slot to the type the
    // parent constructor expects, so reordering either list breaks the casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.B, 1);
    sViewsWithIds.put(R.id.C, 2);
    sViewsWithIds.put(R.id.E, 3);
    sViewsWithIds.put(R.id.F, 4);
    sViewsWithIds.put(R.id.J, 5);
    sViewsWithIds.put(R.id.x, 6);
    sViewsWithIds.put(R.id.z, 7);
  }

  private long mDirtyFlags = -1;

  public CytaNoDrawerFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus the seven ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CytaNoDrawerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (MaterialButton) bindings[7]);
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
