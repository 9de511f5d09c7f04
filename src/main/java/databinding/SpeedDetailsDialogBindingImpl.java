/*
 * Fills a SpeedDetailsDialogBinding from an inflated view: mapBindings walks the tree and stores
 * each of the twelve id-mapped views in the slot given by sViewsWithIds, then the private
 * constructor casts slots 1 to 12 and passes them on in order. The layout has no variables or
 * observed fields, so invalidateAll, hasPendingBindings and executeBindings only track a single
 * dirty flag and never change a view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class SpeedDetailsDialogBindingImpl extends SpeedDetailsDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the alphabetical order of the ids, which is the same order as the parent
    // constructor's parameters.
    sViewsWithIds.put(R.id.avgTimeBar, 1);
    sViewsWithIds.put(R.id.avgTimeText, 2);
    sViewsWithIds.put(R.id.closeButton, 3);
    sViewsWithIds.put(R.id.iconImage, 4);
    sViewsWithIds.put(R.id.messageText, 5);
    sViewsWithIds.put(R.id.questionNumberText, 6);
    sViewsWithIds.put(R.id.tipsView, 7);
    sViewsWithIds.put(R.id.topperTimeBar, 8);
    sViewsWithIds.put(R.id.topperTimeLabel, 9);
    sViewsWithIds.put(R.id.topperTimeText, 10);
    sViewsWithIds.put(R.id.yourTimeBar, 11);
    sViewsWithIds.put(R.id.yourTimeText, 12);
  }

  private long mDirtyFlags = -1;

  public SpeedDetailsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: indices 1 through 12 plus index 0, which the private constructor skips.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private SpeedDetailsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[2]
        , (MaterialButton) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (View) bindings[11]
        , (TextView) bindings[12]);
    setRootTag(root);
    // Leaves the binding pending right after construction, so a first rebind pass is scheduled
    // even though it binds nothing.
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
