/*
 * Binds a layout with eight id'd views, among them a RecyclerView, and no variables or observable
 * fields. The public constructor fills a nine-slot array via mapBindings, and the private one
 * casts slots 1 to 8 to their widget types and passes them in that order to the
 * RecyclerLayoutBinding constructor. It then tags the root and queues a first rebind.
 * executeBindings only clears the dirty flag, so all view content must be set by code outside this
 * binding.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class LayoutLessonModulesBottomSheetBinding extends RecyclerLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow the order views are handed to the superclass; changing an index here
    // means changing the matching cast below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logoImage, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.overlayView, 3);
    sViewsWithIds.put(R.id.itemList, 4);
    sViewsWithIds.put(R.id.emptyLayout, 5);
    sViewsWithIds.put(R.id.loadingView, 6);
    sViewsWithIds.put(R.id.subtitle_text, 7);
    sViewsWithIds.put(R.id.captionText, 8);
  }

  private long mDirtyFlags = -1;

  public LayoutLessonModulesBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: eight for the mapped ids plus slot 0, which has no id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LayoutLessonModulesBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        , (RecyclerView) bindings[4]
        , (RelativeLayout) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]);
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
