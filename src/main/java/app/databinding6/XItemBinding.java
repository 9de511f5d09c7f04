/*
 * Abstract binding for the x_item_one layout; it holds no view fields, only static ways to get a
 * binding. Each overload without a component passes DataBindingUtil's default component to a
 * deprecated overload. That overload calls ViewDataBinding with R.layout.x_item_one, to inflate a
 * new tree or to wrap one already inflated.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class XItemBinding extends ViewDataBinding {
  protected XItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static XItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false lets that parent build layout params for the new view
    // without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<XItemBinding>inflateInternal(inflater, R.layout.x_item_one, root, attachToRoot, component);
  }

  @NonNull
  public static XItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the layout_ attributes on the layout's root
    // element, because it has no parent to build params from.
    return ViewDataBinding.<XItemBinding>inflateInternal(inflater, R.layout.x_item_one, null, false, component);
  }

  public static XItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class is built for the view, and the result is cast to
    // this type.
    return (XItemBinding) bind(component, view, R.layout.x_item_one);
  }
}
