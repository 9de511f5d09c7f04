/*
 * Gives typed access to the views of the download_state_item layout, an image view and a text
 * view, through a data binding object. The inflate overloads build a new view tree from that
 * layout, and bind wraps a tree that already exists. Each overload without a component argument
 * fills in the default component from DataBindingUtil and calls the longer overload, so the layout
 * id appears only in the three methods that reach the library.
 */
package coursebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemDownloadStateBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the views it found under the root, and final for the
   * life of the binding.
   */
  @NonNull
  public final ImageView actionImg;

  @NonNull
  public final TextView actionText;

  /**
   * Only subclasses call this, after they have looked up both views in the inflated tree.
   */
  protected ItemDownloadStateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionImg, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionImg = actionImg;
    this.actionText = actionText;
  }

  @NonNull
  public static ItemDownloadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadStateBinding>inflateInternal(inflater, R.layout.download_state_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDownloadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false returns a detached tree whose root gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ItemDownloadStateBinding>inflateInternal(inflater, R.layout.download_state_item, null, false, component);
  }

  public static ItemDownloadStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this type, so the view is expected to come from this same
    // layout.
    return (ItemDownloadStateBinding) bind(component, view, R.layout.download_state_item);
  }
}
