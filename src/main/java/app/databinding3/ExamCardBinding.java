/*
 * Gives typed access to the card, image and title views of the pyp_search_exam_card layout. It
 * builds instances either by inflating that layout or by binding a view already inflated from it.
 * The short overloads supply DataBindingUtil's default component and delegate to the deprecated
 * ones, which pass the layout id to the library. The concrete instance comes from the library's
 * layout mapping, since this class is abstract.
 */
package app.databinding3;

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
import com.dornerio.tbapp.R;

public abstract class ExamCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView examCard;

  @NonNull
  public final ImageView examImg;

  @NonNull
  public final TextView examTitle;

  /**
   * The three views are located by the caller in the inflated tree; all fields are final, so each
   * holds the same view for the binding's lifetime.
   */
  protected ExamCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView examCard, ImageView examImg, TextView examTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.examCard = examCard;
    this.examImg = examImg;
    this.examTitle = examTitle;
  }

  @NonNull
  public static ExamCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ExamCardBinding>inflateInternal(inflater, R.layout.pyp_search_exam_card, root, attachToRoot, component);
  }

  @NonNull
  public static ExamCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ExamCardBinding>inflateInternal(inflater, R.layout.pyp_search_exam_card, null, false, component);
  }

  /**
   * Expects a view inflated from pyp_search_exam_card; the library result is cast to this abstract
   * type.
   */
  public static ExamCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExamCardBinding) bind(component, view, R.layout.pyp_search_exam_card);
  }
}
