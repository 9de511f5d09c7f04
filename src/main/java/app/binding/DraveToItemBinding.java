/*
 * Abstract binding for R.layout.drave_to_item that exposes a code label, a copy MaterialButton, a
 * description, a logo ImageView and a title as final fields. DraveToItemBindingImpl is a subclass
 * that supplies these views from an id lookup. The static inflate and bind methods pass the layout
 * id to ViewDataBinding, which builds the concrete binding. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package app.binding;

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
import com.google.android.material.button.MaterialButton;

public abstract class DraveToItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView title;

  /**
   * Three of these parameters are TextViews, so codeLabel, description and title must be passed in
   * this order; swapping them still compiles.
   */
  protected DraveToItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView codeLabel, MaterialButton copyButton, TextView description, ImageView logoIv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeLabel = codeLabel;
    this.copyButton = copyButton;
    this.description = description;
    this.logoIv = logoIv;
    this.title = title;
  }

  @NonNull
  public static DraveToItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; LayoutInflater then ignores attachToRoot and returns the view without a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraveToItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DraveToItemBinding>inflateInternal(inflater, R.layout.drave_to_item, root, attachToRoot, component);
  }

  @NonNull
  public static DraveToItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraveToItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result is always detached: the parent is null and attachToRoot is false.
    return ViewDataBinding.<DraveToItemBinding>inflateInternal(inflater, R.layout.drave_to_item, null, false, component);
  }

  public static DraveToItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DraveToItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from drave_to_item.
    return (DraveToItemBinding) bind(component, view, R.layout.drave_to_item);
  }
}
