/*
 * Holds the three views of the include_reattempt_bottom_nav layout, two TextViews and a
 * SwitchCompat, in final fields that are set once in the constructor. Static factories inflate or
 * bind that layout. The overloads without a component supply DataBindingUtil's default component
 * and forward to the deprecated overloads, which take it explicitly and call ViewDataBinding's
 * inflateInternal or bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ReattemptBottomNavBinding extends ViewDataBinding {
  /**
   * These views come in through a subclass constructor; this type does no view lookup of its own.
   */
  @NonNull
  public final TextView next;

  @NonNull
  public final TextView previous;

  @NonNull
  public final SwitchCompat solutionToggle;

  /**
   * Each view argument goes into the field of the same name, and _localFieldCount passes unchanged
   * to ViewDataBinding.
   */
  protected ReattemptBottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView next, TextView previous, SwitchCompat solutionToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
    this.previous = previous;
    this.solutionToggle = solutionToggle;
  }

  @NonNull
  public static ReattemptBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReattemptBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; attachToRoot chooses whether the new view is added to root or only uses it
    // as a parent.
    return ViewDataBinding.<ReattemptBottomNavBinding>inflateInternal(inflater, R.layout.include_reattempt_bottom_nav, root, attachToRoot, component);
  }

  @NonNull
  public static ReattemptBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReattemptBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached hierarchy, so any layout params must come from
    // the caller.
    return ViewDataBinding.<ReattemptBottomNavBinding>inflateInternal(inflater, R.layout.include_reattempt_bottom_nav, null, false, component);
  }

  public static ReattemptBottomNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReattemptBottomNavBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's bound layout is include_reattempt_bottom_nav.
    return (ReattemptBottomNavBinding) bind(component, view, R.layout.include_reattempt_bottom_nav);
  }
}
