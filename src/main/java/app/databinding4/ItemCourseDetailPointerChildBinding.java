/*
 * Binds the item_course_detail_pointer_child layout, exposing its container, image and title
 * views. It also carries an untyped mData value. The public constructor resolves views through
 * mapBindings. The private constructor stores them, tags the root and marks the binding dirty
 * through invalidateAll. A dirty flag is the only binding state, and executeBindings just clears
 * it, so the views are set up by the code that holds the binding.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemCourseDetailPointerChildBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Set and read only through setData and getData; the binding pass never consults it.
   */
  @Nullable
  protected Object mData;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.image, 2);
    // Slot 0 of the mapBindings array is the root, so these three ids fill slots 1 to 3 and the
    // array needs 4 entries.
    sViewsWithIds.put(R.id.title, 3);
  }

  /**
   * Begins at -1 so hasPendingBindings is true from construction until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public ItemCourseDetailPointerChildBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemCourseDetailPointerChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (FrameLayout) bindings[1];
    this.image = (ImageView) bindings[2];
    this.title = (TextView) bindings[3];
    setRootTag(root);
    // Marks the new binding dirty and schedules a rebind through the base.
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
    // Returns false for every id, so data can only be supplied through setData.
    return false;
  }

  public void setData(@Nullable Object data) {
    // Stores the value only: no flag is set and no rebind is requested, so the views do not change
    // when data changes.
    this.mData = data;
  }

  @Nullable
  public Object getData() {
    return mData;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass; neither mData nor the views are touched.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemCourseDetailPointerChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id passed here ties the inflated view to this binding class.
    return ViewDataBinding.<ItemCourseDetailPointerChildBinding>inflateInternal(inflater, R.layout.item_course_detail_pointer_child, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseDetailPointerChildBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemCourseDetailPointerChildBinding>inflateInternal(inflater, R.layout.item_course_detail_pointer_child, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCourseDetailPointerChildBinding bind(@NonNull View view) {
    return (ItemCourseDetailPointerChildBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_course_detail_pointer_child);
  }
}
