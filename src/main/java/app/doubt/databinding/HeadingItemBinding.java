/*
 * Gives typed access to the heading text view of the item_heading layout, with static entry points
 * that inflate the layout or bind an existing view. Overloads without a component pass
 * DataBindingUtil's default component on to the component-taking versions. Those versions hand the
 * item_heading layout id to ViewDataBinding's shared inflate or bind routine. The subclass
 * resolves the single view and passes it in at construction.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class HeadingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView headingText;

  /**
   * Takes the heading view already found by the subclass. The local field count is forwarded to
   * ViewDataBinding.
   */
  protected HeadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingText = headingText;
  }

  @NonNull
  public static HeadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Using false for attachToRoot with a non-null parent applies the parent's layout parameters
    // without adding the view.
    return ViewDataBinding.<HeadingItemBinding>inflateInternal(inflater, R.layout.item_heading, root, attachToRoot, component);
  }

  @NonNull
  public static HeadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so no container layout parameters are applied.
    return ViewDataBinding.<HeadingItemBinding>inflateInternal(inflater, R.layout.item_heading, null, false, component);
  }

  public static HeadingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from item_heading for this cast to succeed.
    return (HeadingItemBinding) bind(component, view, R.layout.item_heading);
  }
}
