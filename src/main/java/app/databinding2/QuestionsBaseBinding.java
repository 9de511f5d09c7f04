/*
 * Declares typed handles for five views of the layout_super_feedback_form layout: the
 * questionsList RecyclerView, the questionText and userNameText TextViews, the
 * questionsFinishedLayout FrameLayout and a Lottie animation view. The protected constructor
 * receives them from a concrete subclass and stores them in final fields. The static inflate
 * overloads create the layout, either attached to a parent or standalone, and the bind overloads
 * wrap a tree already inflated from it. The short forms fill in DataBindingUtil's default
 * component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class QuestionsBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView questionsList;

  @NonNull
  public final android.widget.TextView questionText;

  @NonNull
  public final android.widget.TextView userNameText;

  @NonNull
  public final android.widget.FrameLayout questionsFinishedLayout;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieView;

  /**
   * Parameters come in the order list, question text, user name text, finished layout, Lottie
   * view, and the subclass must pass them in that order; questionText and userNameText are both
   * TextViews, so swapping them would still compile.
   */
  protected QuestionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView questionsList, android.widget.TextView questionText, android.widget.TextView userNameText, android.widget.FrameLayout questionsFinishedLayout, com.airbnb.lottie.LottieAnimationView lottieView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionText = questionText;
    this.userNameText = userNameText;
    this.questionsFinishedLayout = questionsFinishedLayout;
    this.lottieView = lottieView;
    this.questionsList = questionsList;
  }

  @NonNull
  public static QuestionsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding library, and the binding that
    // belongs to that layout is returned cast to this type.
    return ViewDataBinding.<QuestionsBaseBinding>inflateInternal(inflater, R.layout.layout_super_feedback_form, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back detached with no parent layout params.
    return ViewDataBinding.<QuestionsBaseBinding>inflateInternal(inflater, R.layout.layout_super_feedback_form, null, false, component);
  }

  public static QuestionsBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionsBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the one the view was inflated from; for any other layout the cast
    // can fail.
    return (QuestionsBaseBinding) bind(component, view, R.layout.layout_super_feedback_form);
  }
}
