/*
 * Abstract binding exposing the views of a seek-bar marker layout: titles and values, a rank
 * container and SeekBar, a card with icon, note, triangle and hint, and four more text views. A
 * subclass constructor passes every view in and this constructor stores them. One accessor returns
 * the rank container under a different name.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.base.ui.customViews.TriangleView;

public abstract class MarkerSeekBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView markerTitle;

  @NonNull
  public final TextView markerValue;

  @NonNull
  public final LinearLayout analysisRankMarksRankContainer;

  @NonNull
  public final SeekBar analysisRankMarksSeekBar;

  @NonNull
  public final TextView markerLabel;

  @NonNull
  public final MaterialCardView markerCard;

  @NonNull
  public final ImageView markerIcon;

  @NonNull
  public final TextView markerNote;

  @NonNull
  public final TriangleView markerTriangle;

  @NonNull
  public final TextView markerHint;

  /**
   * These four fields spell out android.widget.TextView in full, but they are the same type as the
   * imported TextView fields above.
   */
  @NonNull
  public final android.widget.TextView analysisRankMarksRank;

  @NonNull
  public final android.widget.TextView analysisRankMarksStudentMarks;

  @NonNull
  public final android.widget.TextView analysisRankMarksMaxMarks;

  @NonNull
  public final android.widget.TextView tooltipText;

  /**
   * Each parameter is stored by name, so the assignment order below, which puts the last four
   * first, has no effect. Callers must still supply the arguments in this parameter order, and
   * because many share the TextView type, a misordered pair compiles without error.
   */
  protected MarkerSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView markerTitle, TextView markerValue, LinearLayout analysisRankMarksRankContainer,
      SeekBar analysisRankMarksSeekBar, TextView markerLabel, MaterialCardView markerCard,
      ImageView markerIcon, TextView markerNote, TriangleView markerTriangle, TextView markerHint, android.widget.TextView analysisRankMarksRank, android.widget.TextView analysisRankMarksStudentMarks, android.widget.TextView analysisRankMarksMaxMarks, android.widget.TextView tooltipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisRankMarksRank = analysisRankMarksRank;
    this.analysisRankMarksStudentMarks = analysisRankMarksStudentMarks;
    this.analysisRankMarksMaxMarks = analysisRankMarksMaxMarks;
    this.tooltipText = tooltipText;
    this.markerTitle = markerTitle;
    this.markerValue = markerValue;
    this.analysisRankMarksRankContainer = analysisRankMarksRankContainer;
    this.analysisRankMarksSeekBar = analysisRankMarksSeekBar;
    this.markerLabel = markerLabel;
    this.markerCard = markerCard;
    this.markerIcon = markerIcon;
    this.markerNote = markerNote;
    this.markerTriangle = markerTriangle;
    this.markerHint = markerHint;
  }

  /**
   * Returns the same LinearLayout as analysisRankMarksRankContainer without any lookup, so both
   * names refer to one view.
   */
  public android.widget.LinearLayout getTestAnalysisRankKink() {
    return analysisRankMarksRankContainer;
  }
}
