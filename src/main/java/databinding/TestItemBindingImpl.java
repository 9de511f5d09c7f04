/*
 * Implements the lesson_item_test binding. It maps ten view IDs into slots 1 to 10 of an
 * eleven-slot array, casts each slot to the parent constructor's parameter type, tags the root and
 * marks itself dirty. No variables exist, so the dirty flag is the only state. The flag is set by
 * invalidateAll, cleared by executeBindings and reported by hasPendingBindings, each under the
 * instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class TestItemBindingImpl extends TestItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers must match the casts in the private constructor. For example, slot 8 holds
    // the view with ID D and is cast to ProgressBar. If a view of another type sat there,
    // construction would fail with a ClassCastException.
    sViewsWithIds.put(R.id.x, 1);
    sViewsWithIds.put(R.id.y, 2);
    sViewsWithIds.put(R.id.X, 3);
    sViewsWithIds.put(R.id.G, 4);
    sViewsWithIds.put(R.id.H, 5);
    sViewsWithIds.put(R.id.Y, 6);
    sViewsWithIds.put(R.id.I, 7);
    sViewsWithIds.put(R.id.D, 8);
    sViewsWithIds.put(R.id.F, 9);
    sViewsWithIds.put(R.id.E, 10);
  }

  /**
   * The flag starts at -1, with all bits set, so the binding reads as pending before
   * invalidateAll.
   */
  private long mDirtyFlags = -1;

  public TestItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 11 is one root slot plus ten mapped IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private TestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.view.View) bindings[10]);
    // Tagging the root lets bind(view) on that root return this instance.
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

  /**
   * No expressions exist, so this only clears the flag.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
