/*
 * Concrete binding for the test series leaderboard screen. Its constructor collects the ten views
 * with ids into an array, casts each one for the parent constructor and marks the binding dirty.
 * There are no variables or observed fields, so setVariable and onFieldChange return false, and
 * executeBindings only resets the dirty flag.
 */
package testseries.result;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class ResultBaseBindingImpl extends ResultBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The views take slots 1 to 10 of the bindings array, in alphabetical id order, matching the
    // order of the parent constructor's parameters.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyLeaderboardLayout, 1);
    sViewsWithIds.put(R.id.leaderboardRv, 2);
    sViewsWithIds.put(R.id.loadingLayout, 3);
    sViewsWithIds.put(R.id.marksHeaderTv, 4);
    sViewsWithIds.put(R.id.stagesRv, 5);
    sViewsWithIds.put(R.id.userImageIv, 6);
    sViewsWithIds.put(R.id.userMarksTv, 7);
    sViewsWithIds.put(R.id.userNameTv, 8);
    sViewsWithIds.put(R.id.userRankContainer, 9);
    sViewsWithIds.put(R.id.userRankTv, 10);
  }

  /**
   * -1 sets every bit, and invalidateAll in the constructor then sets the flag to 1.
   */
  private long mDirtyFlags = -1;

  public ResultBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots hold indexes 1 to 10. mapBindings fills them in one walk of the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ResultBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout. Otherwise construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (RecyclerView) bindings[2]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (FrameLayout) bindings[9]
        , (TextView) bindings[10]);
    setRootTag(root);
    // Requests a rebind. With nothing bound from data, that rebind only clears the flag.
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
    // No variable id is accepted. Returning false tells the caller that nothing was set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flag under the lock makes hasPendingBindings false after the first rebind.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
