/*
 * Fills the teacher item binding from the view tree. The static table maps ten view ids to slots 1
 * through 10, mapBindings collects the matching views into an 11-slot array, and the private
 * constructor casts each slot to the type its base field expects. The row binds no variables and
 * observes nothing, so the dirty flag only tracks whether a rebind was requested, and
 * executeBindings just clears it.
 */
package searchbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class SearchTeacherItemBindingImpl extends SearchTeacherItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are positional: the constructor reads bindings[1] to bindings[10] in this
    // order. A new id therefore needs a slot here, a matching constructor argument, and a larger
    // array size in the mapBindings call.
    sViewsWithIds.put(R.id.firstPitchCountTv, 1);
    sViewsWithIds.put(R.id.firstPitchHeadingTv, 2);
    sViewsWithIds.put(R.id.firstPitchIcon, 3);
    sViewsWithIds.put(R.id.secondPitchCountTv, 4);
    sViewsWithIds.put(R.id.secondPitchHeadingTv, 5);
    sViewsWithIds.put(R.id.secondPitchIcon, 6);
    sViewsWithIds.put(R.id.teacherBioTv, 7);
    sViewsWithIds.put(R.id.teacher_iv, 8);
    sViewsWithIds.put(R.id.teacherLayout, 9);
    sViewsWithIds.put(R.id.teacherNameTv, 10);
  }

  private long mDirtyFlags = -1;

  public SearchTeacherItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private SearchTeacherItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (FrameLayout) bindings[9]
        , (TextView) bindings[10]);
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
