/*
 * Implements the subject filter row. It maps the root and the subject name TextView, installs a
 * click handler on the root that reads the listener and ids stored by the setters, and otherwise
 * keeps only a dirty flag. The setters store their value without marking anything dirty, so
 * setting them never causes a rebind, and new values take effect on the next tap.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.testpopup.FilterListener;
import com.dornerio.tbapp.R;

public class SubjectFilterItemBindingImpl extends SubjectFilterItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Value 1 is the slot in the bindings array where mapBindings places the subjectNameText view.
    sViewsWithIds.put(R.id.subjectNameText, 1);
  }

  private long mDirtyFlags = -1;

  public SubjectFilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 2: slot 0 is the root, slot 1 the subject name TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SubjectFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]);
    setRootTag(root);
    // The layout's click: a tapped subject reports itself, with its course, to the click listener.
    root.setOnClickListener(v -> {
      // A tap before setClickListener, or with a null or non-FilterListener value, does nothing.
      if (mClickListener instanceof FilterListener) {
        ((FilterListener) mClickListener).onFilterClicked(false, (String) mSubjectId, (String) mCourseId);
      }
    });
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
  public void setClickListener(@Nullable Object clickListener) {
    // Only stored; the click handler picks it up on the next tap.
    this.mClickListener = clickListener;
  }

  @Override
  public void setCourseId(@Nullable Object courseId) {
    this.mCourseId = courseId;
  }

  @Override
  public void setSubjectId(@Nullable Object subjectId) {
    this.mSubjectId = subjectId;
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
