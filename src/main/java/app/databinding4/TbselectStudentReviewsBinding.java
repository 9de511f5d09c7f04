/*
 * Declares the binding type for the tbselect_student_reviews layout, exposing its RecyclerView,
 * and provides static factories. The inflate overloads inflate that layout through
 * inflateInternal, optionally into a parent, while the bind overloads wrap a view already inflated
 * from it. The forms without a component use DataBindingUtil.getDefaultComponent().
 * TbselectStudentReviewsBinding2 is the subclass that performs the id lookup.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class TbselectStudentReviewsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tbselectStudentReviewsRv;

  protected TbselectStudentReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView tbselectStudentReviewsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbselectStudentReviewsRv = tbselectStudentReviewsRv;
  }

  @NonNull
  public static TbselectStudentReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the inflated view to root, while false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbselectStudentReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TbselectStudentReviewsBinding>inflateInternal(inflater, R.layout.tbselect_student_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static TbselectStudentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbselectStudentReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attachment, so the caller must add the returned binding's root
    // view to a hierarchy itself.
    return ViewDataBinding.<TbselectStudentReviewsBinding>inflateInternal(inflater, R.layout.tbselect_student_reviews, null, false, component);
  }

  public static TbselectStudentReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TbselectStudentReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (TbselectStudentReviewsBinding) bind(component, view, R.layout.tbselect_student_reviews);
  }
}
