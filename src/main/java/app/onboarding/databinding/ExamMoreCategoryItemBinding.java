/*
 * Holds the four views of the exam_more_category_rv_item layout as final fields that the
 * constructor sets once, and offers static ways to get a binding for that layout. The inflate
 * overloads without a component fetch DataBindingUtil's default component and pass it to the
 * matching overload, which inflates through ViewDataBinding.inflateInternal. The bind overloads do
 * the same for a view that is already inflated. The overloads without a parent inflate with no
 * parent and do not attach.
 */
package app.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ExamMoreCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final View actionView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  protected ExamMoreCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View actionView, CardView cardView, TextView subtitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.cardView = cardView;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ExamMoreCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamMoreCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ExamMoreCategoryItemBinding>inflateInternal(inflater, R.layout.exam_more_category_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExamMoreCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamMoreCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent given, the root is inflated unattached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ExamMoreCategoryItemBinding>inflateInternal(inflater, R.layout.exam_more_category_rv_item, null, false, component);
  }

  public static ExamMoreCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamMoreCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is an ExamMoreCategoryItemBinding, so
    // the view passed in is expected to be the root of that layout.
    return (ExamMoreCategoryItemBinding) bind(component, view, R.layout.exam_more_category_rv_item);
  }
}
