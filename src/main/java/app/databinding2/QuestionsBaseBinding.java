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

  protected QuestionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView questionsList) {
    super(_bindingComponent, _root, _localFieldCount);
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
    return ViewDataBinding.<QuestionsBaseBinding>inflateInternal(inflater, R.layout.layout_super_feedback_form, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<QuestionsBaseBinding>inflateInternal(inflater, R.layout.layout_super_feedback_form, null, false, component);
  }

  public static QuestionsBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionsBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuestionsBaseBinding) bind(component, view, R.layout.layout_super_feedback_form);
  }
}
