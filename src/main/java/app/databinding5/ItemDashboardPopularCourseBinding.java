/*
 * Exposes eight views of an inflated course card (a card container, an image, texts, a button and
 * an indicator) as typed fields of the PopularCourseBinding base. mapBindings fills a nine-slot
 * array from the id table, and the private constructor casts slots 1 to 8 and marks the binding
 * dirty. With no variables, each rebind only clears the flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ItemDashboardPopularCourseBinding extends PopularCourseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cost_tv, 1);
    sViewsWithIds.put(R.id.courseCard, 2);
    sViewsWithIds.put(R.id.course_iv, 3);
    sViewsWithIds.put(R.id.course_name_tv, 4);
    sViewsWithIds.put(R.id.demoBtn, 5);
    sViewsWithIds.put(R.id.ixbeVexTag, 6);
    // The indicator at slot 7 is cast only to View, so any widget type may stand under this id.
    sViewsWithIds.put(R.id.liveIndicator, 7);
    sViewsWithIds.put(R.id.startInfoTV, 8);
  }

  private long mDirtyFlags = -1;

  public ItemDashboardPopularCourseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 9 covers slots 0 to 8; a new id at slot 9 would also need this size raised and a
    // matching cast.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemDashboardPopularCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (CardView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (MaterialButton) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[7]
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
    // Returns false for any id because the binding declares no variables.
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
