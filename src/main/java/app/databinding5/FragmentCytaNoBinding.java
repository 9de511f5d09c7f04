/*
 * Declares the views of the course_practice_fragment layout as 21 public final fields and provides
 * the static inflate and bind entry points for that layout. The protected constructor takes every
 * field's value positionally and stores it once, so a subclass must supply the views in exactly
 * that parameter order. draroToLayout is held as a separate object of its own type rather than as
 * a view. Each inflate overload ends in ViewDataBinding.inflateInternal, and each bind overload
 * ends in ViewDataBinding.bind, always with R.layout.course_practice_fragment. The data binding
 * mapper picks the concrete class for that id.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentCytaNoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout draroToContainer;

  /**
   * Typed as DraroToLayoutBinding rather than a view, so the views it holds are reached through
   * this object.
   */
  @NonNull
  public final DraroToLayoutBinding draroToLayout;

  @NonNull
  public final FrameLayout navigationLayout;

  @NonNull
  public final FrameLayout nextActivityLayout;

  @NonNull
  public final TextView nextActivityText;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final FrameLayout nextLayout;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final FrameLayout practiceContainer;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final TextView previousText;

  /**
   * Declared with a project RecyclerView subclass type, so the matching view in the layout must be
   * of that class.
   */
  @NonNull
  public final com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView questionTabs;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * X and the five fields below are kept under their names as they stand. X is a TextView and the
   * other five are plain Views.
   */
  @NonNull
  public final android.widget.TextView X;

  @NonNull
  public final android.view.View G;

  @NonNull
  public final android.view.View J;

  @NonNull
  public final android.view.View F;

  @NonNull
  public final android.view.View E;

  @NonNull
  public final android.view.View Y;

  /**
   * There are three base arguments, followed by 21 field values in the same order as the field
   * declarations.
   */
  protected FragmentCytaNoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentLayout, FrameLayout draroToContainer, DraroToLayoutBinding draroToLayout, FrameLayout navigationLayout, FrameLayout nextActivityLayout, TextView nextActivityText, MaterialButton nextButton, FrameLayout nextLayout, TextView nextText, FrameLayout practiceContainer, MaterialButton previousButton, TextView previousText, com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView questionTabs, MaterialButton submitButton, ViewPager viewPager, android.widget.TextView X, android.view.View G, android.view.View J, android.view.View F, android.view.View E, android.view.View Y) {
    // _localFieldCount goes straight to ViewDataBinding; this class adds no tracking of its own.
    super(_bindingComponent, _root, _localFieldCount);
    // The single-letter fields are assigned before the named ones. Every field is final and
    // assigned exactly once before the constructor returns, so this order has no effect on the
    // result.
    this.X = X;
    this.G = G;
    this.J = J;
    this.F = F;
    this.E = E;
    this.Y = Y;
    this.contentLayout = contentLayout;
    this.draroToContainer = draroToContainer;
    this.draroToLayout = draroToLayout;
    this.navigationLayout = navigationLayout;
    this.nextActivityLayout = nextActivityLayout;
    this.nextActivityText = nextActivityText;
    this.nextButton = nextButton;
    this.nextLayout = nextLayout;
    this.nextText = nextText;
    this.practiceContainer = practiceContainer;
    this.previousButton = previousButton;
    this.previousText = previousText;
    this.questionTabs = questionTabs;
    this.submitButton = submitButton;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCytaNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, passing DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCytaNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is fixed, so every inflate path builds the same course_practice_fragment tree.
    return ViewDataBinding.<FragmentCytaNoBinding>inflateInternal(inflater, R.layout.course_practice_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCytaNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflation with a null parent and attachToRoot false, so the caller attaches the
    // root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCytaNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent means the root view's layout parameters come only from the layout's own root
    // element.
    return ViewDataBinding.<FragmentCytaNoBinding>inflateInternal(inflater, R.layout.course_practice_fragment, null, false, component);
  }

  public static FragmentCytaNoBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCytaNoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a course_practice_fragment layout. The returned binding is
    // narrowed to this abstract type by the cast.
    return (FragmentCytaNoBinding) bind(component, view, R.layout.course_practice_fragment);
  }
}
