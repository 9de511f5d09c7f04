/*
 * Binds a layout and exposes a LinearLayout and a RecyclerView as public fields, with its own
 * static inflate and bind helpers. mapBindings fills a three-slot array from the root and the two
 * registered ids, and the private constructor copies slots 1 and 2 into the fields. The helpers
 * always use DataBindingUtil.getDefaultComponent() and layout item_my_courses_tb_select. No
 * variables are accepted, so a rebind only clears mDirtyFlags under the instance lock.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class ItemMyCoursesTbSelectBinding extends ViewDataBinding {
  /**
   * Set once from bindings[1] in the constructor and final afterwards.
   */
  @NonNull
  public final LinearLayout circleIndicatorLl;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // circle_indicator_ll takes slot 1 and recycler_view slot 2, and these indices are read in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.circle_indicator_ll, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private long mDirtyFlags = -1;

  public ItemMyCoursesTbSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0 and the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemMyCoursesTbSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Both casts throw ClassCastException if the layout holds a different view type under these
    // ids.
    this.circleIndicatorLl = (LinearLayout) bindings[1];
    this.recyclerView = (RecyclerView) bindings[2];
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
    // Rejects every id, since the layout declares no variables.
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

  /**
   * With attachToRoot true the view is added to root; with false root only provides layout params.
   */
  @NonNull
  public static ItemMyCoursesTbSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMyCoursesTbSelectBinding>inflateInternal(inflater, R.layout.item_my_courses_tb_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyCoursesTbSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller adds the returned root.
    return ViewDataBinding.<ItemMyCoursesTbSelectBinding>inflateInternal(inflater, R.layout.item_my_courses_tb_select, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMyCoursesTbSelectBinding bind(@NonNull View view) {
    // Looks up the binding for an already inflated view by this layout id; the cast throws
    // ClassCastException if another type comes back.
    return (ItemMyCoursesTbSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_my_courses_tb_select);
  }
}
