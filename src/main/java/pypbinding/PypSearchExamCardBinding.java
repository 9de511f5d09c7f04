/*
 * Binding for the pyp_search_exam_card layout. The constructor passes the card, image and name
 * views up to ExamCardBinding and also keeps the name view in this class's own examNameTv field.
 * Each static inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * each bind overload ends in the inherited bind. The overloads that take no component supply
 * DataBindingUtil's default one.
 */
package pypbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.ExamCardBinding;
import com.dornerio.tbapp.R;

/**
 * The exam card (pyp_search_exam_card) as the search's exam rows name its title; the layout's one
 * binding is also the previous-year-paper search's ExamCardBinding, so this type extends it.
 */
public abstract class PypSearchExamCardBinding extends ExamCardBinding {
  /**
   * This is the same view instance that ExamCardBinding receives as its name view, exposed again
   * under this class.
   */
  @NonNull
  public final TextView examNameTv;

  protected PypSearchExamCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView examCard, ImageView examImg, TextView examNameTv) {
    super(_bindingComponent, _root, _localFieldCount, examCard, examImg, examNameTv);
    this.examNameTv = examNameTv;
  }

  @NonNull
  public static PypSearchExamCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PypSearchExamCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and binds it, and the result is returned typed as this
    // class.
    return ViewDataBinding.<PypSearchExamCardBinding>inflateInternal(inflater, R.layout.pyp_search_exam_card, root, attachToRoot, component);
  }

  @NonNull
  public static PypSearchExamCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PypSearchExamCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout's root is not attached and no parent supplies its
    // layout params.
    return ViewDataBinding.<PypSearchExamCardBinding>inflateInternal(inflater, R.layout.pyp_search_exam_card, null, false, component);
  }

  public static PypSearchExamCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PypSearchExamCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from pyp_search_exam_card and casts the result to this class.
    return (PypSearchExamCardBinding) bind(component, view, R.layout.pyp_search_exam_card);
  }
}
