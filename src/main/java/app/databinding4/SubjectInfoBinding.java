/*
 * Abstract base for a subject row that stores, as public final fields assigned once in the
 * constructor, an included divider's binding plus a root layout, a separator, an icon and two text
 * views. It registers nothing as contained and schedules no rebind; a subclass handles that, as
 * CourseCardBinding does with its own divider.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding6.DividerHorizontalBinding;

public abstract class SubjectInfoBinding extends ViewDataBinding {
  @NonNull
  public final DividerHorizontalBinding dividerHorizontal;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView subjectIcon;

  @NonNull
  public final TextView subjectNameText;

  @NonNull
  public final TextView subjectCountText;

  protected SubjectInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DividerHorizontalBinding dividerHorizontal, ConstraintLayout root, View separatorView,
      ImageView subjectIcon, TextView subjectNameText, TextView subjectCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerHorizontal = dividerHorizontal;
    this.root = root;
    this.separatorView = separatorView;
    this.subjectIcon = subjectIcon;
    this.subjectNameText = subjectNameText;
    this.subjectCountText = subjectCountText;
  }
}
