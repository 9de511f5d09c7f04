/*
 * Declares the typed binding for layout_enroll_now_video_module, exposing one Material button.
 * Each static factory reaches inflateInternal, or the base bind, with that fixed layout id. The
 * overloads without a component substitute DataBindingUtil's default component before delegating.
 * The button field is final and assigned once in the constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ActionSectionBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton enrollButton;

  /**
   * Receives the button already located by the concrete subclass. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ActionSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton enrollButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enrollButton = enrollButton;
  }

  @NonNull
  public static ActionSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root and attachToRoot keep their normal LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActionSectionBinding>inflateInternal(inflater, R.layout.layout_enroll_now_video_module, root, attachToRoot, component);
  }

  @NonNull
  public static ActionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a root view with no parent, which the caller must attach.
    return ViewDataBinding.<ActionSectionBinding>inflateInternal(inflater, R.layout.layout_enroll_now_video_module, null, false, component);
  }

  public static ActionSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build, and the result is cast to this
    // type.
    return (ActionSectionBinding) bind(component, view, R.layout.layout_enroll_now_video_module);
  }
}
