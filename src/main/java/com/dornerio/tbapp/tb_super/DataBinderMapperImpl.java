/*
 * Turns a layout resource id plus its inflated root view into the matching binding object for this
 * package's layouts, and turns a root view's tag back into a layout id. A static table first maps
 * each R.layout id to a local code from 1 to 75. getDataBinder switches on that code, checks the
 * view's tag against the one string expected for that layout, and constructs the binding class.
 * LayoutTagMap holds the reverse lookup from tag string to layout id used by getLayoutId, and
 * InnerBrLookup answers the single binding-variable name this mapper knows. collectDependencies
 * lists mappers from other packages alongside this one.
 */
package com.dornerio.tbapp.tb_super;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.FrameLayoutBindingImpl;
import app.databinding2.ToolbarFragmentBindingImpl;
import app.databinding2.CalveToBindingImpl;
import app.databinding2.FragmentContainerBinding2;
import app.databinding2.CurriculumFragmentBinding;
import app.databinding2.JalvoZaAnalyticsBinding;
import app.databinding2.SelvoLiaDetailBinding;
import app.databinding2.DialogDoubtResolutionBinding;
import app.databinding2.DialogFeedbackFormBinding;
import app.databinding2.TestSeriesCardBinding;
import app.databinding2.ClassesScreenBinding;
import app.databinding2.BottomSheetBindingImpl;
import app.databinding2.FragmentRequestCallbackSuccessBinding;
import app.databinding2.ToolbarRecyclerBindingImpl;
import app.databinding2.PromptCardBindingImpl;
import app.databinding2.ShimmerStateBindingImpl;
import app.databinding2.GalraVelBindingImpl;
import app.databinding2.CourseListBindingImpl;
import app.databinding2.PurchasedDashboardBindingImpl;
import app.databinding2.PurchasedPracticeBinding;
import app.databinding2.ShimmerPracticeBinding;
import app.databinding2.IncludeItemNextActivitySuperBinding;
import app.databinding2.ExpiryBannerBinding;
import app.databinding2.CourseCardItemBinding;
import app.databinding2.FooterBindingImpl;
import app.databinding2.TitleCardBindingImpl2;
import app.databinding2.ShimmerSeriesBindingImpl;
import app.databinding2.MaterialCardBindingImpl;
import app.databinding2.CardBindingImpl;
import app.databinding2.TitleCardBindingImpl;
import app.databinding2.TitleSubtitleBindingImpl;
import app.databinding2.GroupsCardBindingImpl;
import app.databinding2.EntityLiveBinding;
import app.databinding2.NestedHorizontalBinding;
import app.databinding2.ItemRoundedTabBinding;
import app.databinding2.TargetGoalCardBinding;
import app.databinding2.RecyclerItemBinding;
import app.databinding2.AlertBindingImpl;
import app.databinding2.CoursesHostBindingImpl;
import app.databinding2.ComposeViewBindingImpl;
import app.databinding2.RecyclerLayoutBindingImpl;
import app.databinding2.NotesCardBindingImpl;
import app.databinding2.ComposeBindingImpl;
import app.databinding2.TeacherNotesBindingImpl;
import app.databinding2.BannerComposeBindingImpl;
import app.databinding2.QuestionsBinding;
import app.databinding2.LayoutSuperFeedbackFormQuestionItemBinding;
import app.databinding2.LayoutSuperFeedbackOptionItemBinding;
import app.databinding2.ComposeContainerBinding;
import app.databinding2.GoalDetailsBinding;
import app.databinding2.ComposeBindingImpl2;
import app.databinding2.ViewAllBindingImpl;
import app.databinding2.DividerCardBindingImpl;
import app.databinding2.ComposeHostBindingImpl;
import app.databinding2.StudyListBindingImpl;
import app.databinding2.SeriesImageBindingImpl;
import app.databinding2.JoinCoachingBindingImpl;
import app.databinding2.JoinCoachingBinding2;
import app.databinding2.SaleBannerBinding;
import app.databinding2.LayoutSyriLinStudyBinding;
import app.databinding2.LayoutSyriLinSuccessStoriesBinding;
import app.databinding2.ComposeHostBinding2;
import app.databinding2.TabbedPagerBindingImpl;
import app.databinding2.MainContentBindingImpl;
import app.databinding2.ItemsBindingImpl;
import app.databinding2.ComposeViewOnlyBindingImpl;
import app.databinding2.BannerHostBindingImpl;
import app.databinding2.LoadingStateBindingImpl;
import app.databinding2.ComposeOnlyBindingImpl;
import app.databinding2.PlainBindingImpl;
import app.databinding2.ShimmerCalmeTecBinding;
import app.databinding2.ConstraintLinearBinding;
import app.databinding2.SyriLinHeadingBinding;
import app.databinding2.TestSeriesTabFragmentBinding;
import app.databinding2.GotItBinding;

