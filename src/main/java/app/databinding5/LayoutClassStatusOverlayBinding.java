/*
 * Builds a HeaderSectionBinding from an overlay layout with eleven id-mapped views. The table
 * assigns them slots 1 to 11, and the private constructor casts slots 5, 8 and 9 to TextView and
 * the rest to View, in the superclass's parameter order. Construction tags the root and requests a
 * pass. With no variables or observed fields, each pass only clears the dirty flag.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class LayoutClassStatusOverlayBinding extends HeaderSectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot order here must follow the cast order below. messageText, rescheduledMessage and
    // rescheduledTime take slots 5, 8 and 9, the only ones cast to TextView.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.backIcon, 1);
    sViewsWithIds.put(R.id.statusView, 2);
    sViewsWithIds.put(R.id.cancelledView, 3);
    sViewsWithIds.put(R.id.actionView, 4);
    sViewsWithIds.put(R.id.messageText, 5);
    sViewsWithIds.put(R.id.rescheduledContainer, 6);
    sViewsWithIds.put(R.id.scheduledContainer, 7);
    sViewsWithIds.put(R.id.rescheduledMessage, 8);
    sViewsWithIds.put(R.id.rescheduledTime, 9);
    sViewsWithIds.put(R.id.primaryActionView, 10);
    sViewsWithIds.put(R.id.secondaryActionView, 11);
  }

  /**
   * Nonzero means a pass is pending. It is 1 after construction and 0 after each executeBindings
   * call.
   */
  private long mDirtyFlags = -1;

  public LayoutClassStatusOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the highest slot, 11, plus one, so every index read below is within the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private LayoutClassStatusOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casting most slots only to View lets those ids refer to any view type. A TextView cast fails
    // with ClassCastException if its id belongs to another kind of view.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]);
    setRootTag(root);
    // Marks the binding dirty and asks for the first pass.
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
    // Returns false for every id, since the layout has no variables.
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
