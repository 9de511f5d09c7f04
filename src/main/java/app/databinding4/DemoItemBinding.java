/*
 * Abstract binding for the course_selling_demo_generic_item layout, exposing twenty-one views as
 * final fields. These are six image views, eight text views, two LinearLayout rows, one
 * FrameLayout and four plain Views. The concrete subclass passes all of them to the constructor in
 * a fixed order. The static factories either inflate the layout or bind an already inflated view.
 * Each factory overload without a component argument fills in DataBindingUtil's default component
 * and forwards to the deprecated overload that hands the layout id to ViewDataBinding.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DemoItemBinding extends ViewDataBinding {
  /**
   * Typed only as View, like borderView, colorBar and overlayView; code that needs a specific view
   * class must cast.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final View borderView;

  @NonNull
  public final ImageView clockIv;

  @NonNull
  public final View colorBar;

  @NonNull
  public final FrameLayout ctaLayout;

  @NonNull
  public final TextView ctaTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView footerTv;

  @NonNull
  public final ImageView lockIv;

  /**
   * marksRow and questionsRow are LinearLayouts, so each is a ViewGroup holding its own child
   * views.
   */
  @NonNull
  public final LinearLayout marksRow;

  @NonNull
  public final TextView moduleNameTv;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView questionsIconIv;

  @NonNull
  public final LinearLayout questionsRow;

  @NonNull
  public final TextView questionsTv;

  @NonNull
  public final ImageView seenIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView typeIconIv;

  @NonNull
  public final ImageView typeSmallIconIv;

  @NonNull
  public final TextView typeTitleTv;

  /**
   * The parameters arrive in the same order as the field assignments below. Swapping two of the
   * same type, such as two TextViews or two ImageViews, would compile yet wire the wrong view to a
   * field, so the order must match the subclass call.
   */
  protected DemoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View anchorView, View borderView, ImageView clockIv, View colorBar, FrameLayout ctaLayout, TextView ctaTv, TextView dateTv, TextView durationTv, TextView footerTv, ImageView lockIv, LinearLayout marksRow, TextView moduleNameTv, View overlayView, ImageView questionsIconIv, LinearLayout questionsRow, TextView questionsTv, ImageView seenIv, TextView timeTv, ImageView typeIconIv, ImageView typeSmallIconIv, TextView typeTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.borderView = borderView;
    this.clockIv = clockIv;
    this.colorBar = colorBar;
    this.ctaLayout = ctaLayout;
    this.ctaTv = ctaTv;
    this.dateTv = dateTv;
    this.durationTv = durationTv;
    this.footerTv = footerTv;
    this.lockIv = lockIv;
    this.marksRow = marksRow;
    this.moduleNameTv = moduleNameTv;
    this.overlayView = overlayView;
    this.questionsIconIv = questionsIconIv;
    this.questionsRow = questionsRow;
    this.questionsTv = questionsTv;
    this.seenIv = seenIv;
    this.timeTv = timeTv;
    this.typeIconIv = typeIconIv;
    this.typeSmallIconIv = typeSmallIconIv;
    this.typeTitleTv = typeTitleTv;
  }

  @NonNull
  public static DemoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DemoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new view is added to root. Otherwise it is
    // returned unattached, taking layout params from root when root is given.
    return ViewDataBinding.<DemoItemBinding>inflateInternal(inflater, R.layout.course_selling_demo_generic_item, root, attachToRoot, component);
  }

  @NonNull
  public static DemoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DemoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root and attachToRoot are fixed to null and false, so the view comes back detached.
    return ViewDataBinding.<DemoItemBinding>inflateInternal(inflater, R.layout.course_selling_demo_generic_item, null, false, component);
  }

  public static DemoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DemoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from course_selling_demo_generic_item.
    return (DemoItemBinding) bind(component, view, R.layout.course_selling_demo_generic_item);
  }
}
