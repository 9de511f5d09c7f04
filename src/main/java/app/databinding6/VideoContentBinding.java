/*
 * Exposes the tab layout of the video_content layout, with static factories that inflate that
 * layout or wrap an existing view. The non-deprecated factories forward the default binding
 * component to the deprecated overloads that take it explicitly.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public abstract class VideoContentBinding extends ViewDataBinding {
  /**
   * Marked nullable, so callers must check for null before using the tabs.
   */
  @Nullable
  public final TabLayout tabLayout;

  protected VideoContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static VideoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates video_content under the given parent. When attachToRoot is true, the inflated root
    // is also added to that parent.
    return ViewDataBinding.<VideoContentBinding>inflateInternal(inflater, R.layout.video_content, root, attachToRoot, component);
  }

  @NonNull
  public static VideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VideoContentBinding>inflateInternal(inflater, R.layout.video_content, null, false, component);
  }

  public static VideoContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding class it maps to this layout id, and the cast requires that
    // class to extend this one. video_content is also included by the VelviRa fragment layouts,
    // which receive this type at slot 11.
    return (VideoContentBinding) bind(component, view, R.layout.video_content);
  }
}
