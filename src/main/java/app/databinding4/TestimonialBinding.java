/*
 * Holds three TextViews and an ImageView from one item layout; the protected constructor sets them
 * once and they are exposed as final fields. Static inflate overloads build a fresh view hierarchy
 * from the layout, and bind overloads wrap an existing one. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which are the only ones that call
 * into ViewDataBinding.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TestimonialBinding extends ViewDataBinding {
  @NonNull
  public final TextView studentExamDetailsTv;

  @NonNull
  public final TextView studentNameTv;

  @NonNull
  public final ImageView studentProfilePhotoIv;

  @NonNull
  public final TextView testimonialTv;

  /**
   * The four views must arrive in parameter order, and the constructor assigns them without
   * checks. Swapping two TextView arguments would still compile and leave the fields pointing at
   * the wrong views.
   */
  protected TestimonialBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView studentExamDetailsTv, TextView studentNameTv, ImageView studentProfilePhotoIv, TextView testimonialTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.studentExamDetailsTv = studentExamDetailsTv;
    this.studentNameTv = studentNameTv;
    this.studentProfilePhotoIv = studentProfilePhotoIv;
    this.testimonialTv = testimonialTv;
  }

  @NonNull
  public static TestimonialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestimonialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout resource ID is the only thing tying these factories to the layout. The same ID is
    // used at all three call sites, so they must change together.
    return ViewDataBinding.<TestimonialBinding>inflateInternal(inflater, R.layout.tbselect_selections_at_testbook_item, root, attachToRoot, component);
  }

  @NonNull
  public static TestimonialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestimonialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TestimonialBinding>inflateInternal(inflater, R.layout.tbselect_selections_at_testbook_item, null, false, component);
  }

  public static TestimonialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestimonialBinding bind(@NonNull View view, @Nullable Object component) {
    return (TestimonialBinding) bind(component, view, R.layout.tbselect_selections_at_testbook_item);
  }
}
