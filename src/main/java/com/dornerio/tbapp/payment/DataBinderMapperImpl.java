/*
 * Resolves data binding objects for this module's layouts: given an inflated root view and a
 * layout resource id, it picks and constructs the matching ViewDataBinding class. Two static
 * tables drive it: layoutIndexes turns a resource id into a dense 1-based index, and
 * LayoutIdLookup turns a root-view tag string back into a resource id. getDataBinder converts the
 * id to an index, requires a tag on the view, and routes by index range to one of two switch
 * methods that check the tag string and build the binding. collectDependencies names other mappers
 * for layouts not covered here, and convertBrIdToString knows one variable name.
 */
package com.dornerio.tbapp.payment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ActiveUserPassLayoutPaymentBinding;
import app.binding.ContainerBindingImpl;
import app.binding.FragmentHostBinding;
import app.binding.IncludeCouponLayoutBinding;
import app.binding.IncludeReferYourFriendPostPaymentBinding;
import app.binding.IncludeTestPassOfferTimerLayoutBinding;
import app.binding.IncludeTestPassStartsFromCardBinding;
import app.binding.DraveToItemBinding2;
import app.binding.InstalmentLayoutBinding2;
import app.binding.ItemPostPaymentStartLearningBinding;
import app.binding.PayInPartsItemBinding;
import app.binding.PaymentRetryWithCouponBottomsheetBinding;
import app.binding.EmiHowItWorksBindingImpl;
import app.binding.ConcernBindingImpl;
import app.binding.TermsBindingImpl;
import app.binding.PaymentErrorBindingImpl;
import app.binding.PostEnrollmentBindingImpl;
import app.binding.EmiOptionsBindingImpl;
import app.binding.ProductSummaryBindingImpl;
import app.binding.OrderSummaryBinding;
import app.binding.TriangleBannerBinding;
import app.binding.EmiOptionsBinding2;
import app.binding.ImageTitleBinding;
import app.binding.TransactionDetailBinding;
import app.binding.CardFormBinding;
import app.binding.PaymentErrorBinding2;
import app.binding.ReferralListBinding;
import app.binding.FrameBindingImpl;
import app.binding.WebViewBindingImpl;
import app.binding.PaymentScreenBindingImpl;
import app.binding.ComposeViewBindingImpl;
import app.binding.RatingFeedbackBindingImpl;
import app.binding.BlurLoadingBindingImpl;
import app.binding.TbPassBottomsheetItemCardNewBinding;
import app.binding.FragmentEmiDeeplinkBinding;
import app.binding.ItemPostPaymentAnnimationBinding;
import app.binding.LayoutPayingFirstDownPaymentBinding;
import app.binding.PaymentParterSharePaymentMediumItemBinding;
import app.binding.TbPassBottomsheetItemHeaderBinding;
import app.binding.ActivityPostSuccessfulEmiPaymentBinding;
import app.binding.ActivityTransactionsListBinding;
import app.binding.FragmentNewCardBinding;
import app.binding.ItemPostPaymentPassTitleBinding;
import app.binding.MorePaymentPartnerSheetBinding;
import app.binding.PaymentPartnerMediumItemBinding;
import app.binding.TestPassStartsFromItemBinding;
import app.binding.FragmentOrderSummaryBinding;
import app.binding.ItemPostPaymentReferralPassScreenTitleBinding;
import app.binding.NewTransactionFragmentBinding;
import app.binding.PaymentPartnerShareVerticalItemBinding;
import app.binding.AlertMaximumLimitReachedTestBinding;
import app.binding.FragmentTermsAndConditionBinding;
import app.binding.ItemPostPaymentReferralSelectScreenTitleBinding;
import app.binding.NewTransactionItemBinding;
import app.binding.PaymentPartnerThumbItemBinding;
import app.binding.ContestRuleLayoutBinding;
import app.binding.VelroTiaDialogBinding;
import app.binding.ItemPostPaymentReferralTermsAndConditionsBinding;
import app.binding.NoTransactionsCardBinding;
import app.binding.PaymentPartnerThumbMoreItemBinding;
import app.binding.DilaogCouponCodeBinding;
import app.binding.ItemPostPaymentSelectCourseDetailsBinding;
import app.binding.PassPromotionKnowMoreFragmentBinding2;
import app.binding.PaymentPartnerVerticalItemBinding;
import app.binding.ItemPostPaymentSelectCourseDetailsCtaBinding;
import app.binding.PayIn4partsItemBinding;
import app.binding.PaymentPartnerVerticalMoreItemBinding;
import app.binding.DraveToBottomsheetBinding;
import app.binding.ItemPostPaymentSelectTitleBinding;
import app.binding.PayInPartsBottomsheetBinding;
import app.binding.PaymentRetryCouponBottomSheetBinding;
import app.binding.DraveToCommonItemBinding;

