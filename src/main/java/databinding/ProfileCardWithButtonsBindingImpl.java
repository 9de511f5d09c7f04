/*
 * Concrete binding that maps four view ids into slots 1 to 4 and passes the found views, each cast
 * to TextView, to ProfileCardWithButtonsBinding's constructor. It declares no variables and
 * observes no fields. The pending flag set during construction is simply cleared by
 * executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.ProfileCardWithButtonsBinding;
import com.dornerio.tbapp.R;

public class ProfileCardWithButtonsBindingImpl extends ProfileCardWithButtonsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // With sIncludes null, mapBindings resolves views through the id map alone.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.x, 1);
    sViewsWithIds.put(R.id.G, 2);
    sViewsWithIds.put(R.id.F, 3);
    sViewsWithIds.put(R.id.D, 4);
  }

  private long mDirtyFlags = -1;

  public ProfileCardWithButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at index 0 and the four mapped ids after it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ProfileCardWithButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order sets argument order. Reordering the id map without reordering these casts would
    // hand the wrong view to each parent parameter.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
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
    // Rejects every id because no variable is declared, so callers should check the result rather
    // than assume the value was stored.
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
