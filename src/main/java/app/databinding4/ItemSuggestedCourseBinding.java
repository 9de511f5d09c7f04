/*
 * Abstract holder for the views of a suggested-course card, filled once by subclasses through the
 * protected constructor and exposed as public final fields. dividerHorizontal is a nested binding
 * for an included layout, while includeLiveTag is held as a plain View.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.databinding6.DividerHorizontalBinding;

/**
 * Views of a suggested course card: its logo, label, title, features and the counts of live
 * classes, questions and notes.
 */
public abstract class ItemSuggestedCourseBinding extends ViewDataBinding {

  public final TextView labelTv;
  public final MaterialCardView courseLogoCv;
  public final ImageView courseLogoIV;
  public final TextView courseTitleTv;
  public final TextView featureTv;
  /**
   * A binding rather than a View; ItemSuggestedCourseLandBinding registers it as a contained
   * binding and forwards invalidation, pending checks, lifecycle and execution to it.
   */
  public final DividerHorizontalBinding dividerHorizontal;
  public final View includeLiveTag;
  public final TextView classesCountTv;
  public final TextView notesCountTv;
  public final TextView questionsCountTv;

  protected ItemSuggestedCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelTv, MaterialCardView courseLogoCv, ImageView courseLogoIV, TextView courseTitleTv,
      TextView featureTv, DividerHorizontalBinding dividerHorizontal, View includeLiveTag,
      TextView classesCountTv, TextView notesCountTv, TextView questionsCountTv) {
    // The local field count is passed through unchanged, so each subclass decides how many
    // observable slots exist.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTv = labelTv;
    this.courseLogoCv = courseLogoCv;
    this.courseLogoIV = courseLogoIV;
    this.courseTitleTv = courseTitleTv;
    this.featureTv = featureTv;
    this.dividerHorizontal = dividerHorizontal;
    this.includeLiveTag = includeLiveTag;
    this.classesCountTv = classesCountTv;
    this.notesCountTv = notesCountTv;
    this.questionsCountTv = questionsCountTv;
  }
}
