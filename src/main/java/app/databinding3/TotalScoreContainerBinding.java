/*
 * An abstract binding exposing one FrameLayout from the total_score_container layout, set once by
 * a subclass constructor. The static inflate and bind factories target that layout. The overloads
 * without a component supply DataBindingUtil's default component and forward to the deprecated
 * overloads, which call ViewDataBinding's inflateInternal or bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TotalScoreContainerBinding extends ViewDataBinding {
  /**
   * The one exposed view. TotalScoreContainerBindingImpl fills it from slot 1 of its bindings
   * array.
   */
  @NonNull
  public final FrameLayout totalScoreContainerLayout;

  /**
   * _localFieldCount passes through to ViewDataBinding; the Impl passes 0.
   */
  protected TotalScoreContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout totalScoreContainerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalScoreContainerLayout = totalScoreContainerLayout;
  }

  @NonNull
  public static TotalScoreContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TotalScoreContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; attachToRoot controls whether the view joins root.
    return ViewDataBinding.<TotalScoreContainerBinding>inflateInternal(inflater, R.layout.total_score_container, root, attachToRoot, component);
  }

  @NonNull
  public static TotalScoreContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TotalScoreContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller owns placement.
    return ViewDataBinding.<TotalScoreContainerBinding>inflateInternal(inflater, R.layout.total_score_container, null, false, component);
  }

  public static TotalScoreContainerBinding bind(@NonNull View view) {
    // Goes through the deprecated bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TotalScoreContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when the view was bound from total_score_container.
    return (TotalScoreContainerBinding) bind(component, view, R.layout.total_score_container);
  }
}
