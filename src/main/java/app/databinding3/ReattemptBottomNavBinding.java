package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ReattemptBottomNavBinding extends ViewDataBinding {
  protected ReattemptBottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ReattemptBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReattemptBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ReattemptBottomNavBinding>inflateInternal(inflater, R.layout.include_reattempt_bottom_nav, root, attachToRoot, component);
  }

  @NonNull
  public static ReattemptBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReattemptBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReattemptBottomNavBinding>inflateInternal(inflater, R.layout.include_reattempt_bottom_nav, null, false, component);
  }

  public static ReattemptBottomNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReattemptBottomNavBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReattemptBottomNavBinding) bind(component, view, R.layout.include_reattempt_bottom_nav);
  }
}
