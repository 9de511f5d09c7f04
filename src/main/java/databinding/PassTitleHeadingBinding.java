/*
 * Gives typed access to the passesHeading TextView of new_testbook_pass_heading_layout and offers
 * factories to inflate that layout or wrap an existing tree from it. Each overload without a
 * component forwards to a deprecated twin, passing DataBindingUtil's default component. Every path
 * ends in inflateInternal or the base bind, both called with this layout's id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PassTitleHeadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView passesHeading;

  /**
   * Keeps the heading view found by the subclass; it is final and is set only here.
   */
  protected PassTitleHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView passesHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passesHeading = passesHeading;
  }

  @NonNull
  public static PassTitleHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassTitleHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot chooses between adding the view to root or using root only for layout
    // parameters.
    return ViewDataBinding.<PassTitleHeadingBinding>inflateInternal(inflater, R.layout.new_testbook_pass_heading_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PassTitleHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassTitleHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree, because there is no parent and no attachment.
    return ViewDataBinding.<PassTitleHeadingBinding>inflateInternal(inflater, R.layout.new_testbook_pass_heading_layout, null, false, component);
  }

  public static PassTitleHeadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassTitleHeadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Turns an already inflated tree into this binding type by casting the base result.
    return (PassTitleHeadingBinding) bind(component, view, R.layout.new_testbook_pass_heading_layout);
  }
}
