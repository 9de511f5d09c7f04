/*
 * Abstract binding for profile_card_with_buttons holding four TextView fields, x, G, F and D, each
 * set once by the constructor from arguments the subclass passes in that order. Static inflate
 * overloads create the view hierarchy and bind overloads wrap an existing one, all through
 * ViewDataBinding with this layout id. Overloads without a component use DataBindingUtil's default
 * one.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ProfileCardWithButtonsBinding extends ViewDataBinding {
  @NonNull
  public final TextView x;

  /**
   * Written with the fully qualified type, which is the same TextView class that x gets through
   * the import.
   */
  @NonNull
  public final android.widget.TextView G;

  @NonNull
  public final android.widget.TextView F;

  @NonNull
  public final android.widget.TextView D;

  /**
   * The assignments run in a different order from the parameters, which changes nothing since each
   * is a plain store; what binds a view to a field is the argument position: x first, then G, F
   * and D.
   */
  protected ProfileCardWithButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView x, android.widget.TextView G, android.widget.TextView F, android.widget.TextView D) {
    super(_bindingComponent, _root, _localFieldCount);
    this.G = G;
    this.F = F;
    this.D = D;
    this.x = x;
  }

  @NonNull
  public static ProfileCardWithButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCardWithButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the view to root; false leaves it detached, with root used only for
    // layout params.
    return ViewDataBinding.<ProfileCardWithButtonsBinding>inflateInternal(inflater, R.layout.profile_card_with_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileCardWithButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCardWithButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attaching.
    return ViewDataBinding.<ProfileCardWithButtonsBinding>inflateInternal(inflater, R.layout.profile_card_with_buttons, null, false, component);
  }

  public static ProfileCardWithButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileCardWithButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from profile_card_with_buttons.
    return (ProfileCardWithButtonsBinding) bind(component, view, R.layout.profile_card_with_buttons);
  }
}
