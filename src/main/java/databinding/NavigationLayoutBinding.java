/*
 * Exposes the next and previous buttons and the solution switch of navigation_layout as typed
 * fields, with factories to inflate the layout or wrap a view already inflated from it. Because
 * the class is abstract, any instance a caller receives from these factories is a subclass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class NavigationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final SwitchCompat solutionToggle;

  /**
   * nextButton and previousButton share a type, so swapping their arguments compiles but wires
   * each field to the other button.
   */
  protected NavigationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton nextButton, MaterialButton previousButton, SwitchCompat solutionToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.solutionToggle = solutionToggle;
  }

  @NonNull
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component; attachToRoot decides whether the new view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NavigationLayoutBinding>inflateInternal(inflater, R.layout.navigation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the result is detached and lacks root-derived layout
    // parameters.
    return ViewDataBinding.<NavigationLayoutBinding>inflateInternal(inflater, R.layout.navigation_layout, null, false, component);
  }

  public static NavigationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast narrows the general binding chosen by the navigation_layout id.
    return (NavigationLayoutBinding) bind(component, view, R.layout.navigation_layout);
  }
}