/**
 * Each supported layout appears in three places that must agree. layoutIdCodes gives it a code.
 * The switch in getDataBinder has a case with that code naming the binding class and the expected
 * tag. LayoutTagMap maps that same tag back to the layout id. Adding or removing a layout means
 * changing all three. A layout missing from layoutIdCodes makes getDataBinder return null, and a
 * tag missing from LayoutTagMap makes getLayoutId answer 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id, valued by the local case number. The capacity of 75 equals the number of
   * entries put below. Codes start at 1 because SparseIntArray.get returns 0 for an absent key,
   * and getDataBinder treats 0 as a layout it does not handle.
   */
  private static final SparseIntArray layoutIdCodes=new SparseIntArray(75);
  static {
    // Codes run from 1 to 75 in the same order as the switch cases and the LayoutTagMap entries;
    // for example activity_help is code 2, and case 2 builds ToolbarFragmentBindingImpl. If one
    // code were reused for two layouts, both would reach the same case, and its tag check would
    // then reject the view of the other layout.
    layoutIdCodes.put(R.layout.activity_goal_selection,1);
    layoutIdCodes.put(R.layout.activity_help,2);
    layoutIdCodes.put(R.layout.activity_printed_study_material,3);
    layoutIdCodes.put(R.layout.activity_search_goal,4);
    layoutIdCodes.put(R.layout.activity_super_course_curriculum,5);
    layoutIdCodes.put(R.layout.activity_super_goal_analytics_and_leaderboard,6);
    layoutIdCodes.put(R.layout.activity_super_purchased_course_detail,7);
    layoutIdCodes.put(R.layout.dialog_doubt_resolution,8);
    layoutIdCodes.put(R.layout.dialog_feedback_form,9);
    layoutIdCodes.put(R.layout.dialog_test_series_content,10);
    layoutIdCodes.put(R.layout.fragment_all_post_live_seriese,11);
    layoutIdCodes.put(R.layout.fragment_generic_compose_bottom_sheet,12);
    layoutIdCodes.put(R.layout.fragment_request_callback_success,13);
    layoutIdCodes.put(R.layout.fragment_search_goal,14);
    layoutIdCodes.put(R.layout.fragment_super_course_filter_bottom_sheet,15);
    layoutIdCodes.put(R.layout.fragment_super_help,16);
    layoutIdCodes.put(R.layout.fragment_super_purchased,17);
    layoutIdCodes.put(R.layout.fragment_super_purchased_course,18);
    layoutIdCodes.put(R.layout.fragment_super_purchased_dashboard,19);
    layoutIdCodes.put(R.layout.fragment_super_purchased_practice,20);
    layoutIdCodes.put(R.layout.fragment_super_purchased_study_notes,21);
    layoutIdCodes.put(R.layout.include_item_next_activity_super,22);
    layoutIdCodes.put(R.layout.item_about_to_expire,23);
    layoutIdCodes.put(R.layout.item_all_courses,24);
    layoutIdCodes.put(R.layout.item_cant_find_your_goal,25);
    layoutIdCodes.put(R.layout.item_category,26);
    layoutIdCodes.put(R.layout.item_category_horizontal,27);
    layoutIdCodes.put(R.layout.item_empty_enrolled_course,28);
    layoutIdCodes.put(R.layout.item_empty_state_for_filter,29);
    layoutIdCodes.put(R.layout.item_filter_layout,30);
    layoutIdCodes.put(R.layout.item_goal_search_error,31);
    layoutIdCodes.put(R.layout.item_mains_answer_view_on_super_dashboard,32);
    layoutIdCodes.put(R.layout.item_quick_nav_component,33);
    layoutIdCodes.put(R.layout.item_quick_nav_horizontal,34);
    layoutIdCodes.put(R.layout.item_rounded_tab,35);
    layoutIdCodes.put(R.layout.item_similar_goal,36);
    layoutIdCodes.put(R.layout.item_similar_goals_parent,37);
    layoutIdCodes.put(R.layout.item_subscription_expired,38);
    layoutIdCodes.put(R.layout.item_super_all_courses_landing,39);
    layoutIdCodes.put(R.layout.item_super_similar_goals_parent_compose,40);
    layoutIdCodes.put(R.layout.item_vpadapter_holder,41);
    layoutIdCodes.put(R.layout.layout_bottom_sticky,42);
    layoutIdCodes.put(R.layout.layout_generic_ui_component,43);
    layoutIdCodes.put(R.layout.layout_live_class_bottom_sticky,44);
    layoutIdCodes.put(R.layout.layout_mini_goal_top_component,45);
    layoutIdCodes.put(R.layout.layout_super_feedback_form,46);
    layoutIdCodes.put(R.layout.layout_super_feedback_form_question_item,47);
    layoutIdCodes.put(R.layout.layout_super_feedback_option_item,48);
    layoutIdCodes.put(R.layout.layout_super_landing_about_goal,49);
    layoutIdCodes.put(R.layout.layout_super_landing_about_the_goal,50);
    layoutIdCodes.put(R.layout.layout_super_landing_coupon_compose,51);
    layoutIdCodes.put(R.layout.layout_super_landing_courses,52);
    layoutIdCodes.put(R.layout.layout_super_landing_doubt_resolution_bottomsheet,53);
    layoutIdCodes.put(R.layout.layout_super_landing_faq_heading,54);
    layoutIdCodes.put(R.layout.layout_super_landing_masterclass,55);
    layoutIdCodes.put(R.layout.layout_super_landing_masterclass_card,56);
    layoutIdCodes.put(R.layout.layout_super_landing_masterclass_dialog,57);
    layoutIdCodes.put(R.layout.layout_super_landing_overview_purchase_button,58);
    layoutIdCodes.put(R.layout.layout_super_landing_sale_banner,59);
    layoutIdCodes.put(R.layout.layout_super_landing_study,60);
    layoutIdCodes.put(R.layout.layout_super_landing_success_stories,61);
    layoutIdCodes.put(R.layout.layout_super_landing_test_series,62);
    layoutIdCodes.put(R.layout.layout_super_landing_v2,63);
    layoutIdCodes.put(R.layout.layout_super_landing_v2_trial,64);
    layoutIdCodes.put(R.layout.layout_super_landing_version_3,65);
    layoutIdCodes.put(R.layout.layout_super_pending_payment_compose,66);
    layoutIdCodes.put(R.layout.layout_super_sale_banners_list,67);
    layoutIdCodes.put(R.layout.loading_items_super,68);
    layoutIdCodes.put(R.layout.renewal_subscription_item,69);
    layoutIdCodes.put(R.layout.shimmer_super_purchased_dashboard,70);
    layoutIdCodes.put(R.layout.shimmer_super_purchased_practice,71);
    layoutIdCodes.put(R.layout.super_course_shimmer,72);
    layoutIdCodes.put(R.layout.super_landing_heading,73);
    layoutIdCodes.put(R.layout.test_series_tab_fragment,74);
    // This is the last entry, and its code 75 is the highest. It matches both the array capacity
    // and the final switch case.
    layoutIdCodes.put(R.layout.tooltip_for_super_goal_change,75);
  }

  /**
   * Returns a new list on every call, holding one newly constructed instance of each of 16
   * mappers: the library's base adapters mapper followed by mappers from other packages of this
   * program. Nothing is cached, so repeated calls produce separate instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 16 matches the number of add calls below, so the list never needs to
    // grow while it is filled.
    ArrayList<DataBinderMapper> result=new ArrayList<DataBinderMapper>(16);
    // The data binding library's own base adapters mapper is added first; every following entry is
    // a mapper class from another package of this program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.address.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.announcement_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_select_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_study_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.mivivo_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.doubt.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.reqcallback_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.scholarship_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    result.add(new com.dornerio.video_module.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The layoutId is first translated into a local code.
   * A code of 0 means the layout is not listed here, and null is returned. Otherwise the view must
   * carry a non-null tag equal to the one string expected for that layout, or an exception is
   * thrown. Example: R.layout.item_rounded_tab gives code 35. A tag of "layout/item_rounded_tab_0"
   * then returns a new ItemRoundedTabBinding, and any other tag throws IllegalArgumentException
   * naming item_rounded_tab and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown key. A layout id belonging to another package, or
    // any arbitrary int, therefore produces 0 here rather than an exception.
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    // Only positive codes are handled. A code of 0 skips straight to the null return at the end of
    // the method, so the view and its tag are never inspected.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this table's, so views of
      // unlisted layouts are never required to carry a tag by this method.
      final Object tag = view.getTag();
      // A missing tag on a listed layout is a plain RuntimeException. This is distinct from the
      // IllegalArgumentException thrown when a tag is present but does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the constant string. A tag object that is not a String, such as
      // an Integer, simply fails that comparison and leads to the throw. Every case either returns
      // a new binding or throws, so no case falls through to the next one.
      switch(localizedLayoutId) {
        // Case numbers must match the codes in layoutIdCodes; case 1 serves
        // activity_goal_selection and builds FrameLayoutBindingImpl from the given view.
        case 1: {
          // Every expected tag has the form "layout/" + layout name + "_0". The same strings are
          // the keys of LayoutTagMap, so a change to one must be copied to the other.
          if ("layout/activity_goal_selection_0".equals(tag)) {
            // The binding constructor receives the caller's bindingComponent unchanged; this
            // mapper neither checks nor keeps it.
            return new FrameLayoutBindingImpl(bindingComponent, view);
          }
          // The message embeds the layout name and the received tag through string concatenation,
          // which calls toString on the tag object.
          throw new IllegalArgumentException("The tag for activity_goal_selection is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ToolbarFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_printed_study_material_0".equals(tag)) {
            return new CalveToBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_printed_study_material is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_search_goal_0".equals(tag)) {
            return new FragmentContainerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_goal is invalid. Received: " + tag);
        }
        // Binding class names need not echo the layout name: activity_super_course_curriculum is
        // bound by CurriculumFragmentBinding. Look up the case rather than inferring the class
        // from the layout.
        case 5: {
          if ("layout/activity_super_course_curriculum_0".equals(tag)) {
            return new CurriculumFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_super_course_curriculum is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_super_goal_analytics_and_leaderboard_0".equals(tag)) {
            return new JalvoZaAnalyticsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_super_goal_analytics_and_leaderboard is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_super_purchased_course_detail_0".equals(tag)) {
            return new SelvoLiaDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_super_purchased_course_detail is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/dialog_doubt_resolution_0".equals(tag)) {
            return new DialogDoubtResolutionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_doubt_resolution is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/dialog_feedback_form_0".equals(tag)) {
            return new DialogFeedbackFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback_form is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/dialog_test_series_content_0".equals(tag)) {
            return new TestSeriesCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_test_series_content is invalid. Received: " + tag);
        }
        // The tag must match the layout name character for character, including its exact
        // spelling. String.equals is case-sensitive and does no trimming.
        case 11: {
          if ("layout/fragment_all_post_live_seriese_0".equals(tag)) {
            return new ClassesScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_post_live_seriese is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/fragment_generic_compose_bottom_sheet_0".equals(tag)) {
            return new BottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generic_compose_bottom_sheet is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/fragment_request_callback_success_0".equals(tag)) {
            return new FragmentRequestCallbackSuccessBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_callback_success is invalid. Received: " + tag);
        }
        // The two search-goal layouts use different binding classes: code 4 builds
        // FragmentContainerBinding2 for activity_search_goal, and code 14 builds
        // ToolbarRecyclerBindingImpl for fragment_search_goal.
        case 14: {
          if ("layout/fragment_search_goal_0".equals(tag)) {
            return new ToolbarRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_goal is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/fragment_super_course_filter_bottom_sheet_0".equals(tag)) {
            return new PromptCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_course_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/fragment_super_help_0".equals(tag)) {
            return new ShimmerStateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_help is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/fragment_super_purchased_0".equals(tag)) {
            return new GalraVelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_purchased is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/fragment_super_purchased_course_0".equals(tag)) {
            return new CourseListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_purchased_course is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/fragment_super_purchased_dashboard_0".equals(tag)) {
            return new PurchasedDashboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_purchased_dashboard is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/fragment_super_purchased_practice_0".equals(tag)) {
            return new PurchasedPracticeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_purchased_practice is invalid. Received: " + tag);
        }
        // fragment_super_purchased_study_notes is bound by ShimmerPracticeBinding, while case 20
        // uses PurchasedPracticeBinding and case 71 uses ShimmerCalmeTecBinding. The pairing of
        // layout to class comes from this switch alone.
        case 21: {
          if ("layout/fragment_super_purchased_study_notes_0".equals(tag)) {
            return new ShimmerPracticeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_purchased_study_notes is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/include_item_next_activity_super_0".equals(tag)) {
            return new IncludeItemNextActivitySuperBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_item_next_activity_super is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/item_about_to_expire_0".equals(tag)) {
            return new ExpiryBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_about_to_expire is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/item_all_courses_0".equals(tag)) {
            return new CourseCardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_all_courses is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/item_cant_find_your_goal_0".equals(tag)) {
            return new FooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_cant_find_your_goal is invalid. Received: " + tag);
        }
        // TitleCardBindingImpl2 here and TitleCardBindingImpl in case 30 are different classes for
        // different layouts. Swapping them would hand a root view to a binding class built for
        // another layout.
        case 26: {
          if ("layout/item_category_0".equals(tag)) {
            return new TitleCardBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/item_category_horizontal_0".equals(tag)) {
            return new ShimmerSeriesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category_horizontal is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/item_empty_enrolled_course_0".equals(tag)) {
            return new MaterialCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_enrolled_course is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/item_empty_state_for_filter_0".equals(tag)) {
            return new CardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_state_for_filter is invalid. Received: " + tag);
        }
        // Uses TitleCardBindingImpl without the suffix, unlike case 26 for item_category.
        case 30: {
          if ("layout/item_filter_layout_0".equals(tag)) {
            return new TitleCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_layout is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/item_goal_search_error_0".equals(tag)) {
            return new TitleSubtitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_goal_search_error is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/item_mains_answer_view_on_super_dashboard_0".equals(tag)) {
            return new GroupsCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mains_answer_view_on_super_dashboard is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/item_quick_nav_component_0".equals(tag)) {
            return new EntityLiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_nav_component is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/item_quick_nav_horizontal_0".equals(tag)) {
            return new NestedHorizontalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_nav_horizontal is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/item_rounded_tab_0".equals(tag)) {
            return new ItemRoundedTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rounded_tab is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/item_similar_goal_0".equals(tag)) {
            return new TargetGoalCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_similar_goal is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/item_similar_goals_parent_0".equals(tag)) {
            return new RecyclerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_similar_goals_parent is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/item_subscription_expired_0".equals(tag)) {
            return new AlertBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_subscription_expired is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/item_super_all_courses_landing_0".equals(tag)) {
            return new CoursesHostBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_super_all_courses_landing is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/item_super_similar_goals_parent_compose_0".equals(tag)) {
            return new ComposeViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_super_similar_goals_parent_compose is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/item_vpadapter_holder_0".equals(tag)) {
            return new RecyclerLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vpadapter_holder is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/layout_bottom_sticky_0".equals(tag)) {
            return new NotesCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sticky is invalid. Received: " + tag);
        }
        // ComposeBindingImpl here and ComposeBindingImpl2 in case 51 are separate classes, each
        // tied to its own layout and tag.
        case 43: {
          if ("layout/layout_generic_ui_component_0".equals(tag)) {
            return new ComposeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_generic_ui_component is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/layout_live_class_bottom_sticky_0".equals(tag)) {
            return new TeacherNotesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_class_bottom_sticky is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/layout_mini_goal_top_component_0".equals(tag)) {
            return new BannerComposeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_mini_goal_top_component is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/layout_super_feedback_form_0".equals(tag)) {
            return new QuestionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_feedback_form is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/layout_super_feedback_form_question_item_0".equals(tag)) {
            return new LayoutSuperFeedbackFormQuestionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_feedback_form_question_item is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/layout_super_feedback_option_item_0".equals(tag)) {
            return new LayoutSuperFeedbackOptionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_feedback_option_item is invalid. Received: " + tag);
        }
        // Cases 49 and 50 cover two layouts whose names differ only by "the". Their tag strings
        // differ the same way, so each view reaches only its own binding class:
        // ComposeContainerBinding or GoalDetailsBinding.
        case 49: {
          if ("layout/layout_super_landing_about_goal_0".equals(tag)) {
            return new ComposeContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_about_goal is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/layout_super_landing_about_the_goal_0".equals(tag)) {
            return new GoalDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_about_the_goal is invalid. Received: " + tag);
        }
        case 51: {
          if ("layout/layout_super_landing_coupon_compose_0".equals(tag)) {
            return new ComposeBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_coupon_compose is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/layout_super_landing_courses_0".equals(tag)) {
            return new ViewAllBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_courses is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/layout_super_landing_doubt_resolution_bottomsheet_0".equals(tag)) {
            return new DividerCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_doubt_resolution_bottomsheet is invalid. Received: " + tag);
        }
        // ComposeHostBindingImpl here is not the same class as ComposeHostBinding2 in case 62,
        // which serves layout_super_landing_test_series.
        case 54: {
          if ("layout/layout_super_landing_faq_heading_0".equals(tag)) {
            return new ComposeHostBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_faq_heading is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/layout_super_landing_masterclass_0".equals(tag)) {
            return new StudyListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_masterclass is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/layout_super_landing_masterclass_card_0".equals(tag)) {
            return new SeriesImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_masterclass_card is invalid. Received: " + tag);
        }
        // JoinCoachingBindingImpl serves the masterclass dialog layout, while JoinCoachingBinding2
        // in case 58 serves the overview purchase button layout. Keep the two distinct when
        // editing either case.
        case 57: {
          if ("layout/layout_super_landing_masterclass_dialog_0".equals(tag)) {
            return new JoinCoachingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_masterclass_dialog is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/layout_super_landing_overview_purchase_button_0".equals(tag)) {
            return new JoinCoachingBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_overview_purchase_button is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/layout_super_landing_sale_banner_0".equals(tag)) {
            return new SaleBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_sale_banner is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/layout_super_landing_study_0".equals(tag)) {
            return new LayoutSyriLinStudyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_study is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/layout_super_landing_success_stories_0".equals(tag)) {
            return new LayoutSyriLinSuccessStoriesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_success_stories is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/layout_super_landing_test_series_0".equals(tag)) {
            return new ComposeHostBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_test_series is invalid. Received: " + tag);
        }
        // Tags are compared by exact equality, so "layout/layout_super_landing_v2_0" never matches
        // the v2_trial layout of case 64. Each of the two builds only its own class:
        // TabbedPagerBindingImpl or MainContentBindingImpl.
        case 63: {
          if ("layout/layout_super_landing_v2_0".equals(tag)) {
            return new TabbedPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_v2 is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/layout_super_landing_v2_trial_0".equals(tag)) {
            return new MainContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_v2_trial is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/layout_super_landing_version_3_0".equals(tag)) {
            return new ItemsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_version_3 is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/layout_super_pending_payment_compose_0".equals(tag)) {
            return new ComposeViewOnlyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_pending_payment_compose is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/layout_super_sale_banners_list_0".equals(tag)) {
            return new BannerHostBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_sale_banners_list is invalid. Received: " + tag);
        }
        // A matching tag yields a new binding object on every call. Nothing is cached, so two
        // calls with the same view create two separate bindings.
        case 68: {
          if ("layout/loading_items_super_0".equals(tag)) {
            return new LoadingStateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for loading_items_super is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout/renewal_subscription_item_0".equals(tag)) {
            return new ComposeOnlyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for renewal_subscription_item is invalid. Received: " + tag);
        }
        // shimmer_super_purchased_dashboard is bound by PlainBindingImpl, a different class from
        // the PurchasedDashboardBindingImpl used by fragment_super_purchased_dashboard in case 19.
        case 70: {
          if ("layout/shimmer_super_purchased_dashboard_0".equals(tag)) {
            return new PlainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_super_purchased_dashboard is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout/shimmer_super_purchased_practice_0".equals(tag)) {
            return new ShimmerCalmeTecBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_super_purchased_practice is invalid. Received: " + tag);
        }
        case 72: {
          if ("layout/super_course_shimmer_0".equals(tag)) {
            return new ConstraintLinearBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for super_course_shimmer is invalid. Received: " + tag);
        }
        case 73: {
          if ("layout/super_landing_heading_0".equals(tag)) {
            return new SyriLinHeadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for super_landing_heading is invalid. Received: " + tag);
        }
        case 74: {
          if ("layout/test_series_tab_fragment_0".equals(tag)) {
            return new TestSeriesTabFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for test_series_tab_fragment is invalid. Received: " + tag);
        }
        // This is the last case. Codes above 75 cannot reach the switch because layoutIdCodes
        // holds no larger value.
        case 75: {
          if ("layout/tooltip_for_super_goal_change_0".equals(tag)) {
            return new GotItBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tooltip_for_super_goal_change is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIdCodes. A listed code always returns or throws
    // inside the switch, since each of the 75 codes has its own case.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views. It returns null for a null or empty
   * array. Otherwise it does the same code lookup and, for a listed layout, still demands a
   * non-null tag on the first view. It then returns null in every case, because no layout in this
   * table is given a multi-view binding here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked before anything else, so that views[0] below cannot throw
    // ArrayIndexOutOfBoundsException. An empty array returns null even for a listed layout.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 for any layout id that this mapper does not list.
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining array elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the layout lookup: maps a root-view tag string to its R.layout id, with 0 meaning
   * unknown. Example: "layout/item_similar_goal_0" returns R.layout.item_similar_goal. A tag such
   * as "layout/item_similar_goal_1", or one from another package's layout, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null maps to 0, the same answer given for any unknown tag, and it returns before
    // LayoutTagMap is ever touched.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagMap.tagToLayoutId runs that nested class's static initializer.
    // The 75-entry map is therefore built on the first non-null lookup, not when this mapper class
    // is loaded.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // The null check must come before unboxing. An absent key gives a null Integer, which would
    // throw NullPointerException if converted to int directly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class for the tag-to-layout map. Keeping it separate delays building the map until
   * getLayoutId first needs it.
   */
  private static class LayoutTagMap{
    /**
     * HashMap rounds the requested capacity of 75 up to a table of 128 slots. At the default load
     * factor that table resizes only past 96 entries, so the 75 entries below fit without a
     * resize.
     */
    static final HashMap<String, Integer> tagToLayoutId=new HashMap<String, Integer>(75);
    static {
      // Keys are exactly the tag strings compared in getDataBinder's switch, and each maps back to
      // the layout whose code that case handles. A key added here without a matching layoutIdCodes
      // entry would still resolve in getLayoutId, but getDataBinder would return null for its
      // layout.
      tagToLayoutId.put("layout/activity_goal_selection_0",R.layout.activity_goal_selection);
      tagToLayoutId.put("layout/activity_help_0",R.layout.activity_help);
      tagToLayoutId.put("layout/activity_printed_study_material_0",R.layout.activity_printed_study_material);
      tagToLayoutId.put("layout/activity_search_goal_0",R.layout.activity_search_goal);
      tagToLayoutId.put("layout/activity_super_course_curriculum_0",R.layout.activity_super_course_curriculum);
      tagToLayoutId.put("layout/activity_super_goal_analytics_and_leaderboard_0",R.layout.activity_super_goal_analytics_and_leaderboard);
      tagToLayoutId.put("layout/activity_super_purchased_course_detail_0",R.layout.activity_super_purchased_course_detail);
      tagToLayoutId.put("layout/dialog_doubt_resolution_0",R.layout.dialog_doubt_resolution);
      tagToLayoutId.put("layout/dialog_feedback_form_0",R.layout.dialog_feedback_form);
      tagToLayoutId.put("layout/dialog_test_series_content_0",R.layout.dialog_test_series_content);
      tagToLayoutId.put("layout/fragment_all_post_live_seriese_0",R.layout.fragment_all_post_live_seriese);
      tagToLayoutId.put("layout/fragment_generic_compose_bottom_sheet_0",R.layout.fragment_generic_compose_bottom_sheet);
      tagToLayoutId.put("layout/fragment_request_callback_success_0",R.layout.fragment_request_callback_success);
      tagToLayoutId.put("layout/fragment_search_goal_0",R.layout.fragment_search_goal);
      tagToLayoutId.put("layout/fragment_super_course_filter_bottom_sheet_0",R.layout.fragment_super_course_filter_bottom_sheet);
      tagToLayoutId.put("layout/fragment_super_help_0",R.layout.fragment_super_help);
      tagToLayoutId.put("layout/fragment_super_purchased_0",R.layout.fragment_super_purchased);
      tagToLayoutId.put("layout/fragment_super_purchased_course_0",R.layout.fragment_super_purchased_course);
      tagToLayoutId.put("layout/fragment_super_purchased_dashboard_0",R.layout.fragment_super_purchased_dashboard);
      tagToLayoutId.put("layout/fragment_super_purchased_practice_0",R.layout.fragment_super_purchased_practice);
      tagToLayoutId.put("layout/fragment_super_purchased_study_notes_0",R.layout.fragment_super_purchased_study_notes);
      tagToLayoutId.put("layout/include_item_next_activity_super_0",R.layout.include_item_next_activity_super);
      tagToLayoutId.put("layout/item_about_to_expire_0",R.layout.item_about_to_expire);
      tagToLayoutId.put("layout/item_all_courses_0",R.layout.item_all_courses);
      tagToLayoutId.put("layout/item_cant_find_your_goal_0",R.layout.item_cant_find_your_goal);
      tagToLayoutId.put("layout/item_category_0",R.layout.item_category);
      tagToLayoutId.put("layout/item_category_horizontal_0",R.layout.item_category_horizontal);
      tagToLayoutId.put("layout/item_empty_enrolled_course_0",R.layout.item_empty_enrolled_course);
      tagToLayoutId.put("layout/item_empty_state_for_filter_0",R.layout.item_empty_state_for_filter);
      tagToLayoutId.put("layout/item_filter_layout_0",R.layout.item_filter_layout);
      tagToLayoutId.put("layout/item_goal_search_error_0",R.layout.item_goal_search_error);
      tagToLayoutId.put("layout/item_mains_answer_view_on_super_dashboard_0",R.layout.item_mains_answer_view_on_super_dashboard);
      tagToLayoutId.put("layout/item_quick_nav_component_0",R.layout.item_quick_nav_component);
      tagToLayoutId.put("layout/item_quick_nav_horizontal_0",R.layout.item_quick_nav_horizontal);
      tagToLayoutId.put("layout/item_rounded_tab_0",R.layout.item_rounded_tab);
      tagToLayoutId.put("layout/item_similar_goal_0",R.layout.item_similar_goal);
      tagToLayoutId.put("layout/item_similar_goals_parent_0",R.layout.item_similar_goals_parent);
      tagToLayoutId.put("layout/item_subscription_expired_0",R.layout.item_subscription_expired);
      tagToLayoutId.put("layout/item_super_all_courses_landing_0",R.layout.item_super_all_courses_landing);
      tagToLayoutId.put("layout/item_super_similar_goals_parent_compose_0",R.layout.item_super_similar_goals_parent_compose);
      tagToLayoutId.put("layout/item_vpadapter_holder_0",R.layout.item_vpadapter_holder);
      tagToLayoutId.put("layout/layout_bottom_sticky_0",R.layout.layout_bottom_sticky);
      tagToLayoutId.put("layout/layout_generic_ui_component_0",R.layout.layout_generic_ui_component);
      tagToLayoutId.put("layout/layout_live_class_bottom_sticky_0",R.layout.layout_live_class_bottom_sticky);
      tagToLayoutId.put("layout/layout_mini_goal_top_component_0",R.layout.layout_mini_goal_top_component);
      tagToLayoutId.put("layout/layout_super_feedback_form_0",R.layout.layout_super_feedback_form);
      tagToLayoutId.put("layout/layout_super_feedback_form_question_item_0",R.layout.layout_super_feedback_form_question_item);
      tagToLayoutId.put("layout/layout_super_feedback_option_item_0",R.layout.layout_super_feedback_option_item);
      tagToLayoutId.put("layout/layout_super_landing_about_goal_0",R.layout.layout_super_landing_about_goal);
      tagToLayoutId.put("layout/layout_super_landing_about_the_goal_0",R.layout.layout_super_landing_about_the_goal);
      tagToLayoutId.put("layout/layout_super_landing_coupon_compose_0",R.layout.layout_super_landing_coupon_compose);
      tagToLayoutId.put("layout/layout_super_landing_courses_0",R.layout.layout_super_landing_courses);
      tagToLayoutId.put("layout/layout_super_landing_doubt_resolution_bottomsheet_0",R.layout.layout_super_landing_doubt_resolution_bottomsheet);
      tagToLayoutId.put("layout/layout_super_landing_faq_heading_0",R.layout.layout_super_landing_faq_heading);
      tagToLayoutId.put("layout/layout_super_landing_masterclass_0",R.layout.layout_super_landing_masterclass);
      tagToLayoutId.put("layout/layout_super_landing_masterclass_card_0",R.layout.layout_super_landing_masterclass_card);
      tagToLayoutId.put("layout/layout_super_landing_masterclass_dialog_0",R.layout.layout_super_landing_masterclass_dialog);
      tagToLayoutId.put("layout/layout_super_landing_overview_purchase_button_0",R.layout.layout_super_landing_overview_purchase_button);
      tagToLayoutId.put("layout/layout_super_landing_sale_banner_0",R.layout.layout_super_landing_sale_banner);
      tagToLayoutId.put("layout/layout_super_landing_study_0",R.layout.layout_super_landing_study);
      tagToLayoutId.put("layout/layout_super_landing_success_stories_0",R.layout.layout_super_landing_success_stories);
      tagToLayoutId.put("layout/layout_super_landing_test_series_0",R.layout.layout_super_landing_test_series);
      tagToLayoutId.put("layout/layout_super_landing_v2_0",R.layout.layout_super_landing_v2);
      tagToLayoutId.put("layout/layout_super_landing_v2_trial_0",R.layout.layout_super_landing_v2_trial);
      tagToLayoutId.put("layout/layout_super_landing_version_3_0",R.layout.layout_super_landing_version_3);
      tagToLayoutId.put("layout/layout_super_pending_payment_compose_0",R.layout.layout_super_pending_payment_compose);
      tagToLayoutId.put("layout/layout_super_sale_banners_list_0",R.layout.layout_super_sale_banners_list);
      tagToLayoutId.put("layout/loading_items_super_0",R.layout.loading_items_super);
      tagToLayoutId.put("layout/renewal_subscription_item_0",R.layout.renewal_subscription_item);
      tagToLayoutId.put("layout/shimmer_super_purchased_dashboard_0",R.layout.shimmer_super_purchased_dashboard);
      tagToLayoutId.put("layout/shimmer_super_purchased_practice_0",R.layout.shimmer_super_purchased_practice);
      tagToLayoutId.put("layout/super_course_shimmer_0",R.layout.super_course_shimmer);
      tagToLayoutId.put("layout/super_landing_heading_0",R.layout.super_landing_heading);
      tagToLayoutId.put("layout/test_series_tab_fragment_0",R.layout.test_series_tab_fragment);
      // This final entry matches code 75 and its case. All keys are distinct layout tags, so no
      // put in this block overwrites an earlier one.
      tagToLayoutId.put("layout/tooltip_for_super_goal_change_0",R.layout.tooltip_for_super_goal_change);
    }
  }

  /**
   * Translates a binding-variable id into its name through InnerBrLookup. SparseArray.get returns
   * null for an absent key, so localId 0 gives "_all" and any other value, such as 1, gives null
   * rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder for the id-to-name table. It is initialized on first use by convertBrIdToString, in the
   * same way LayoutTagMap is initialized by getLayoutId.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry stored in the initializer.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // Id 0 is the sole key, so this table answers "_all" for 0 and null for every other int.
      sKeys.put(0, "_all");
    }
  }
}
