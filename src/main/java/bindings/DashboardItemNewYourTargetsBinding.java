/*
 * Fills the eight view slots of DashboardItemBinding from a layout with add and explore buttons,
 * an overflow view, enrolled and student-count texts, a StudentsImgsCircleView, an image and a
 * title. mapBindings resolves each id from the table into a nine-slot array. The constructor casts
 * slots 1 to 8 in order into the parent constructor, then tags the root and marks it dirty. Since
 * the layout binds no variables, executeBindings only clears that mark.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.DashboardItemBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;
import com.google.android.material.button.MaterialButton;

public class DashboardItemNewYourTargetsBinding extends DashboardItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The indices become positional arguments to the parent constructor: addBtn at 1 is its first
    // view and title at 8 its last. Changing a number without changing the cast order hands the
    // wrong view to the parent, or throws ClassCastException where the types differ.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.addBtn, 1);
    sViewsWithIds.put(R.id.enrolledText, 2);
    sViewsWithIds.put(R.id.exploreBtn, 3);
    sViewsWithIds.put(R.id.overflow, 4);
    sViewsWithIds.put(R.id.studentCount, 5);
    sViewsWithIds.put(R.id.studentImages, 6);
    sViewsWithIds.put(R.id.targetIv, 7);
    sViewsWithIds.put(R.id.title, 8);
  }

  private long mDirtyFlags = -1;

  public DashboardItemNewYourTargetsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is eight table entries plus slot 0, which is not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DashboardItemNewYourTargetsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (TextView) bindings[2]
        , (MaterialButton) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (StudentsImgsCircleView) bindings[6]
        , (ImageView) bindings[7]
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
    // With no variables declared, this returns false for any id.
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
