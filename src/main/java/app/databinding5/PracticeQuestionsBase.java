/*
 * Abstract binding for the practice_questions layout, exposing an image, three TextViews for
 * titles and a count, and the binding of an included horizontal divider layout. All five are
 * assigned once by the constructor from arguments the subclass passes in order. Static inflate
 * overloads create the hierarchy and bind overloads wrap an existing one, both through
 * ViewDataBinding with this layout id, with DataBindingUtil's default component filled in when
 * none is given.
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
import app.databinding6.DividerHorizontalBinding;
import com.dornerio.tbapp.R;

public abstract class PracticeQuestionsBase extends ViewDataBinding {
  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final TextView practiceTitleTv;

  /**
   * The name is spelled practticeQstnCountTv and must be used exactly so by callers.
   */
  @NonNull
  public final TextView practticeQstnCountTv;

  @NonNull
  public final TextView questionsTitleTv;

  /**
   * Holds the binding of an included layout rather than a view; the divider's views are reached
   * through it.
   */
  @NonNull
  public final DividerHorizontalBinding dividerHorizontal;

  /**
   * The five references follow _localFieldCount in field order; a subclass passing them in another
   * order would compile when types match, as with the three TextViews, but wire the wrong views.
   */
  protected PracticeQuestionsBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView17, TextView practiceTitleTv, TextView practticeQstnCountTv, TextView questionsTitleTv, DividerHorizontalBinding dividerHorizontal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView17 = imageView17;
    this.practiceTitleTv = practiceTitleTv;
    this.practticeQstnCountTv = practticeQstnCountTv;
    this.questionsTitleTv = questionsTitleTv;
    this.dividerHorizontal = dividerHorizontal;
  }

  @NonNull
  public static PracticeQuestionsBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeQuestionsBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates practice_questions; the returned object is the generated subclass, typed as this
    // base.
    return ViewDataBinding.<PracticeQuestionsBase>inflateInternal(inflater, R.layout.practice_questions, root, attachToRoot, component);
  }

  @NonNull
  public static PracticeQuestionsBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeQuestionsBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller chooses where the returned root goes.
    return ViewDataBinding.<PracticeQuestionsBase>inflateInternal(inflater, R.layout.practice_questions, null, false, component);
  }

  public static PracticeQuestionsBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeQuestionsBase bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from practice_questions.
    return (PracticeQuestionsBase) bind(component, view, R.layout.practice_questions);
  }
}
