/*
 * Binds layout_super_recommended_goals_card_item, whose one referenced view is a ComposeView. The
 * inflate overloads create the view tree from this layout id. bind attaches a binding to a view
 * built earlier. Every overload without a component falls back to DataBindingUtil's default
 * component before reaching inflateInternal or the base bind. Because the class is abstract,
 * callers always receive a subclass instance; the constructor here just keeps the single view
 * reference.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SuperRecommendedGoalsCardItemBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView x;

  protected SuperRecommendedGoalsCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView x) {
    super(_bindingComponent, _root, _localFieldCount);
    this.x = x;
  }

  @NonNull
  public static SuperRecommendedGoalsCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds globally, null if nothing was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperRecommendedGoalsCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id in this call is the single link between this class and its layout resource.
    return ViewDataBinding.<SuperRecommendedGoalsCardItemBinding>inflateInternal(inflater, R.layout.layout_super_recommended_goals_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static SuperRecommendedGoalsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that supplies no parent, which gives a detached root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperRecommendedGoalsCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Both null and false are fixed here, so the caller attaches the returned root itself.
    return ViewDataBinding.<SuperRecommendedGoalsCardItemBinding>inflateInternal(inflater, R.layout.layout_super_recommended_goals_card_item, null, false, component);
  }

  public static SuperRecommendedGoalsCardItemBinding bind(@NonNull View view) {
    // Uses the default component, then casts the result of the base lookup for this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperRecommendedGoalsCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_super_recommended_goals_card_item for the base class to
    // produce this binding type.
    return (SuperRecommendedGoalsCardItemBinding) bind(component, view, R.layout.layout_super_recommended_goals_card_item);
  }
}
