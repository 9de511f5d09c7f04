/*
 * Fills a DoubtUserBinding from an inflated tree: the root and nine id-carrying views go into a
 * ten-slot array, which the constructor casts into the superclass fields. The root layout, for
 * which the superclass has no field, is kept privately so its binding tag can be cleared. Binding
 * work is limited to clearing a single dirty bit.
 */
package doubt.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_doubt.R;

public class DoubtUserBindingImpl extends DoubtUserBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no includes, so slots 1 to 9 all come from the id table and slot 0 is the root.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_iv, 1);
    sViewsWithIds.put(R.id.menuImg, 2);
    sViewsWithIds.put(R.id.add_doubt_iv, 3);
    sViewsWithIds.put(R.id.solved_tv, 4);
    sViewsWithIds.put(R.id.solved_tv_percent, 5);
    sViewsWithIds.put(R.id.mark_as_best_tv, 6);
    sViewsWithIds.put(R.id.doubt_user_name_tv, 7);
    sViewsWithIds.put(R.id.subject_tv, 8);
    sViewsWithIds.put(R.id.doubt_date_since_tv, 9);
  }
  private long mDirtyFlags = -1L;
  /**
   * Holds the root layout from slot 0; here it is used only to clear its tag.
   */
  private final ConstraintLayout mboundView0;

  public DoubtUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Ten is the root plus the nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DoubtUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[3]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[8]
      , (android.widget.ImageView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the mask to 1 and schedules the first pass, so the binding starts out pending.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 is the invalidate-all bit; it sits at position 0 because no local fields are tracked.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
