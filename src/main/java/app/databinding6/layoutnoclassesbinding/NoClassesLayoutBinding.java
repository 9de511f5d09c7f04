/*
 * Abstract binding for layout_no_classes that exposes the root LinearLayout and a message TextView
 * as final fields, set once in the protected constructor. NoClassesLayoutBindingImpl passes in
 * both views from the array that mapBindings builds. The static inflate and bind overloads use
 * DataBindingUtil's default component when none is given, and call ViewDataBinding with the
 * layout_no_classes id.
 */
package app.databinding6.layoutnoclassesbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class NoClassesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.TextView messageText;

  protected NoClassesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout container, android.widget.TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    // Both fields are final, so a binding stays tied to the views it was built with.
    this.messageText = messageText;
  }

  @NonNull
  public static NoClassesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoClassesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. False uses root only to build layout
    // params.
    return ViewDataBinding.<NoClassesLayoutBinding>inflateInternal(inflater, R.layout.layout_no_classes, root, attachToRoot, component);
  }

  @NonNull
  public static NoClassesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoClassesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_ attributes on the root LinearLayout are ignored, and the caller
    // must add getRoot() to a container.
    return ViewDataBinding.<NoClassesLayoutBinding>inflateInternal(inflater, R.layout.layout_no_classes, null, false, component);
  }

  public static NoClassesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoClassesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoClassesLayoutBinding) bind(component, view, R.layout.layout_no_classes);
  }
}
