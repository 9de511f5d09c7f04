/*
 * Abstract binding for the tooltip_for_super_goal_change layout that exposes a MaterialButton and
 * a TextView. Subclasses pass both views into the protected constructor. The static inflate and
 * bind overloads route through the default component to inflateInternal or bind with that layout
 * id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class GotItLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton gotItBtn;

  @NonNull
  public final TextView textView;

  /**
   * Both fields are final and set once here, so the views cannot be swapped after construction.
   */
  protected GotItLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton gotItBtn, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotItBtn = gotItBtn;
    this.textView = textView;
  }

  @NonNull
  public static GotItLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing DataBindingUtil.getDefaultComponent() explicitly to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GotItLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GotItLayoutBinding>inflateInternal(inflater, R.layout.tooltip_for_super_goal_change, root, attachToRoot, component);
  }

  @NonNull
  public static GotItLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GotItLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attach is false, so the caller decides where the view goes.
    return ViewDataBinding.<GotItLayoutBinding>inflateInternal(inflater, R.layout.tooltip_for_super_goal_change, null, false, component);
  }

  public static GotItLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GotItLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view, and the cast
    // then narrows the result to this type.
    return (GotItLayoutBinding) bind(component, view, R.layout.tooltip_for_super_goal_change);
  }
}
