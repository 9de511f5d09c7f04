/*
 * Exposes the RecyclerView and the MaterialButton of course_screen_animation_fragment as typed
 * fields. Every factory method ends in inflateInternal or the library bind with that layout id.
 * The overloads without a component hand DataBindingUtil.getDefaultComponent() to the deprecated
 * ones that take it, so both routes produce the same kind of object. The fields are final, so each
 * keeps pointing at the view assigned by the subclass constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract; a concrete subclass maps the views and passes them to the protected constructor.
 */
public abstract class CourseScreenAnimationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView featureRv;

  @NonNull
  public final MaterialButton startPreparingCtaBtn;

  /**
   * The RecyclerView must come before the button, matching the order the subclass casts them in.
   */
  protected CourseScreenAnimationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView featureRv, MaterialButton startPreparingCtaBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureRv = featureRv;
    this.startPreparingCtaBtn = startPreparingCtaBtn;
  }

  /**
   * The three-argument form is the one to use when a parent is available, so the layout's root
   * parameters are resolved against it.
   */
  @NonNull
  public static CourseScreenAnimationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given component instead of the default one; the layout id is fixed to
   * course_screen_animation_fragment.
   */
  @NonNull
  @Deprecated
  public static CourseScreenAnimationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CourseScreenAnimationFragmentBinding>inflateInternal(inflater, R.layout.course_screen_animation_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates detached and without a parent; the caller adds getRoot() wherever it is shown.
   */
  @NonNull
  public static CourseScreenAnimationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseScreenAnimationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseScreenAnimationFragmentBinding>inflateInternal(inflater, R.layout.course_screen_animation_fragment, null, false, component);
  }

  /**
   * Wraps a view that already exists, using the default component.
   */
  public static CourseScreenAnimationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fails on the cast if the view was inflated from any other layout.
   */
  @Deprecated
  public static CourseScreenAnimationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseScreenAnimationFragmentBinding) bind(component, view, R.layout.course_screen_animation_fragment);
  }
}
