/*
 * Concrete lesson_item_coding binding. Its constructor maps ten id views into slots 1 to 10 of an
 * 11-entry array, casts each to its field type and hands them to the base class, then tags the
 * root and marks itself dirty. With no includes, variables or observed fields, the binding's only
 * state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class CodingItemBindingImpl extends CodingItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers decide the constructor's casts. For example, R.id.tv_title maps to slot 9,
    // which becomes tvTitle, and R.id.progress_bar maps to slot 7, which becomes progressBar.
    sViewsWithIds.put(R.id.ivCancelAutoStart, 1);
    sViewsWithIds.put(R.id.ivViewComplete, 2);
    sViewsWithIds.put(R.id.ivViewNow, 3);
    sViewsWithIds.put(R.id.layoutAutoStartAction, 4);
    sViewsWithIds.put(R.id.layoutAutoStartCard, 5);
    sViewsWithIds.put(R.id.lineView, 6);
    sViewsWithIds.put(R.id.progress_bar, 7);
    sViewsWithIds.put(R.id.tvNumberInLesson, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
    sViewsWithIds.put(R.id.tvViewNow, 10);
  }

  /**
   * Starts as -1, so the binding is pending before the constructor's invalidateAll narrows the
   * flag to 0x1.
   */
  private long mDirtyFlags = -1;

  public CodingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root in 0 plus the ten id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private CodingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (CardView) bindings[5]
        , (View) bindings[6]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]);
    setRootTag(root);
    // The first rebind is requested only after the root tag is set.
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
    // No variable id is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The only binding work is resetting the flag; the views are filled in elsewhere.
      mDirtyFlags = 0;
    }
  }
}
