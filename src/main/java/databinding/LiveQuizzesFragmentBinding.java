/*
 * Exposes the two MaterialButtons, the date text, a loading view and a nested
 * QuizDetailsLayoutBinding from the live_quizzes_fragment layout. It also provides static ways to
 * inflate that layout or to bind to a view already inflated from it. The overloads without a
 * component argument forward DataBindingUtil's default component to the deprecated overloads, and
 * those pass the layout id to ViewDataBinding. No variables are declared, so the class only holds
 * view references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class LiveQuizzesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton ctaButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View loadingView;

  /**
   * Typed as QuizDetailsLayoutBinding rather than a View, so the views it holds are reached
   * through that object.
   */
  @NonNull
  public final QuizDetailsLayoutBinding quizDetailsLayout;

  /**
   * All references are set once here and are final afterwards.
   */
  protected LiveQuizzesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton backButton, MaterialButton ctaButton, TextView dateText, View loadingView, QuizDetailsLayoutBinding quizDetailsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.ctaButton = ctaButton;
    this.dateText = dateText;
    this.loadingView = loadingView;
    this.quizDetailsLayout = quizDetailsLayout;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the inflated tree stays
   * detached.
   */
  @NonNull
  public static LiveQuizzesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveQuizzesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveQuizzesFragmentBinding>inflateInternal(inflater, R.layout.live_quizzes_fragment, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attach, so the returned root has no parent layout
   * parameters.
   */
  @NonNull
  public static LiveQuizzesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveQuizzesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveQuizzesFragmentBinding>inflateInternal(inflater, R.layout.live_quizzes_fragment, null, false, component);
  }

  /**
   * Binds to an existing view inflated from live_quizzes_fragment and casts the base result to
   * this type.
   */
  public static LiveQuizzesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveQuizzesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveQuizzesFragmentBinding) bind(component, view, R.layout.live_quizzes_fragment);
  }
}
