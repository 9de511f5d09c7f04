/*
 * Binds fragment_subject_question_details, exposing the binding of an included navigation layout
 * and a ViewPager. The inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads wrap a tree that is
 * already inflated. Overloads without a component use DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.dornerio.tbapp.R;

public abstract class FragmentSubjectQuestionDetailsBinding extends ViewDataBinding {
  /**
   * Binding of the included navigation layout. Its views are reached through this object rather
   * than as direct fields.
   */
  @NonNull
  public final NavigationLayoutBinding navigationLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the include binding and the ViewPager as given by the caller.
   */
  protected FragmentSubjectQuestionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, NavigationLayoutBinding navigationLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationLayout = navigationLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentSubjectQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubjectQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout under root, adding it there only when attachToRoot is true.
    return ViewDataBinding.<FragmentSubjectQuestionDetailsBinding>inflateInternal(inflater, R.layout.fragment_subject_question_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubjectQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubjectQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root is detached and has no container layout parameters.
    return ViewDataBinding.<FragmentSubjectQuestionDetailsBinding>inflateInternal(inflater, R.layout.fragment_subject_question_details, null, false, component);
  }

  public static FragmentSubjectQuestionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubjectQuestionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type. The view is expected to be the root of
    // fragment_subject_question_details.
    return (FragmentSubjectQuestionDetailsBinding) bind(component, view, R.layout.fragment_subject_question_details);
  }
}
