/*
 * Gives typed access to the similar_doubts_question_fragment layout: a bottom MaterialButton, a
 * loading view held as a plain View, and the questions RecyclerView. Inflate creates a new view
 * tree, either detached or under a given parent, while bind wraps a tree already inflated from
 * this layout. Both routes go through ViewDataBinding, which builds the concrete subclass that
 * fills the three fields.
 */
package app.doubt.databinding;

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

public abstract class SimilarDoubtsQuestionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bottomButton;

  @NonNull
  public final View loadingView;

  @NonNull
  public final RecyclerView questionsRecyclerView;

  /**
   * The three views arrive already located by the concrete subclass and are stored as final
   * references, so they never change for the life of this binding.
   */
  protected SimilarDoubtsQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton bottomButton, View loadingView, RecyclerView questionsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.loadingView = loadingView;
    this.questionsRecyclerView = questionsRecyclerView;
  }

  @NonNull
  public static SimilarDoubtsQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is still used to compute layout params, but adding the view is
    // left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimilarDoubtsQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SimilarDoubtsQuestionBinding>inflateInternal(inflater, R.layout.similar_doubts_question_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SimilarDoubtsQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimilarDoubtsQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SimilarDoubtsQuestionBinding>inflateInternal(inflater, R.layout.similar_doubts_question_fragment, null, false, component);
  }

  public static SimilarDoubtsQuestionBinding bind(@NonNull View view) {
    // Uses the default component and returns the binding for an existing view instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimilarDoubtsQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (SimilarDoubtsQuestionBinding) bind(component, view, R.layout.similar_doubts_question_fragment);
  }
}
