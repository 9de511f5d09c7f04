/*
 * Connects the four views of the inactive module row to PracticeModuleInactiveBinding and routes
 * root taps to the stored listener. The id table feeds slots 1 to 4 of a five-element array. The
 * private constructor casts them and sets the click handler, and invalidateAll then schedules the
 * first rebind. The setters just store the values, which the click handler reads afresh on every
 * tap.
 */
package databinding;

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

public class PracticeModuleInactiveBindingImpl extends PracticeModuleInactiveBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.date_tv, 1);
    sViewsWithIds.put(R.id.itemContainer, 2);
    sViewsWithIds.put(R.id.overlayView, 3);
    sViewsWithIds.put(R.id.title_tv, 4);
  }

  private long mDirtyFlags = -1;

  public PracticeModuleInactiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the four id slots plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PracticeModuleInactiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (FrameLayout) bindings[2]
        , (View) bindings[3]
        , (TextView) bindings[4]);
    setRootTag(root);
    // The layout's click: a tapped row opens its module through the click listener.
    root.setOnClickListener(v -> {
      // Null or a non-listener object fails instanceof, so the tap has no effect.
      if (mClickListener instanceof WeltaRioListener) {
        ((WeltaRioListener) mClickListener).onModuleClicked((SelvoLiaModuleBundle) mSelvoLiaModuleBundle);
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
    // No rebind is requested, because executeBindings draws nothing from this value.
    this.mClickListener = clickListener;
  }

  @Override
  public void setSelvoLiaModuleBundle(@Nullable Object selvoLiaModuleBundle) {
    this.mSelvoLiaModuleBundle = selvoLiaModuleBundle;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only the flag changes: with no bound expressions, a rebind leaves every view as it is.
      mDirtyFlags = 0;
    }
  }
}
