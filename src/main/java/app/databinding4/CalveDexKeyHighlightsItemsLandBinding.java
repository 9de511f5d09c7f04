/*
 * Binds the landscape key-highlights item layout. It maps an image, a container and a title text
 * into slots 1 to 3 and passes them to the CoursePointerBaseBinding superclass. setData and
 * setItem only store their values in superclass fields, while the generic setVariable accepts
 * nothing, and the bind step touches no views; so the dirty flag is the only state that
 * construction and invalidation change.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem;

public class CalveDexKeyHighlightsItemsLandBinding extends CoursePointerBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageIv, 1);
    sViewsWithIds.put(R.id.coursePointerCl, 2);
    // The slot numbers follow the cast order in the private constructor: ImageView, then
    // ConstraintLayout, then TextView.
    sViewsWithIds.put(R.id.coursePointerTitleTv, 3);
  }

  /**
   * All bits start set, so a bind is pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1;

  public CalveDexKeyHighlightsItemsLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots cover the three mapped views plus index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CalveDexKeyHighlightsItemsLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[3]);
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
    // Returns false for every id, so values passed through the generic setter are not stored; only
    // the typed setters below keep data.
    return false;
  }

  @Override
  public void setData(@Nullable Object data) {
    // Storing mData sets no dirty bit and requests no rebind, so the views stay as they are after
    // this call.
    this.mData = data;
  }

  @Override
  public void setItem(@Nullable CourseDetailPointerItem item) {
    // The item is kept in mItem as given, null included; executeBindings never reads it.
    this.mItem = item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is all the bind does; no field set above reaches a view here.
      mDirtyFlags = 0;
    }
  }
}
