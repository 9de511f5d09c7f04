/*
 * Gives typed access to the views of the item_suggested_exam layout: six final fields hold two
 * image views, three text views and a StudentsImgsCircleView, and static inflate and bind
 * factories create instances. Each shorter factory fills in DataBindingUtil.getDefaultComponent()
 * and calls the longer overload that takes a component. That overload passes
 * R.layout.item_suggested_exam to the ViewDataBinding base class. The class is abstract, so the
 * factories return the concrete subclass the base class builds for that layout.
 */
package app.databinding5;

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
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public abstract class ItemSuggestedExamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addToExamIv;

  @NonNull
  public final TextView addToExamTv;

  @NonNull
  public final TextView studentCountTv;

  @NonNull
  public final StudentsImgsCircleView studentImagesView;

  @NonNull
  public final ImageView targetIv;

  @NonNull
  public final TextView targetTitleTv;

  /**
   * Subclasses pass the views in this parameter order, and each field keeps its view for the life
   * of the binding because the fields are final.
   */
  protected ItemSuggestedExamBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addToExamIv, TextView addToExamTv, TextView studentCountTv, StudentsImgsCircleView studentImagesView, ImageView targetIv, TextView targetTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToExamIv = addToExamIv;
    this.addToExamTv = addToExamTv;
    this.studentCountTv = studentCountTv;
    this.studentImagesView = studentImagesView;
    this.targetIv = targetIv;
    this.targetTitleTv = targetTitleTv;
  }

  @NonNull
  public static ItemSuggestedExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestedExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The root and attachToRoot values are passed through unchanged, and the type parameter makes
    // the result come back as this binding type.
    return ViewDataBinding.<ItemSuggestedExamBinding>inflateInternal(inflater, R.layout.item_suggested_exam, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSuggestedExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestedExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated layout is not attached to any container and
    // the caller decides where it goes.
    return ViewDataBinding.<ItemSuggestedExamBinding>inflateInternal(inflater, R.layout.item_suggested_exam, null, false, component);
  }

  public static ItemSuggestedExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuggestedExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is keyed by this layout id. If it returns a binding of another type, the
    // cast throws ClassCastException.
    return (ItemSuggestedExamBinding) bind(component, view, R.layout.item_suggested_exam);
  }
}
