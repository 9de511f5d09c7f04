/*
 * Declares the public view fields for a layout with a check box, a title text and an icon image,
 * leaving the binding logic to a concrete subclass. The static inflate and bind overloads all go
 * through ViewDataBinding for the same layout resource. The shorter overloads supply the default
 * binding component and delegate to deprecated variants that accept an explicit component. Results
 * are the library's binding for the layout, cast to this type.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemPracticeDrawerFilterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.ImageView iconImage;

  /**
   * The parameter order is check box, title, icon, and subclasses must pass views in that order.
   * The assignment order inside the body does not matter.
   */
  protected ItemPracticeDrawerFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, android.widget.TextView titleText, android.widget.ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.checkBox = checkBox;
  }

  @NonNull
  public static ItemPracticeDrawerFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPracticeDrawerFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPracticeDrawerFilterBinding>inflateInternal(inflater, R.layout.item_practice_drawer_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPracticeDrawerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and uses the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPracticeDrawerFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view unattached.
    return ViewDataBinding.<ItemPracticeDrawerFilterBinding>inflateInternal(inflater, R.layout.item_practice_drawer_filter, null, false, component);
  }

  public static ItemPracticeDrawerFilterBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPracticeDrawerFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this view and layout to this type.
    return (ItemPracticeDrawerFilterBinding) bind(component, view, R.layout.item_practice_drawer_filter);
  }
}
