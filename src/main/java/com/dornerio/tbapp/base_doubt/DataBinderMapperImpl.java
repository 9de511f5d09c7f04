/*
 * Maps this module's layout resource ids to the binding classes that wrap views inflated from
 * those layouts. A resource id is first translated through layoutIds into a module-local index
 * from 1 to 17. getDataBinder switches on that index, checks that the root view's tag equals the
 * string registered for the layout, and constructs the matching binding. getLayoutId runs the
 * other way, from tag string to resource id through TagIds, so a tag found there and passed back
 * to getDataBinder reaches the same case. collectDependencies names three further mappers, and
 * convertBrIdToString knows only id 0.
 */
package com.dornerio.tbapp.base_doubt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import doubt.binding.AnswerDoubtNowBinding;
import doubt.binding.DoubtActionPopupBinding;
import doubt.binding.DoubtActionsIncludeBinding;
import doubt.binding.DoubtAnsweredOnAnalysisTickmarkCardBinding;
import doubt.binding.DoubtImageItemBinding2;
import doubt.binding.DoubtImgPreviewItemBinding2;
import doubt.binding.DoubtDetailBindingImpl;
import doubt.binding.DoubtImagesBindingImpl;
import doubt.binding.DoubtUserBindingImpl;
import doubt.binding.SimilarDoubtBindingImpl;
import doubt.binding.DraftDoubtBindingImpl;
import doubt.binding.DoubtAnswerBindingImpl;
import doubt.binding.FeedbackBindingImpl;
import doubt.binding.FragmentDoubtModEvaluationBottomSheetBinding;
import doubt.binding.ImagePreviewFragmentBinding;
import doubt.binding.MyAnswerNumberBinding2;
import doubt.binding.ReportDoubtDialogFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Module-local indices of the layouts handled by this mapper
  private static final int LAYOUT_ANSWERDOUBTNOW = 1;
  private static final int LAYOUT_DOUBTACTIONPOPUP = 2;
  private static final int LAYOUT_DOUBTACTIONSINCLUDE = 3;
  private static final int LAYOUT_DOUBTANSWEREDONANALYSISTICKMARKCARD = 4;
  private static final int LAYOUT_DOUBTIMAGEITEM = 5;
  private static final int LAYOUT_DOUBTIMGPREVIEWITEM = 6;
  private static final int LAYOUT_DOUBTITEM = 7;
  private static final int LAYOUT_DOUBTMETADATAINCLUDE = 8;
  private static final int LAYOUT_DOUBTUSERINCLUDE = 9;
  private static final int LAYOUT_DRAFTDOUBTACTIONINCLUDE = 10;
  private static final int LAYOUT_DRAFTDOUBTINFORMATION = 11;
  private static final int LAYOUT_DRAFTDOUBTITEM = 12;
  private static final int LAYOUT_FEEDBACKIMAGESOLUTIONLAYOUT = 13;
  private static final int LAYOUT_FRAGMENTDOUBTMODEVALUATIONBOTTOMSHEET = 14;
  private static final int LAYOUT_IMAGEPREVIEWFRAGMENT = 15;
  private static final int LAYOUT_MYANSWERNUMBER = 16;
  private static final int LAYOUT_REPORTDOUBTDIALOGFRAGMENT = 17;

  /**
   * Keyed by R.layout resource id, with the local index as value. Capacity 17 equals the number of
   * entries put in the static block. SparseIntArray.get returns 0 for an absent key, and the > 0
   * checks below rely on that, which is why the local indices start at 1 rather than 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(17);

  static {
    layoutIds.put(R.layout.answer_doubt_now, LAYOUT_ANSWERDOUBTNOW);
    layoutIds.put(R.layout.doubt_action_popup, LAYOUT_DOUBTACTIONPOPUP);
    layoutIds.put(R.layout.doubt_actions_include, LAYOUT_DOUBTACTIONSINCLUDE);
    layoutIds.put(R.layout.doubt_answered_on_analysis_tickmark_card, LAYOUT_DOUBTANSWEREDONANALYSISTICKMARKCARD);
    layoutIds.put(R.layout.doubt_image_item, LAYOUT_DOUBTIMAGEITEM);
    layoutIds.put(R.layout.doubt_img_preview_item, LAYOUT_DOUBTIMGPREVIEWITEM);
    layoutIds.put(R.layout.doubt_item, LAYOUT_DOUBTITEM);
    layoutIds.put(R.layout.doubt_metadata_include, LAYOUT_DOUBTMETADATAINCLUDE);
    layoutIds.put(R.layout.doubt_user_include, LAYOUT_DOUBTUSERINCLUDE);
    layoutIds.put(R.layout.draft_doubt_action_include, LAYOUT_DRAFTDOUBTACTIONINCLUDE);
    layoutIds.put(R.layout.draft_doubt_information, LAYOUT_DRAFTDOUBTINFORMATION);
    layoutIds.put(R.layout.draft_doubt_item, LAYOUT_DRAFTDOUBTITEM);
    layoutIds.put(R.layout.feedback_image_solution_layout, LAYOUT_FEEDBACKIMAGESOLUTIONLAYOUT);
    layoutIds.put(R.layout.fragment_doubt_mod_evaluation_bottom_sheet, LAYOUT_FRAGMENTDOUBTMODEVALUATIONBOTTOMSHEET);
    layoutIds.put(R.layout.image_preview_fragment, LAYOUT_IMAGEPREVIEWFRAGMENT);
    layoutIds.put(R.layout.my_answer_number, LAYOUT_MYANSWERNUMBER);
    layoutIds.put(R.layout.report_doubt_dialog_fragment, LAYOUT_REPORTDOUBTDIALOGFRAGMENT);
  }

  /**
   * As a nested holder class, TagIds and its map are initialized by the JVM only on first access.
   * That happens in getLayoutId, so the string table is not built when only getDataBinder is used.
   */
  private static final class TagIds {
    /**
     * Capacity 17 gives a table of 32 buckets with a resize threshold of 24 at the default 0.75
     * load factor, so the 17 puts below never cause a resize.
     */
    static final HashMap<String, Integer> tagIds = new HashMap<String, Integer>(17);

    static {
      // Each tag string maps back to the resource id registered in layoutIds; for example,
      // "layout/doubt_item_0" gives R.layout.doubt_item, whose local index is 7.
      tagIds.put("layout/answer_doubt_now_0", R.layout.answer_doubt_now);
      tagIds.put("layout/doubt_action_popup_0", R.layout.doubt_action_popup);
      tagIds.put("layout/doubt_actions_include_0", R.layout.doubt_actions_include);
      tagIds.put("layout/doubt_answered_on_analysis_tickmark_card_0", R.layout.doubt_answered_on_analysis_tickmark_card);
      tagIds.put("layout/doubt_image_item_0", R.layout.doubt_image_item);
      tagIds.put("layout/doubt_img_preview_item_0", R.layout.doubt_img_preview_item);
      tagIds.put("layout/doubt_item_0", R.layout.doubt_item);
      tagIds.put("layout/doubt_metadata_include_0", R.layout.doubt_metadata_include);
      tagIds.put("layout/doubt_user_include_0", R.layout.doubt_user_include);
      tagIds.put("layout/draft_doubt_action_include_0", R.layout.draft_doubt_action_include);
      tagIds.put("layout/draft_doubt_information_0", R.layout.draft_doubt_information);
      tagIds.put("layout/draft_doubt_item_0", R.layout.draft_doubt_item);
      tagIds.put("layout/feedback_image_solution_layout_0", R.layout.feedback_image_solution_layout);
      tagIds.put("layout/fragment_doubt_mod_evaluation_bottom_sheet_0", R.layout.fragment_doubt_mod_evaluation_bottom_sheet);
      tagIds.put("layout/image_preview_fragment_0", R.layout.image_preview_fragment);
      tagIds.put("layout/my_answer_number_0", R.layout.my_answer_number);
      tagIds.put("layout/report_doubt_dialog_fragment_0", R.layout.report_doubt_dialog_fragment);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added; a new list and new mapper instances are created
    // on each call.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {

    // An id not registered here gives 0 and falls through to return null. For example,
    // R.layout.doubt_item gives 7 and reaches the LAYOUT_DOUBTITEM case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root view carries no tag throws instead of returning null, so no
      // binding is built on an untagged view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case follows one pattern: the tag must equal the exact string registered for that
        // layout in TagIds, or an IllegalArgumentException reports the received tag. A view whose
        // id matched but whose tag names another layout is therefore rejected.
        case  LAYOUT_ANSWERDOUBTNOW: {
          if ("layout/answer_doubt_now_0".equals(tag)) {
            return new AnswerDoubtNowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for answer_doubt_now is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUBTACTIONPOPUP: {
          if ("layout/doubt_action_popup_0".equals(tag)) {
            return new DoubtActionPopupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_action_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUBTACTIONSINCLUDE: {
          if ("layout/doubt_actions_include_0".equals(tag)) {
            return new DoubtActionsIncludeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_actions_include is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUBTANSWEREDONANALYSISTICKMARKCARD: {
          if ("layout/doubt_answered_on_analysis_tickmark_card_0".equals(tag)) {
            return new DoubtAnsweredOnAnalysisTickmarkCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_answered_on_analysis_tickmark_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUBTIMAGEITEM: {
          if ("layout/doubt_image_item_0".equals(tag)) {
            return new DoubtImageItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUBTIMGPREVIEWITEM: {
          if ("layout/doubt_img_preview_item_0".equals(tag)) {
            return new DoubtImgPreviewItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_img_preview_item is invalid. Received: " + tag);
        }
        // doubt_item is bound through DoubtDetailBindingImpl. Several cases below also build
        // classes named differently from their layouts, such as draft_doubt_item building
        // DoubtAnswerBindingImpl, so this switch alone fixes which class each index produces.
        case  LAYOUT_DOUBTITEM: {
          if ("layout/doubt_item_0".equals(tag)) {
            return new DoubtDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUBTMETADATAINCLUDE: {
          if ("layout/doubt_metadata_include_0".equals(tag)) {
            return new DoubtImagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_metadata_include is invalid. Received: " + tag);
        }
        case  LAYOUT_DOUBTUSERINCLUDE: {
          if ("layout/doubt_user_include_0".equals(tag)) {
            return new DoubtUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for doubt_user_include is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAFTDOUBTACTIONINCLUDE: {
          if ("layout/draft_doubt_action_include_0".equals(tag)) {
            return new SimilarDoubtBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for draft_doubt_action_include is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAFTDOUBTINFORMATION: {
          if ("layout/draft_doubt_information_0".equals(tag)) {
            return new DraftDoubtBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for draft_doubt_information is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAFTDOUBTITEM: {
          if ("layout/draft_doubt_item_0".equals(tag)) {
            return new DoubtAnswerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for draft_doubt_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKIMAGESOLUTIONLAYOUT: {
          if ("layout/feedback_image_solution_layout_0".equals(tag)) {
            return new FeedbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedback_image_solution_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOUBTMODEVALUATIONBOTTOMSHEET: {
          if ("layout/fragment_doubt_mod_evaluation_bottom_sheet_0".equals(tag)) {
            return new FragmentDoubtModEvaluationBottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doubt_mod_evaluation_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPREVIEWFRAGMENT: {
          if ("layout/image_preview_fragment_0".equals(tag)) {
            return new ImagePreviewFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for image_preview_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYANSWERNUMBER: {
          if ("layout/my_answer_number_0".equals(tag)) {
            return new MyAnswerNumberBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_answer_number is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTDOUBTDIALOGFRAGMENT: {
          if ("layout/report_doubt_dialog_fragment_0".equals(tag)) {
            return new ReportDoubtDialogFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for report_doubt_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIds, because every local index is 1 to 17
    // and each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is indexed.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only the first view's tag is checked. Even when that tag is present, this overload returns
    // null for every layout, because it builds no binding.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching TagIds, so it does not trigger that class's
    // initialization either.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIds.tagIds.get(tag);
    // A tag missing from the table, such as "layout/doubt_item_1", yields 0 rather than a null
    // unboxing error.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all"; any other id is absent from sKeys, and SparseArray.get returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Holder class, so the array is built on the first convertBrIdToString call; capacity 1 fits
     * its single entry.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
