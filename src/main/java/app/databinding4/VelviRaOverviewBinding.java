/*
 * Abstract binding for course_selling_course_overview that exposes eighteen views as public
 * fields. Besides titleText and a divider, liveClass, mockTests and question each come with an
 * icon, a label and a count view, and studyNotes comes with studyNotesIv plus the TextViews
 * drariRoTv and drariRoCountTv. The inflate and bind factories all pass this one layout id to
 * ViewDataBinding, which builds the subclass that fills the fields through the protected
 * constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class VelviRaOverviewBinding extends ViewDataBinding {
  /**
   * divider is typed as a plain View, so only View methods such as setVisibility apply without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout liveClass;

  @NonNull
  public final TextView liveClassCountTv;

  @NonNull
  public final ImageView liveClassIv;

  @NonNull
  public final TextView liveClassTv;

  @NonNull
  public final ConstraintLayout mockTests;

  @NonNull
  public final TextView mockTestsCountTv;

  @NonNull
  public final ImageView mockTestsIv;

  @NonNull
  public final TextView mockTestsTv;

  @NonNull
  public final ConstraintLayout question;

  @NonNull
  public final ImageView questionIv;

  @NonNull
  public final TextView questionsCountTv;

  @NonNull
  public final TextView questionsTv;

  @NonNull
  public final ConstraintLayout studyNotes;

  /**
   * drariRoTv and drariRoCountTv sit in the constructor between studyNotes and studyNotesIv, where
   * the other groups place their label and count TextViews.
   */
  @NonNull
  public final TextView drariRoTv;

  @NonNull
  public final ImageView studyNotesIv;

  @NonNull
  public final TextView drariRoCountTv;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the field order and are stored as given; _localFieldCount is forwarded
   * unchanged to ViewDataBinding.
   */
  protected VelviRaOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ConstraintLayout liveClass, TextView liveClassCountTv, ImageView liveClassIv, TextView liveClassTv, ConstraintLayout mockTests, TextView mockTestsCountTv, ImageView mockTestsIv, TextView mockTestsTv, ConstraintLayout question, ImageView questionIv, TextView questionsCountTv, TextView questionsTv, ConstraintLayout studyNotes, TextView drariRoTv, ImageView studyNotesIv, TextView drariRoCountTv, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.liveClass = liveClass;
    this.liveClassCountTv = liveClassCountTv;
    this.liveClassIv = liveClassIv;
    this.liveClassTv = liveClassTv;
    this.mockTests = mockTests;
    this.mockTestsCountTv = mockTestsCountTv;
    this.mockTestsIv = mockTestsIv;
    this.mockTestsTv = mockTestsTv;
    this.question = question;
    this.questionIv = questionIv;
    this.questionsCountTv = questionsCountTv;
    this.questionsTv = questionsTv;
    this.studyNotes = studyNotes;
    this.drariRoTv = drariRoTv;
    this.studyNotesIv = studyNotesIv;
    this.drariRoCountTv = drariRoCountTv;
    this.titleText = titleText;
  }

  @NonNull
  public static VelviRaOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelviRaOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VelviRaOverviewBinding>inflateInternal(inflater, R.layout.course_selling_course_overview, root, attachToRoot, component);
  }

  @NonNull
  public static VelviRaOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelviRaOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VelviRaOverviewBinding>inflateInternal(inflater, R.layout.course_selling_course_overview, null, false, component);
  }

  /**
   * The view must come from course_selling_course_overview, since that layout id decides which
   * binding the mapper builds.
   */
  public static VelviRaOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VelviRaOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (VelviRaOverviewBinding) bind(component, view, R.layout.course_selling_course_overview);
  }
}
