/*
 * Declares the binding type for the list_item_analysis_test_discussion layout: four view
 * references set once in the constructor, plus static inflate and bind entry points that all reach
 * the library with that layout id. The overloads without a component fill in DataBindingUtil's
 * default component, while the deprecated ones take it explicitly.
 */
package bindings;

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

public abstract class DiscussionItemBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView thumbnailIv;

  /**
   * Subclasses pass in the views they found; the fields are final, so these references stay fixed
   * for the binding's whole life.
   */
  protected DiscussionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerView, TextView durationText, TextView nameText, ImageView thumbnailIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.durationText = durationText;
    this.nameText = nameText;
    this.thumbnailIv = thumbnailIv;
  }

  @NonNull
  public static DiscussionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscussionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DiscussionItemBinding>inflateInternal(inflater, R.layout.list_item_analysis_test_discussion, root, attachToRoot, component);
  }

  @NonNull
  public static DiscussionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscussionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root view's layout_ attributes are not resolved against a
    // container.
    return ViewDataBinding.<DiscussionItemBinding>inflateInternal(inflater, R.layout.list_item_analysis_test_discussion, null, false, component);
  }

  public static DiscussionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscussionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view using this type's layout id.
    return (DiscussionItemBinding) bind(component, view, R.layout.list_item_analysis_test_discussion);
  }
}
