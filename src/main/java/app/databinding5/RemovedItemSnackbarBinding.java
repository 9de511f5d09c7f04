/*
 * Gives typed access to the removed_item_snackbar layout and to its undoIv image view. The inflate
 * overloads build the tree and the binding together, and the bind overloads wrap a tree that
 * already exists. Overloads without a component use DataBindingUtil's default and delegate to the
 * deprecated variants. Those reach inflateInternal or the inherited bind with this layout id.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class RemovedItemSnackbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView undoIv;

  protected RemovedItemSnackbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView undoIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.undoIv = undoIv;
  }

  @NonNull
  public static RemovedItemSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemovedItemSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<RemovedItemSnackbarBinding>inflateInternal(inflater, R.layout.removed_item_snackbar, root, attachToRoot, component);
  }

  @NonNull
  public static RemovedItemSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemovedItemSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree, which the caller must attach through getRoot().
    return ViewDataBinding.<RemovedItemSnackbarBinding>inflateInternal(inflater, R.layout.removed_item_snackbar, null, false, component);
  }

  public static RemovedItemSnackbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemovedItemSnackbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from removed_item_snackbar.
    return (RemovedItemSnackbarBinding) bind(component, view, R.layout.removed_item_snackbar);
  }
}
