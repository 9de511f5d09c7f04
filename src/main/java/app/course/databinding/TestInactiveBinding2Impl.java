/*
 * Backs TestInactiveBinding2 for the inactive test row. It maps the layout's four view ids to
 * array slots, hands those views to the base constructor, and routes taps on the root view through
 * the stored vmClicks value. The item and click values are plain fields read at tap time. A
 * dirty-flag long under the binding's lock tracks whether a rebind is pending.
 */
package app.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.weltario.listener.WeltaRioListener;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

public class TestInactiveBinding2Impl extends TestInactiveBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.moduleMetaData, 1);
    sViewsWithIds.put(R.id.moduleTitle, 2);
    sViewsWithIds.put(R.id.parentLayout, 3);
    sViewsWithIds.put(R.id.scheduleTimerTV, 4);
  }

  private long mDirtyFlags = -1;

  public TestInactiveBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings is asked for 5 slots while the ids use 1 to 4; the private constructor reads
    // only those four.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TestInactiveBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[4]);
    setRootTag(root);
    // The layout's click: a tapped row opens its module through the click listener.
    root.setOnClickListener(v -> {
      if (mVmClicks instanceof WeltaRioListener) {
        ((WeltaRioListener) mVmClicks).onModuleClicked((SelvoLiaModuleBundle) mItemData);
      }
    });
    // Marks the binding dirty and requests a rebind, which runs executeBindings and sets
    // mDirtyFlags back to 0.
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
  public void setItemData(@Nullable Object itemData) {
    // The setters store the value without requesting a rebind. Because the click handler reads the
    // fields on each tap, a new value applies from the next tap.
    this.mItemData = itemData;
  }

  @Override
  public void setVmClicks(@Nullable Object vmClicks) {
    this.mVmClicks = vmClicks;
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
