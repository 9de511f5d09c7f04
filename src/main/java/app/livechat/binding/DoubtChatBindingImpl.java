/*
 * Concrete holder for the doubt chat item: it finds the four views by id once, in the constructor,
 * and tracks whether a rebind is pending. The layout declares no variables and no observed fields,
 * so a rebind only clears the dirty flag.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class DoubtChatBindingImpl extends DoubtChatBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; slots 1 to 4 must match
    // the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.userIV, 1);
    sViewsWithIds.put(R.id.userNameTV, 2);
    sViewsWithIds.put(R.id.doubtTV, 3);
    sViewsWithIds.put(R.id.doubtIV, 4);
  }

  /**
   * Starts with every bit set, so the binding reports pending work even before invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public DoubtChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has five slots: slot 0 is not read here, and slots 1 to 4 receive the views listed
    // in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DoubtChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A cast throws if a view with that id has a different widget type; zero local fields matches
    // onFieldChange having nothing to observe.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // A rebind ends in executeBindings, which clears the flag to 0, so hasPendingBindings turns
    // false.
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
    // Returns false for every variable id, because the layout declares no variables.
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