/**
 * Every layout handled here must appear in three places kept in step by hand: layoutIndexes,
 * LayoutIdLookup.layoutIds, and a case in one of the two createBindingGroup methods. A layout that
 * is present in layoutIndexes but has no case falls to a default branch and yields null instead of
 * a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps a layout resource id to its 1-based internal index.
    private static final SparseIntArray layoutIndexes;

    /**
     * Holder class for the tag-to-id map. Java initializes a nested class only on first use, so
     * layoutIds and its static block are built the first time getLayoutId reads it, not when the
     * outer class loads. getDataBinder never touches this map.
     */
    private static class LayoutIdLookup {
        /**
         * Keys are the exact strings a bound root view carries as its tag, each formed as layout/,
         * the layout name, then _0. Values are the R.layout ids. There are 72 entries, one per
         * layout in layoutIndexes. A key that differs by even one character makes getLayoutId
         * return 0 for that tag.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(72);

        static {
            // Entries are in alphabetical order of layout name, the same order used to number
            // layoutIndexes. That order makes it easy to line the two tables up when adding a
            // layout, but the map itself does not depend on it.
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/active_user_pass_layout_payment_0", Integer.valueOf(R.layout.active_user_pass_layout_payment));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/activity_all_payments_0", Integer.valueOf(R.layout.activity_all_payments));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/activity_emi_deeplink_0", Integer.valueOf(R.layout.activity_emi_deeplink));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/activity_order_summary_0", Integer.valueOf(R.layout.activity_order_summary));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/activity_payments_web_view_0", Integer.valueOf(R.layout.activity_payments_web_view));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/activity_post_successful_emi_payment_0", Integer.valueOf(R.layout.activity_post_successful_emi_payment));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/activity_transactions_list_0", Integer.valueOf(R.layout.activity_transactions_list));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/alert_maximum_limit_reached_test_0", Integer.valueOf(R.layout.alert_maximum_limit_reached_test));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/contest_rule_layout_0", Integer.valueOf(R.layout.contest_rule_layout));
            // The tag string here must match, character for character, the string tested in the
            // switch case for the same layout, which is case 10 for this one. The lookup and the
            // switch share no constant, so renaming a layout means editing both.
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/deeplink_payment_dialog_0", Integer.valueOf(R.layout.deeplink_payment_dialog));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/dilaog_coupon_code_0", Integer.valueOf(R.layout.dilaog_coupon_code));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/dynamic_coupon_bottomsheet_0", Integer.valueOf(R.layout.dynamic_coupon_bottomsheet));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/dynamic_coupon_common_item_0", Integer.valueOf(R.layout.dynamic_coupon_common_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/dynamic_coupon_item_0", Integer.valueOf(R.layout.dynamic_coupon_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/emi_how_it_works_0", Integer.valueOf(R.layout.emi_how_it_works));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/emi_options_bottomsheet_0", Integer.valueOf(R.layout.emi_options_bottomsheet));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/extra_payment_partner_item_0", Integer.valueOf(R.layout.extra_payment_partner_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/fragment_all_payment_0", Integer.valueOf(R.layout.fragment_all_payment));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/fragment_emi_deeplink_0", Integer.valueOf(R.layout.fragment_emi_deeplink));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/fragment_new_card_0", Integer.valueOf(R.layout.fragment_new_card));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/fragment_order_summary_0", Integer.valueOf(R.layout.fragment_order_summary));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/fragment_terms_and_condition_0", Integer.valueOf(R.layout.fragment_terms_and_condition));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/include_coupon_layout_0", Integer.valueOf(R.layout.include_coupon_layout));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/include_refer_your_friend_post_payment_0", Integer.valueOf(R.layout.include_refer_your_friend_post_payment));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/include_test_pass_offer_timer_layout_0", Integer.valueOf(R.layout.include_test_pass_offer_timer_layout));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/include_test_pass_starts_from_card_0", Integer.valueOf(R.layout.include_test_pass_starts_from_card));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/instalment_layout_0", Integer.valueOf(R.layout.instalment_layout));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_order_concern_0", Integer.valueOf(R.layout.item_order_concern));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_order_product_0", Integer.valueOf(R.layout.item_order_product));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_order_summary_0", Integer.valueOf(R.layout.item_order_summary));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_post_pass_pro_purchase_benefits_0", Integer.valueOf(R.layout.item_post_pass_pro_purchase_benefits));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_post_payment_annimation_0", Integer.valueOf(R.layout.item_post_payment_annimation));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_post_payment_pass_title_0", Integer.valueOf(R.layout.item_post_payment_pass_title));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_post_payment_referral_pass_screen_title_0", Integer.valueOf(R.layout.item_post_payment_referral_pass_screen_title));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_post_payment_referral_select_screen_title_0", Integer.valueOf(R.layout.item_post_payment_referral_select_screen_title));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_post_payment_referral_terms_and_conditions_0", Integer.valueOf(R.layout.item_post_payment_referral_terms_and_conditions));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_post_payment_select_course_details_0", Integer.valueOf(R.layout.item_post_payment_select_course_details));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_post_payment_select_course_details_cta_0", Integer.valueOf(R.layout.item_post_payment_select_course_details_cta));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_post_payment_select_title_0", Integer.valueOf(R.layout.item_post_payment_select_title));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_post_payment_start_learning_0", Integer.valueOf(R.layout.item_post_payment_start_learning));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_terms_and_condition_details_0", Integer.valueOf(R.layout.item_terms_and_condition_details));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/item_transaction_detail_0", Integer.valueOf(R.layout.item_transaction_detail));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/layout_atm_card_0", Integer.valueOf(R.layout.layout_atm_card));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/layout_pass_pro_purchased_0", Integer.valueOf(R.layout.layout_pass_pro_purchased));
            // This layout pairs with index 45 in layoutIndexes and with case 45 in
            // createBindingGroupOne. The round trip from tag to id to binding works only while the
            // key, the index and the case stay aligned.
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/layout_paying_first_down_payment_0", Integer.valueOf(R.layout.layout_paying_first_down_payment));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/more_payment_partner_sheet_0", Integer.valueOf(R.layout.more_payment_partner_sheet));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/new_transaction_fragment_0", Integer.valueOf(R.layout.new_transaction_fragment));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/new_transaction_item_0", Integer.valueOf(R.layout.new_transaction_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/no_transactions_card_0", Integer.valueOf(R.layout.no_transactions_card));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/pass_promotion_know_more_fragment_0", Integer.valueOf(R.layout.pass_promotion_know_more_fragment));
            // pay_in_4parts_item sorts before pay_in_parts_bottomsheet because the character 4
            // precedes p. Its index, 51, in layoutIndexes follows the same order.
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/pay_in_4parts_item_0", Integer.valueOf(R.layout.pay_in_4parts_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/pay_in_parts_bottomsheet_0", Integer.valueOf(R.layout.pay_in_parts_bottomsheet));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/pay_in_parts_item_0", Integer.valueOf(R.layout.pay_in_parts_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_error_bottom_sheet_0", Integer.valueOf(R.layout.payment_error_bottom_sheet));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_info_popup_0", Integer.valueOf(R.layout.payment_info_popup));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_link_share_bottom_sheet_0", Integer.valueOf(R.layout.payment_link_share_bottom_sheet));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_loading_dialog_0", Integer.valueOf(R.layout.payment_loading_dialog));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_parter_share_payment_medium_item_0", Integer.valueOf(R.layout.payment_parter_share_payment_medium_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_partner_medium_item_0", Integer.valueOf(R.layout.payment_partner_medium_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_partner_share_vertical_item_0", Integer.valueOf(R.layout.payment_partner_share_vertical_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_partner_thumb_item_0", Integer.valueOf(R.layout.payment_partner_thumb_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_partner_thumb_more_item_0", Integer.valueOf(R.layout.payment_partner_thumb_more_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_partner_vertical_item_0", Integer.valueOf(R.layout.payment_partner_vertical_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_partner_vertical_more_item_0", Integer.valueOf(R.layout.payment_partner_vertical_more_item));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_retry_coupon_bottom_sheet_0", Integer.valueOf(R.layout.payment_retry_coupon_bottom_sheet));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/payment_retry_with_coupon_bottomsheet_0", Integer.valueOf(R.layout.payment_retry_with_coupon_bottomsheet));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/post_enrollment_0", Integer.valueOf(R.layout.post_enrollment));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/pricing_and_emi_0", Integer.valueOf(R.layout.pricing_and_emi));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/refer_fragment_and_earn_post_payment_0", Integer.valueOf(R.layout.refer_fragment_and_earn_post_payment));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/tb_pass_bottomsheet_item_card_new_0", Integer.valueOf(R.layout.tb_pass_bottomsheet_item_card_new));
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/tb_pass_bottomsheet_item_header_0", Integer.valueOf(R.layout.tb_pass_bottomsheet_item_header));
            // Last of the 72 entries. A layout added after it should also get index 73 in
            // layoutIndexes, which computes (73 - 1) / 50 = 1 and so lands in the second group.
            DataBinderMapperImpl.LayoutIdLookup.layoutIds.put("layout/test_pass_starts_from_item_0", Integer.valueOf(R.layout.test_pass_starts_from_item));
        }
    }

    static {
        // Fills the resource-id-to-index table when the outer class loads, so it is ready before
        // the first getDataBinder call. The capacity of 72 matches the number of puts below.
        SparseIntArray sparseIntArray = new SparseIntArray(72);
        // The field is assigned before any put. The first put goes through the local alias and the
        // rest go through the field, but both name the same array object.
        layoutIndexes = sparseIntArray;
        // Indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
        // getDataBinder treats any value of 0 or less as not handled by this mapper, so an index
        // of 0 would make its layout unreachable.
        sparseIntArray.put(R.layout.active_user_pass_layout_payment, 1);
        layoutIndexes.put(R.layout.activity_all_payments, 2);
        layoutIndexes.put(R.layout.activity_emi_deeplink, 3);
        layoutIndexes.put(R.layout.activity_order_summary, 4);
        layoutIndexes.put(R.layout.activity_payments_web_view, 5);
        layoutIndexes.put(R.layout.activity_post_successful_emi_payment, 6);
        layoutIndexes.put(R.layout.activity_transactions_list, 7);
        layoutIndexes.put(R.layout.alert_maximum_limit_reached_test, 8);
        layoutIndexes.put(R.layout.contest_rule_layout, 9);
        // Index 10 pairs deeplink_payment_dialog with case 10 of createBindingGroupOne. An index
        // and its case number must be equal, because the index is passed straight through as the
        // switch value.
        layoutIndexes.put(R.layout.deeplink_payment_dialog, 10);
        layoutIndexes.put(R.layout.dilaog_coupon_code, 11);
        layoutIndexes.put(R.layout.dynamic_coupon_bottomsheet, 12);
        layoutIndexes.put(R.layout.dynamic_coupon_common_item, 13);
        layoutIndexes.put(R.layout.dynamic_coupon_item, 14);
        layoutIndexes.put(R.layout.emi_how_it_works, 15);
        layoutIndexes.put(R.layout.emi_options_bottomsheet, 16);
        layoutIndexes.put(R.layout.extra_payment_partner_item, 17);
        layoutIndexes.put(R.layout.fragment_all_payment, 18);
        layoutIndexes.put(R.layout.fragment_emi_deeplink, 19);
        layoutIndexes.put(R.layout.fragment_new_card, 20);
        layoutIndexes.put(R.layout.fragment_order_summary, 21);
        layoutIndexes.put(R.layout.fragment_terms_and_condition, 22);
        layoutIndexes.put(R.layout.include_coupon_layout, 23);
        layoutIndexes.put(R.layout.include_refer_your_friend_post_payment, 24);
        layoutIndexes.put(R.layout.include_test_pass_offer_timer_layout, 25);
        layoutIndexes.put(R.layout.include_test_pass_starts_from_card, 26);
        layoutIndexes.put(R.layout.instalment_layout, 27);
        layoutIndexes.put(R.layout.item_order_concern, 28);
        layoutIndexes.put(R.layout.item_order_product, 29);
        layoutIndexes.put(R.layout.item_order_summary, 30);
        layoutIndexes.put(R.layout.item_post_pass_pro_purchase_benefits, 31);
        layoutIndexes.put(R.layout.item_post_payment_annimation, 32);
        layoutIndexes.put(R.layout.item_post_payment_pass_title, 33);
        layoutIndexes.put(R.layout.item_post_payment_referral_pass_screen_title, 34);
        layoutIndexes.put(R.layout.item_post_payment_referral_select_screen_title, 35);
        layoutIndexes.put(R.layout.item_post_payment_referral_terms_and_conditions, 36);
        layoutIndexes.put(R.layout.item_post_payment_select_course_details, 37);
        layoutIndexes.put(R.layout.item_post_payment_select_course_details_cta, 38);
        layoutIndexes.put(R.layout.item_post_payment_select_title, 39);
        layoutIndexes.put(R.layout.item_post_payment_start_learning, 40);
        layoutIndexes.put(R.layout.item_terms_and_condition_details, 41);
        layoutIndexes.put(R.layout.item_transaction_detail, 42);
        layoutIndexes.put(R.layout.layout_atm_card, 43);
        layoutIndexes.put(R.layout.layout_pass_pro_purchased, 44);
        layoutIndexes.put(R.layout.layout_paying_first_down_payment, 45);
        layoutIndexes.put(R.layout.more_payment_partner_sheet, 46);
        layoutIndexes.put(R.layout.new_transaction_fragment, 47);
        layoutIndexes.put(R.layout.new_transaction_item, 48);
        layoutIndexes.put(R.layout.no_transactions_card, 49);
        // Index 50 is the last one handled by createBindingGroupOne, since (50 - 1) / 50 = 0.
        layoutIndexes.put(R.layout.pass_promotion_know_more_fragment, 50);
        // Index 51 starts the second group: (51 - 1) / 50 = 1, so getDataBinder sends it to
        // createBindingGroupTwo.
        layoutIndexes.put(R.layout.pay_in_4parts_item, 51);
        layoutIndexes.put(R.layout.pay_in_parts_bottomsheet, 52);
        layoutIndexes.put(R.layout.pay_in_parts_item, 53);
        layoutIndexes.put(R.layout.payment_error_bottom_sheet, 54);
        layoutIndexes.put(R.layout.payment_info_popup, 55);
        layoutIndexes.put(R.layout.payment_link_share_bottom_sheet, 56);
        layoutIndexes.put(R.layout.payment_loading_dialog, 57);
        layoutIndexes.put(R.layout.payment_parter_share_payment_medium_item, 58);
        layoutIndexes.put(R.layout.payment_partner_medium_item, 59);
        layoutIndexes.put(R.layout.payment_partner_share_vertical_item, 60);
        layoutIndexes.put(R.layout.payment_partner_thumb_item, 61);
        layoutIndexes.put(R.layout.payment_partner_thumb_more_item, 62);
        layoutIndexes.put(R.layout.payment_partner_vertical_item, 63);
        layoutIndexes.put(R.layout.payment_partner_vertical_more_item, 64);
        layoutIndexes.put(R.layout.payment_retry_coupon_bottom_sheet, 65);
        layoutIndexes.put(R.layout.payment_retry_with_coupon_bottomsheet, 66);
        layoutIndexes.put(R.layout.post_enrollment, 67);
        layoutIndexes.put(R.layout.pricing_and_emi, 68);
        layoutIndexes.put(R.layout.refer_fragment_and_earn_post_payment, 69);
        layoutIndexes.put(R.layout.tb_pass_bottomsheet_item_card_new, 70);
        layoutIndexes.put(R.layout.tb_pass_bottomsheet_item_header, 71);
        // Index 72 is the highest, and (72 - 1) / 50 = 1 keeps it inside the second group. Indexes
        // from 101 upward would compute a group of 2 or more, which getDataBinder answers with
        // null.
        layoutIndexes.put(R.layout.test_pass_starts_from_item, 72);
    }

    /**
     * Lists the mappers for the library's base adapters and for four other app modules. The data
     * binding library consults these alongside this mapper, so a layout not found here can be
     * resolved by one of them.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list holding new mapper instances. The capacity of 5 matches the
        // five entries added.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(5);
        // The library's own base adapters mapper comes first, followed by the four mappers in the
        // com.dornerio.tbapp package tree.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.dornerio.tbapp.address.DataBinderMapperImpl());
        arrayList.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
        arrayList.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
        arrayList.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Builds the binding for a single root view. It returns null when layoutId is not one of this
     * mapper's layouts and throws a RuntimeException when the view has no tag. Otherwise it
     * delegates by index range, and an unexpected tag string surfaces as an
     * IllegalArgumentException from the group method.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        SparseIntArray sparseIntArray = layoutIndexes;
        // A layout id absent from the table yields 0 here, because SparseIntArray.get falls back
        // to 0.
        int localizedLayoutId = sparseIntArray.get(layoutId);
        // Returning null rather than throwing lets another mapper handle layouts from other
        // modules. A negative value cannot come from the table but is treated the same way.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only after the layout is known to belong to this mapper, so views of
        // other layouts are never required by this method to have a tag.
        Object tag = view.getTag();
        // A null tag leaves no way to confirm which layout the view came from. The method fails at
        // once here instead of building a binding on a view it cannot check.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Layouts are handled in groups of 50 per factory method.
        int i = (localizedLayoutId - 1) / 50;
        // Worked example: index 1 gives (1 - 1) / 50 = 0 and index 50 gives 49 / 50 = 0, so both
        // go to group one. Index 51 gives 50 / 50 = 1 and index 72 gives 71 / 50 = 1, so both go
        // to group two. Integer division truncates, which is what makes these ranges exact.
        if (i == 0) {
            return createBindingGroupOne(bindingComponent, view, localizedLayoutId, tag);
        }
        // Only two groups exist, so any group number other than 0 or 1 returns null. With indexes
        // ending at 72, this branch is not reached from the current table.
        if (i != 1) {
            return null;
        }
        // Group 0 returned above and any other value returned null, so i is exactly 1 here.
        return createBindingGroupTwo(bindingComponent, view, localizedLayoutId, tag);
    }

    /**
     * Variant for bindings whose root is an array of views. It returns null for every input, but
     * first throws if the layout belongs to this mapper and the first view has no tag.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The conditions are ordered so a null or empty array is never indexed, because
        // views.length != 0 guards views[0]. Only the first view's tag is inspected; later views
        // in the array are not checked.
        if (views != null && views.length != 0 && layoutIndexes.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Reached for unknown layouts, for null or empty arrays and for tagged views alike, so
        // this method constructs no binding in any case.
        return null;
    }

    /**
     * Reverse lookup from a root-view tag string to its layout resource id. It returns 0 for a
     * null tag or for a tag not in the map; Android does not use 0 as a resource id, so 0 signals
     * no match.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        // Holds the boxed result so that the map is read only once, inside the condition.
        Integer tmpVal;
        // The null check short-circuits before the map is read, so a null tag returns 0 without a
        // lookup. The first read of layoutIds triggers LayoutIdLookup's initialization.
        if (tag == null || (tmpVal = LayoutIdLookup.layoutIds.get(tag)) == null) {
            return 0;
        }
        // Unboxes the stored R.layout id. For example, the tag layout/post_enrollment_0 returns
        // R.layout.post_enrollment.
        return tmpVal.intValue();
    }

    /**
     * Constructs the binding for indexes 1 to 50. Each case accepts exactly one tag string and
     * otherwise throws an IllegalArgumentException that names the layout and echoes the received
     * tag. An index outside 1 to 50 reaches the default branch and returns null.
     */
    private ViewDataBinding createBindingGroupOne(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        // The switch value is the index from layoutIndexes, so the case numbers here must equal
        // the indexes assigned in the static block.
        switch (internalId) {
            case 1:
                // Calling equals on the string literal rather than on tag lets a tag of any type
                // be compared without a cast. A non-String tag is never equal and leads to the
                // exception below.
                if ("layout/active_user_pass_layout_payment_0".equals(tag)) {
                    return new ActiveUserPassLayoutPaymentBinding(bindingComponent, view);
                }
                // The message appends the tag through string concatenation, so the tag's toString
                // appears in it. The tag cannot be null here because getDataBinder already
                // rejected that case.
                throw new IllegalArgumentException("The tag for active_user_pass_layout_payment is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_all_payments_0".equals(tag)) {
                    // The class returned is not named after the layout: activity_all_payments
                    // yields ContainerBindingImpl. Code that casts the result must use the class
                    // built in this case, not a class name derived from the layout name.
                    return new ContainerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_all_payments is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_emi_deeplink_0".equals(tag)) {
                    return new FragmentHostBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_emi_deeplink is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_order_summary_0".equals(tag)) {
                    // activity_order_summary yields FrameBindingImpl. As in every case, this case
                    // alone fixes the binding type.
                    return new FrameBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_summary is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_payments_web_view_0".equals(tag)) {
                    return new WebViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_payments_web_view is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_post_successful_emi_payment_0".equals(tag)) {
                    return new ActivityPostSuccessfulEmiPaymentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_post_successful_emi_payment is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_transactions_list_0".equals(tag)) {
                    return new ActivityTransactionsListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_transactions_list is invalid. Received: " + tag);
            case 8:
                if ("layout/alert_maximum_limit_reached_test_0".equals(tag)) {
                    return new AlertMaximumLimitReachedTestBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for alert_maximum_limit_reached_test is invalid. Received: " + tag);
            case 9:
                if ("layout/contest_rule_layout_0".equals(tag)) {
                    return new ContestRuleLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for contest_rule_layout is invalid. Received: " + tag);
            case 10:
                if ("layout/deeplink_payment_dialog_0".equals(tag)) {
                    // deeplink_payment_dialog yields VelroTiaDialogBinding. The pairing is fixed
                    // only by this case and the matching index entry.
                    return new VelroTiaDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for deeplink_payment_dialog is invalid. Received: " + tag);
            case 11:
                if ("layout/dilaog_coupon_code_0".equals(tag)) {
                    return new DilaogCouponCodeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dilaog_coupon_code is invalid. Received: " + tag);
            case 12:
                if ("layout/dynamic_coupon_bottomsheet_0".equals(tag)) {
                    // Each of the three dynamic_coupon layouts, at indexes 12 to 14, maps to its
                    // own DraveTo binding class, with its own case and its own tag string.
                    return new DraveToBottomsheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dynamic_coupon_bottomsheet is invalid. Received: " + tag);
            case 13:
                if ("layout/dynamic_coupon_common_item_0".equals(tag)) {
                    return new DraveToCommonItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dynamic_coupon_common_item is invalid. Received: " + tag);
            case 14:
                if ("layout/dynamic_coupon_item_0".equals(tag)) {
                    // This case refers to its binding class by its full app.binding name instead
                    // of through an import.
                    return new app.binding.DraveToItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dynamic_coupon_item is invalid. Received: " + tag);
            case 15:
                if ("layout/emi_how_it_works_0".equals(tag)) {
                    return new EmiHowItWorksBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for emi_how_it_works is invalid. Received: " + tag);
            case 16:
                if ("layout/emi_options_bottomsheet_0".equals(tag)) {
                    return new EmiOptionsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for emi_options_bottomsheet is invalid. Received: " + tag);
            case 17:
                if ("layout/extra_payment_partner_item_0".equals(tag)) {
                    // extra_payment_partner_item yields ImageTitleBinding, so a caller expecting a
                    // class named after the layout will not find one.
                    return new ImageTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for extra_payment_partner_item is invalid. Received: " + tag);
            case 18:
                if ("layout/fragment_all_payment_0".equals(tag)) {
                    return new PaymentScreenBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_all_payment is invalid. Received: " + tag);
            case 19:
                if ("layout/fragment_emi_deeplink_0".equals(tag)) {
                    return new FragmentEmiDeeplinkBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_emi_deeplink is invalid. Received: " + tag);
            case 20:
                if ("layout/fragment_new_card_0".equals(tag)) {
                    return new FragmentNewCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_card is invalid. Received: " + tag);
            case 21:
                if ("layout/fragment_order_summary_0".equals(tag)) {
                    return new FragmentOrderSummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_summary is invalid. Received: " + tag);
            case 22:
                if ("layout/fragment_terms_and_condition_0".equals(tag)) {
                    return new FragmentTermsAndConditionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_terms_and_condition is invalid. Received: " + tag);
            case 23:
                if ("layout/include_coupon_layout_0".equals(tag)) {
                    return new IncludeCouponLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_coupon_layout is invalid. Received: " + tag);
            case 24:
                if ("layout/include_refer_your_friend_post_payment_0".equals(tag)) {
                    return new IncludeReferYourFriendPostPaymentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_refer_your_friend_post_payment is invalid. Received: " + tag);
            case 25:
                if ("layout/include_test_pass_offer_timer_layout_0".equals(tag)) {
                    return new IncludeTestPassOfferTimerLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_test_pass_offer_timer_layout is invalid. Received: " + tag);
            case 26:
                if ("layout/include_test_pass_starts_from_card_0".equals(tag)) {
                    return new IncludeTestPassStartsFromCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_test_pass_starts_from_card is invalid. Received: " + tag);
            case 27:
                if ("layout/instalment_layout_0".equals(tag)) {
                    return new InstalmentLayoutBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for instalment_layout is invalid. Received: " + tag);
            case 28:
                if ("layout/item_order_concern_0".equals(tag)) {
                    return new ConcernBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_concern is invalid. Received: " + tag);
            case 29:
                if ("layout/item_order_product_0".equals(tag)) {
                    return new ProductSummaryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_product is invalid. Received: " + tag);
            case 30:
                if ("layout/item_order_summary_0".equals(tag)) {
                    // item_order_summary yields TransactionDetailBinding, while
                    // item_transaction_detail at index 42 yields OrderSummaryBinding. Before
                    // changing either layout's binding, check both cases rather than matching by
                    // name.
                    return new TransactionDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_summary is invalid. Received: " + tag);
            case 31:
                if ("layout/item_post_pass_pro_purchase_benefits_0".equals(tag)) {
                    // item_post_pass_pro_purchase_benefits yields ComposeViewBindingImpl.
                    return new ComposeViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_post_pass_pro_purchase_benefits is invalid. Received: " + tag);
            case 32:
                if ("layout/item_post_payment_annimation_0".equals(tag)) {
                    return new ItemPostPaymentAnnimationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_annimation is invalid. Received: " + tag);
            case 33:
                if ("layout/item_post_payment_pass_title_0".equals(tag)) {
                    return new ItemPostPaymentPassTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_pass_title is invalid. Received: " + tag);
            case 34:
                if ("layout/item_post_payment_referral_pass_screen_title_0".equals(tag)) {
                    return new ItemPostPaymentReferralPassScreenTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_referral_pass_screen_title is invalid. Received: " + tag);
            case 35:
                if ("layout/item_post_payment_referral_select_screen_title_0".equals(tag)) {
                    return new ItemPostPaymentReferralSelectScreenTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_referral_select_screen_title is invalid. Received: " + tag);
            case 36:
                if ("layout/item_post_payment_referral_terms_and_conditions_0".equals(tag)) {
                    return new ItemPostPaymentReferralTermsAndConditionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_referral_terms_and_conditions is invalid. Received: " + tag);
            case 37:
                if ("layout/item_post_payment_select_course_details_0".equals(tag)) {
                    return new ItemPostPaymentSelectCourseDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_select_course_details is invalid. Received: " + tag);
            case 38:
                if ("layout/item_post_payment_select_course_details_cta_0".equals(tag)) {
                    return new ItemPostPaymentSelectCourseDetailsCtaBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_select_course_details_cta is invalid. Received: " + tag);
            case 39:
                if ("layout/item_post_payment_select_title_0".equals(tag)) {
                    return new ItemPostPaymentSelectTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_select_title is invalid. Received: " + tag);
            case 40:
                if ("layout/item_post_payment_start_learning_0".equals(tag)) {
                    return new ItemPostPaymentStartLearningBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_post_payment_start_learning is invalid. Received: " + tag);
            case 41:
                if ("layout/item_terms_and_condition_details_0".equals(tag)) {
                    return new TermsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_terms_and_condition_details is invalid. Received: " + tag);
            case 42:
                if ("layout/item_transaction_detail_0".equals(tag)) {
                    return new OrderSummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_transaction_detail is invalid. Received: " + tag);
            case 43:
                if ("layout/layout_atm_card_0".equals(tag)) {
                    return new CardFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_atm_card is invalid. Received: " + tag);
            case 44:
                if ("layout/layout_pass_pro_purchased_0".equals(tag)) {
                    // layout_pass_pro_purchased yields RatingFeedbackBindingImpl.
                    return new RatingFeedbackBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_pass_pro_purchased is invalid. Received: " + tag);
            case 45:
                if ("layout/layout_paying_first_down_payment_0".equals(tag)) {
                    return new LayoutPayingFirstDownPaymentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_paying_first_down_payment is invalid. Received: " + tag);
            case 46:
                if ("layout/more_payment_partner_sheet_0".equals(tag)) {
                    return new MorePaymentPartnerSheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for more_payment_partner_sheet is invalid. Received: " + tag);
            case 47:
                if ("layout/new_transaction_fragment_0".equals(tag)) {
                    return new NewTransactionFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for new_transaction_fragment is invalid. Received: " + tag);
            case 48:
                if ("layout/new_transaction_item_0".equals(tag)) {
                    return new NewTransactionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for new_transaction_item is invalid. Received: " + tag);
            case 49:
                if ("layout/no_transactions_card_0".equals(tag)) {
                    return new NoTransactionsCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for no_transactions_card is invalid. Received: " + tag);
            // Last case of this group. Index 51 and above belong to createBindingGroupTwo, and
            // getDataBinder never routes them here.
            case 50:
                if ("layout/pass_promotion_know_more_fragment_0".equals(tag)) {
                    return new PassPromotionKnowMoreFragmentBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pass_promotion_know_more_fragment is invalid. Received: " + tag);
            // Reached only when the index has no case in 1 to 50. getDataBinder's range split
            // keeps higher indexes away, so for the current table this branch is not hit.
            default:
                return null;
        }
    }

    /**
     * Follows the same contract as createBindingGroupOne for indexes 51 to 72: one accepted tag
     * per case, an IllegalArgumentException on any other tag, and null for any other index.
     */
    private ViewDataBinding createBindingGroupTwo(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch (internalId) {
            // The index arrives from layoutIndexes unchanged, not re-based to 1, so this group's
            // cases start at 51.
            case 51:
                if ("layout/pay_in_4parts_item_0".equals(tag)) {
                    return new PayIn4partsItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pay_in_4parts_item is invalid. Received: " + tag);
            case 52:
                if ("layout/pay_in_parts_bottomsheet_0".equals(tag)) {
                    return new PayInPartsBottomsheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pay_in_parts_bottomsheet is invalid. Received: " + tag);
            case 53:
                if ("layout/pay_in_parts_item_0".equals(tag)) {
                    return new PayInPartsItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pay_in_parts_item is invalid. Received: " + tag);
            case 54:
                if ("layout/payment_error_bottom_sheet_0".equals(tag)) {
                    // payment_error_bottom_sheet yields PaymentErrorBindingImpl, while
                    // payment_link_share_bottom_sheet at index 56 yields PaymentErrorBinding2.
                    // These are distinct classes, chosen by separate cases.
                    return new PaymentErrorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_error_bottom_sheet is invalid. Received: " + tag);
            case 55:
                if ("layout/payment_info_popup_0".equals(tag)) {
                    // payment_info_popup yields TriangleBannerBinding.
                    return new TriangleBannerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_info_popup is invalid. Received: " + tag);
            case 56:
                if ("layout/payment_link_share_bottom_sheet_0".equals(tag)) {
                    return new PaymentErrorBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_link_share_bottom_sheet is invalid. Received: " + tag);
            case 57:
                if ("layout/payment_loading_dialog_0".equals(tag)) {
                    return new BlurLoadingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_loading_dialog is invalid. Received: " + tag);
            case 58:
                if ("layout/payment_parter_share_payment_medium_item_0".equals(tag)) {
                    return new PaymentParterSharePaymentMediumItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_parter_share_payment_medium_item is invalid. Received: " + tag);
            case 59:
                if ("layout/payment_partner_medium_item_0".equals(tag)) {
                    return new PaymentPartnerMediumItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_partner_medium_item is invalid. Received: " + tag);
            case 60:
                if ("layout/payment_partner_share_vertical_item_0".equals(tag)) {
                    return new PaymentPartnerShareVerticalItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_partner_share_vertical_item is invalid. Received: " + tag);
            case 61:
                if ("layout/payment_partner_thumb_item_0".equals(tag)) {
                    return new PaymentPartnerThumbItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_partner_thumb_item is invalid. Received: " + tag);
            case 62:
                if ("layout/payment_partner_thumb_more_item_0".equals(tag)) {
                    return new PaymentPartnerThumbMoreItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_partner_thumb_more_item is invalid. Received: " + tag);
            case 63:
                if ("layout/payment_partner_vertical_item_0".equals(tag)) {
                    return new PaymentPartnerVerticalItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_partner_vertical_item is invalid. Received: " + tag);
            case 64:
                if ("layout/payment_partner_vertical_more_item_0".equals(tag)) {
                    return new PaymentPartnerVerticalMoreItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_partner_vertical_more_item is invalid. Received: " + tag);
            case 65:
                if ("layout/payment_retry_coupon_bottom_sheet_0".equals(tag)) {
                    return new PaymentRetryCouponBottomSheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_retry_coupon_bottom_sheet is invalid. Received: " + tag);
            case 66:
                if ("layout/payment_retry_with_coupon_bottomsheet_0".equals(tag)) {
                    return new PaymentRetryWithCouponBottomsheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_retry_with_coupon_bottomsheet is invalid. Received: " + tag);
            case 67:
                if ("layout/post_enrollment_0".equals(tag)) {
                    return new PostEnrollmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for post_enrollment is invalid. Received: " + tag);
            case 68:
                if ("layout/pricing_and_emi_0".equals(tag)) {
                    // pricing_and_emi yields EmiOptionsBinding2, a different class from the
                    // EmiOptionsBindingImpl built for emi_options_bottomsheet at index 16.
                    return new EmiOptionsBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricing_and_emi is invalid. Received: " + tag);
            case 69:
                if ("layout/refer_fragment_and_earn_post_payment_0".equals(tag)) {
                    return new ReferralListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for refer_fragment_and_earn_post_payment is invalid. Received: " + tag);
            case 70:
                if ("layout/tb_pass_bottomsheet_item_card_new_0".equals(tag)) {
                    return new TbPassBottomsheetItemCardNewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tb_pass_bottomsheet_item_card_new is invalid. Received: " + tag);
            case 71:
                if ("layout/tb_pass_bottomsheet_item_header_0".equals(tag)) {
                    return new TbPassBottomsheetItemHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tb_pass_bottomsheet_item_header is invalid. Received: " + tag);
            // Highest index. A layout added after it needs case 73 here, because (73 - 1) / 50 = 1
            // still routes to this group for any index up to 100.
            case 72:
                if ("layout/test_pass_starts_from_item_0".equals(tag)) {
                    return new TestPassStartsFromItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for test_pass_starts_from_item is invalid. Received: " + tag);
            // Null for any index not covered by cases 51 to 72.
            default:
                return null;
        }
    }

  /**
   * Maps a binding variable id to its name. Only id 0 is registered, as _all, and any other id
   * returns null because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first read of sKeys triggers InnerBrLookup's initialization, so the one-entry array is
    // built only when this method is first called.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder for the id-to-name table, kept separate from LayoutIdLookup so each table is built only
   * when its own method first needs it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry put below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // Id 0 is named _all; this mapper knows no other variable names.
      sKeys.put(0, "_all");
    }
  }
}
