/*
 * Exposes typed references to the children of the fragment_ixbe_vex_notes layout: a RecyclerView,
 * two FrameLayouts, a WebView, a ProgressBar, a TextView and three included-layout bindings. The
 * constructor only stores what a subclass passes in; FragmentIxbeVexNotesBindingImpl supplies them
 * after locating them in the inflated tree. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_ixbe_vex_notes.
 * When none is given, DataBindingUtil's default component is used.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import com.dornerio.tbapp.R;

public abstract class FragmentIxbeVexNotesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final FrameLayout courseInfoLayout;

  /**
   * This field and the next are bindings of included layouts from app.databinding6, not plain
   * views; the subclass forwards invalidation, lifecycle owner and rebinds to them.
   */
  @NonNull
  public final EmptyStateErrorBinding emptyStateErrorContainer;

  @NonNull
  public final EmptyStateNoNetworkBinding emptyStateNoNetworkContainer;

  /**
   * Also an included-layout binding, this one from this package; in the layout it sits inside
   * sectionLayout.
   */
  @NonNull
  public final NextActivityLayoutBinding nextActivityLayout;

  @NonNull
  public final WebView notesWebview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView readNotesText;

  @NonNull
  public final FrameLayout sectionLayout;

  /**
   * Parameters follow field order, not layout slot order, so the subclass reorders its mapped
   * slots to fit.
   */
  protected FragmentIxbeVexNotesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView attachmentsRecyclerView, FrameLayout courseInfoLayout, EmptyStateErrorBinding emptyStateErrorContainer, EmptyStateNoNetworkBinding emptyStateNoNetworkContainer, NextActivityLayoutBinding nextActivityLayout, WebView notesWebview, ProgressBar progressBar, TextView readNotesText, FrameLayout sectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.courseInfoLayout = courseInfoLayout;
    this.emptyStateErrorContainer = emptyStateErrorContainer;
    this.emptyStateNoNetworkContainer = emptyStateNoNetworkContainer;
    this.nextActivityLayout = nextActivityLayout;
    this.notesWebview = notesWebview;
    this.progressBar = progressBar;
    this.readNotesText = readNotesText;
    this.sectionLayout = sectionLayout;
  }

  @NonNull
  public static FragmentIxbeVexNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload and the deprecated one inflate the
    // same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIxbeVexNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIxbeVexNotesBinding>inflateInternal(inflater, R.layout.fragment_ixbe_vex_notes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIxbeVexNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIxbeVexNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the new root has no container layout params and is not attached.
    return ViewDataBinding.<FragmentIxbeVexNotesBinding>inflateInternal(inflater, R.layout.fragment_ixbe_vex_notes, null, false, component);
  }

  public static FragmentIxbeVexNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIxbeVexNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_ixbe_vex_notes layout.
    return (FragmentIxbeVexNotesBinding) bind(component, view, R.layout.fragment_ixbe_vex_notes);
  }
}
