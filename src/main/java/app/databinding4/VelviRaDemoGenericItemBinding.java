/*
 * Binds an item layout with twenty-one registered views and passes them all to DemoItemBinding in
 * slot order. The views are four plain Views, a FrameLayout, two LinearLayouts, six ImageViews and
 * eight TextViews. The binding holds no variables and observes no fields, so setVariable and
 * onFieldChange return false and executeBindings only clears mDirtyFlags. hasPendingBindings is
 * true from construction until that first rebind.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class VelviRaDemoGenericItemBinding extends DemoItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.anchorView, 1);
    sViewsWithIds.put(R.id.borderView, 2);
    sViewsWithIds.put(R.id.clock_iv, 3);
    sViewsWithIds.put(R.id.colorBar, 4);
    sViewsWithIds.put(R.id.ctaLayout, 5);
    sViewsWithIds.put(R.id.cta_tv, 6);
    sViewsWithIds.put(R.id.date_tv, 7);
    sViewsWithIds.put(R.id.duration_tv, 8);
    sViewsWithIds.put(R.id.footer_tv, 9);
    sViewsWithIds.put(R.id.lockIv, 10);
    sViewsWithIds.put(R.id.marksRow, 11);
    sViewsWithIds.put(R.id.moduleNameTv, 12);
    sViewsWithIds.put(R.id.overlayView, 13);
    sViewsWithIds.put(R.id.questionsIconIv, 14);
    sViewsWithIds.put(R.id.questionsRow, 15);
    sViewsWithIds.put(R.id.questions_tv, 16);
    sViewsWithIds.put(R.id.seenIv, 17);
    sViewsWithIds.put(R.id.timeTv, 18);
    sViewsWithIds.put(R.id.typeIconIv, 19);
    sViewsWithIds.put(R.id.typeSmallIconIv, 20);
    // Each put fixes a slot, from anchorView at 1 to typeTitleTv at 21. Adding a view ID needs a
    // new slot, a higher count in mapBindings, and a matching cast and parent argument.
    sViewsWithIds.put(R.id.typeTitleTv, 21);
  }

  private long mDirtyFlags = -1;

  public VelviRaDemoGenericItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twenty-two slots: the root at index 0 plus the twenty-one views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private VelviRaDemoGenericItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four slots (1, 2, 4 and 13) are cast only to View; the rest need their exact widget types.
    // For example, ctaLayout at slot 5 must be a FrameLayout, or the constructor throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (ImageView) bindings[3]
        , (View) bindings[4]
        , (FrameLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (ImageView) bindings[10]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[12]
        , (View) bindings[13]
        , (ImageView) bindings[14]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[16]
        , (ImageView) bindings[17]
        , (TextView) bindings[18]
        , (ImageView) bindings[19]
        , (ImageView) bindings[20]
        , (TextView) bindings[21]);
    setRootTag(root);
    // Called last, once every view has been handed to the parent, so the scheduled rebind runs on
    // a fully built binding.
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
