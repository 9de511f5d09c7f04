/*
 * Lets a user redeem a code, then either pick a book and course or confirm an ecard product before
 * payment starts in the host BasePaymentActivity. The mode field (0 code entry, 1 book selection,
 * 2 ecard selection) decides what the submit button does. Submitting a code first needs a verified
 * mobile number: RedeemViewModel's verification result comes back through handleVerificationToken,
 * which retries the submit. Responses arrive over EventBus while the fragment is started:
 * EventGetEcardDetails switches the mode, and EventGsonPaymentResponse triggers purchase
 * analytics, deduplicated by the last stored transaction ID.
 */
package com.dornerio.tbapp.android.ecards;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.PurchaseEventBuilder;
import app.analytics.PurchasedSubscriptionAttributes;
import app.analytics.events.AnalyticsEvent2;
import events.PurchaseEvent;
import events.PurchasedEvent;
import app.analytics.events.PurchasedSubscriptionEvent;
import app.analytics.events.ScreenViewEvent;
import app.analytics.events.SubscriptionEvent;
import app.goal.state.AppPrefs;
import app.redeem.RedeemViewModel;
import ii0.RedeemRepository;
import app.share.CommonUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base.utils.AnimationUtils2;
import com.dornerio.tbapp.models.events.EventGetEcardDetails;
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse;
import com.dornerio.tbapp.models.misc.Book;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.payment.BasePaymentActivity;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import dialogs.LoadingDialog;

import host.ActivityHost;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RedeemFragment extends BaseFragment implements View.OnClickListener {

    private EditText promoCodeInput;
    private TextView backButton;
    private LinearLayout ecardsLayout;
    private TextView ecardsText;
    private LinearLayout wrongLayout;
    /**
     * Shown and dismissed only through loadingInterface.
     */
    LoadingDialog progressDialog;
    private View booksLayout;
    private AutoCompleteTextView bookTitleInput, courseInput;

    /**
     * Only startLoading and endLoading drive the dialog; show and setMessage do nothing.
     */
    LoadingInterface loadingInterface;
    /**
     * 0 for code entry, 1 for book selection, 2 for ecard selection; set by the show methods and
     * read by onClick.
     */
    int mode;
    /**
     * Last non-empty code read by validatePromoCode; the book payment reuses it after the code
     * field has been hidden.
     */
    String promoCode;
    /**
     * Empty when the typed title matches no loaded book.
     */
    String bookId; // Id of the Selected Book
    String courseId; // Id of the Selected Exam
    /**
     * Books of the course last picked in the course dropdown; searched by findBookId.
     */
    private ArrayList<Book> books;
    private ArrayList<String> exams;
    /**
     * handlePaymentResponse ignores every response while this is null.
     */
    ProductBundle selectedBundle; // Ecard Product Selected if any
    private String[] productIds; // Product IDs for the Ecard Product
    private RedeemViewModel viewModel;

    /**
     * Re-reads the code field, which is hidden in mode 2 but keeps its text; an empty field stops
     * the payment. The host activity must be a BasePaymentActivity or the cast throws.
     */
    private void startEcardPayment() {
        if (!validatePromoCode()) return;
        ((BasePaymentActivity) getActivity()).startPaymentForEcards(promoCode, productIds);
    }

    /**
     * Reports the completed pass subscription with quantity 1 and INR; the screen name is the
     * course screen template with its "{courseName}" placeholder replaced by the pass title.
     */
    private void trackPassPaymentEvent(TBPass tbPass, String transId, int paidAmount) {

        PurchasedSubscriptionAttributes prodAtributes = new PurchasedSubscriptionAttributes();
        prodAtributes.setTransactionId(transId);
        prodAtributes.setCouponCode(tbPass.couponCode);
        prodAtributes.setCurrency("INR");
        prodAtributes.setPaidAmount(paidAmount);
        prodAtributes.setProductId(tbPass._id);
        prodAtributes.setProductName(tbPass.title);
        prodAtributes.setScreen(AnalyticsTracker.getCourseScreenName().replace("{courseName}", tbPass.title));
        prodAtributes.setQuantity(1);

        prodAtributes.setDurationInDays(tbPass.durationInDays);
        prodAtributes.setOldCost(tbPass.oldCost);
        PurchasedSubscriptionEvent purchasedSubscriptionEvent = new PurchasedSubscriptionEvent(prodAtributes);

        AnalyticsTracker.trackEvent(purchasedSubscriptionEvent, getContext());

    }

    /**
     * Reports the pass as a GlobalPass subscription product, with the pass itself as the only item
     * and its list cost.
     */
    private void trackGlobalPassPurchase(TBPass tbPass) {
        PurchaseEventBuilder eventBuilder = new PurchaseEventBuilder();

        ArrayList<Object> itemsList = new ArrayList<>();
        itemsList.add(tbPass);
        eventBuilder.setProductId(tbPass._id);
        eventBuilder.setCategory("GlobalPass");
        eventBuilder.setOldCost(tbPass.oldCost);
        eventBuilder.setCouponCode(tbPass.couponCode);
        eventBuilder.setProductType(tbPass.type);
        eventBuilder.setDurationInDays(tbPass.durationInDays);
        eventBuilder.setItems(itemsList);
        eventBuilder.setProductName(tbPass.title);
        eventBuilder.setCurrency("INR");
        eventBuilder.setCost(tbPass.cost);
        eventBuilder.setItemType("product");
        eventBuilder.setItemCategory("GlobalPass");
        SubscriptionEvent subscriptionEvent = new SubscriptionEvent(eventBuilder);
        AnalyticsTracker.trackEvent(subscriptionEvent, getContext());
    }

    private boolean validatePromoCode() {
        String promoCode = promoCodeInput.getText().toString();
        // An empty code returns false and leaves this.promoCode at its earlier value.
        if (TextUtils.isEmpty(promoCode)) {
            return false;
        } else {
            // set the `promoCode` variable
            this.promoCode = promoCode;
            return true;
        }
    }

    private boolean validateBookRedeem() {
        String course = courseInput.getText().toString();
        String book_title = bookTitleInput.getText().toString();

        // The title is checked before the course, and bookId is written before the course check,
        // so an empty course returns false with bookId already updated.
        if (!isBookTitleValid(book_title))
            return false;

        bookId = findBookId(book_title);

        if (!isCourseValid(course))
            return false;

        // The course name picked from the dropdown is turned back into its ID, the same lookup the
        // course dropdown listener uses.
        courseId = CommonUtils.getKeyByValue(course);

        return true;
    }

    private void initViewModel() {
        // Scoped to the activity, so the same RedeemViewModel outlives a rebuild of this
        // fragment's view; when the fragment is not attached, viewModel stays null.
        if (getActivity() != null)
            viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.Factory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    //noinspection unchecked
                    return (T) new RedeemViewModel(new RedeemRepository());
                }
            }).get(RedeemViewModel.class);
    }

    private void initViewModelObservers() {
        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed; viewModel must already exist from initViewModel.
        viewModel.getVerificationResult().observe(getViewLifecycleOwner(),
                this::handleVerificationToken);
    }

    /**
     * Returns the ID of the first book whose title equals the input exactly, or "" when no books
     * are loaded or none match; for example "Algebra" does not match a book titled "algebra",
     * since equals is case-sensitive.
     */
    private String findBookId(String book_title) {

        if (this.books != null) {
            if (this.books.size() != 0) {
                for (Book book : this.books) {
                    if (book.title.equals(book_title)) {
                        return book._id;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Uses only the first product's title between the two string resources; an empty array gives
     * "".
     */
    private String buildSuccessMessage(ProductBundle[] products) {
        StringBuilder messageBuilder = new StringBuilder();

        if (products.length != 0) {
            messageBuilder = new StringBuilder(getString(R.string.success_you_can_now_add) + products[0].title + getString(R.string.in_ur_account));
        }
        return messageBuilder.toString();
    }

    private boolean isCourseValid(String course) {
        return !TextUtils.isEmpty(course);
    }

    private boolean isBookTitleValid(String bookTitle) {
        return !TextUtils.isEmpty(bookTitle);
    }

    /**
     * A non-empty token is saved and the submit retried; an empty one opens the verification
     * dialog only when the host is an ActivityHost, otherwise nothing happens.
     */
    private void handleVerificationToken(String verificationToken) {
        if (!TextUtils.isEmpty(verificationToken)) {
            AppPrefs.setMobileVerificationToken(verificationToken);
            submitPromoCode();
        } else if (getActivity() instanceof ActivityHost) verifyMobileNumber();
    }

    /**
     * Replaces productIds with one ID per product, in order; an empty array gives an empty array.
     */
    private void storeProductIds(ProductBundle[] products) {
        int size = products.length;
        productIds = new String[size];
        for (int i = 0; i < size; i++) {
            productIds[i] = products[i]._id;
        }
    }

    /**
     * Acts only in the ecard flow, when selectedBundle is set. The transaction ID is read from the
     * txn_id query parameter of response.data.url; a malformed URL ends the method without
     * tracking anything.
     */
    private synchronized void handlePaymentResponse(EventGsonPaymentResponse response) {
        if (selectedBundle != null) {
            if (response != null && response.data != null) {
                Map<String, String> query_pairs = new HashMap<>();
                try {
                    URL url = new URL(response.data.url);
                    query_pairs = CommonUtils.parseQueryString(url.getQuery());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                String transID = query_pairs.get("txn_id");
                String selectedBundleTransID = AppPrefs.getLastTransactionId();
                // Duplicate guard: an ID equal to the stored last transaction ID, ignoring case
                // (stored "T1", received "t1"), counts as already tracked and is only reported to
                // Crashlytics. A new ID is stored before the events fire, so a repeat delivery of
                // the same response is caught.
                if (!transID.equalsIgnoreCase(selectedBundleTransID)) {
                    AppPrefs.setLastTransactionId(transID);
                    PurchaseEvent event = new PurchaseEvent(AnalyticsTracker.AnalyticsEventName.EVENT_PURCHASED, transID,
                            selectedBundle.title, selectedBundle._id, null, null,
                            selectedBundle.cost, 1, true, CommonUtils.parseDate(selectedBundle.availTill),
                            selectedBundle.validity, true, "GlobalPass",
                            false);
                    AnalyticsTracker.trackEvent(event, getContext());

                    // bundle bought
                    PurchasedEventAttributes prodAtributes = new PurchasedEventAttributes();
                    prodAtributes.setTransID(transID);
                    prodAtributes.setProductName(response.data.getTbPass().title);
                    prodAtributes.setProductID(response.data.getTbPass()._id);
                    // The amount comes from the selected bundle, while name, ID, coupon and type
                    // come from the pass in the response.
                    prodAtributes.setFinalAmount(selectedBundle.cost);
                    prodAtributes.setEcard("false");
                    prodAtributes.setCoupon(response.data.getTbPass().couponCode);
                    prodAtributes.setCurrency("INR");
                    prodAtributes.setScreen(AnalyticsTracker.getCourseScreenName().replace("{courseName}", response.data.getTbPass().title));
                    prodAtributes.setProductCategory(response.data.getTbPass().type);
                    prodAtributes.setProductType(response.data.getTbPass().type);
                    PurchasedEvent purchasedEvent = new PurchasedEvent(prodAtributes);
                    AnalyticsTracker.trackEvent(purchasedEvent, getContext());
                    // Pending purchase info is cleared once this purchase has been tracked.
                    AppPrefs.setPendingPurchaseInfo("");
                    TBPass tbPass = response.data.getTbPass();
                    trackGlobalPassPurchase(tbPass);
                    trackPassPaymentEvent(tbPass, transID, selectedBundle.cost);

                } else {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("PurchaseEvent fired multiple times : tid = " + transID + ", userId = " + AppPrefs.getUserId()));
                }
            }
        }
    }

    private void storeEcardProduct(EventGetEcardDetails event) {
        // Keeps only the first product; missing data or an empty list leaves the earlier selection
        // in place.
        if (event.data != null) {
            if (event.data.products != null) {
                if (event.data.products.length > 0) {
                    this.selectedBundle = event.data.products[0];
                }
            }
        }
    }

    private void showPromoCodeInput() {
        // Resets to code entry; wrongLayout is not touched here, so the try-again handler hides it
        // itself.
        mode = 0;
        ecardsLayout.setVisibility(View.VISIBLE);
        AnimationUtils2.animateIn(ecardsLayout);
        backButton.setVisibility(View.GONE);
        booksLayout.setVisibility(View.GONE);
        ecardsText.setVisibility(View.GONE);
        promoCodeInput.setVisibility(View.VISIBLE);
        promoCodeInput.requestFocus();
    }

    private void showBookSelection() {
        // Only the back button, books layout and code field change; other views keep whatever
        // state they had.
        mode = 1;
        backButton.setVisibility(View.VISIBLE);
        booksLayout.setVisibility(View.VISIBLE);
        promoCodeInput.setVisibility(View.GONE);
    }

    private void showEcardSelection() {
        mode = 2;
        backButton.setVisibility(View.VISIBLE);
        ecardsText.setVisibility(View.VISIBLE);
        promoCodeInput.setVisibility(View.GONE);
    }

    private void showErrorState() {
        // The whole ecards layout is hidden; the try-again listener is set again on each call and
        // returns to code entry.
        ecardsLayout.setVisibility(View.GONE);
        wrongLayout.setVisibility(View.VISIBLE);
        AnimationUtils2.animateIn(wrongLayout);
        wrongLayout.findViewById(com.dornerio.tbapp.R.id.try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrongLayout.setVisibility(View.GONE);
                showPromoCodeInput();
            }
        });
    }

    private void startBookPayment() {
        // Book payment uses the promoCode stored by the earlier mode-0 submit, plus the IDs
        // resolved by validateBookRedeem.
        if (!validateBookRedeem()) return;
        ((BasePaymentActivity) getActivity()).startPaymentForBooks(promoCode, courseId, bookId);
    }

    private void submitPromoCode() {
        if (!validatePromoCode())
            return;
        // Unverified users get a message and a verification request whose outcome returns through
        // the observer to handleVerificationToken, which calls this method again. Verified users
        // apply the code directly, and the result comes back as an EventGetEcardDetails event.
        if (!AppPrefs.isMobileVerified()) {
            CommonUtils.showMessage(getActivity(),
                    getContext().getString(R.string.verifying_mob_num));
            viewModel.checkIfMobileVerified();
        } else
            ((BasePaymentActivity) getActivity()).applyEcardCoupon(promoCode);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Submit acts by mode, and a mode outside 0 to 2 does nothing; tapping either autocomplete
        // field opens its dropdown straight away.
        if (i == com.dornerio.tbapp.R.id.redeem_submit) {
            if (mode == 0) {
                submitPromoCode();
            } else if (mode == 1) {
                startBookPayment();
            } else if (mode == 2) {
                startEcardPayment();
            }

        } else if (i == com.dornerio.tbapp.R.id.redeem_book_title) {
            bookTitleInput.showDropDown();

        } else if (i == com.dornerio.tbapp.R.id.redeem_course) {
            courseInput.showDropDown();

        } else if (i == com.dornerio.tbapp.R.id.redeem_back) {
            showPromoCodeInput();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_redeem, container, false);
        // Created first because initViewModelObservers, at the end of this method, reads
        // viewModel.
        initViewModel();
        promoCodeInput = view.findViewById(com.dornerio.tbapp.R.id.redeem_promotion_code);
        backButton = view.findViewById(com.dornerio.tbapp.R.id.redeem_back);
        ecardsLayout = view.findViewById(com.dornerio.tbapp.R.id.ecards_layout);
        wrongLayout = view.findViewById(com.dornerio.tbapp.R.id.wrong_layout);
        ecardsText = view.findViewById(com.dornerio.tbapp.R.id.redeem_ecards_text);
        AnalyticsTracker.trackScreenView(new ScreenViewEvent("", "Ecards", false), getActivity());

        ((ActivityHost) getActivity()).showKeyboard(promoCodeInput);
        promoCodeInput.requestFocus();

        ScrollView scroller = view.findViewById(com.dornerio.tbapp.R.id.scroller);
        // Returning true consumes every touch on the ScrollView, so its own touch handling never
        // runs; the listener only hides the keyboard when the activity has a focused view.
        scroller.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((((BaseActivity) getActivity()).getCurrentFocus()) != null) {
                    CommonUtils.hideKeyboard(promoCodeInput, (BaseActivity) getActivity());
                }
                return true;
            }
        });

        booksLayout = view.findViewById(com.dornerio.tbapp.R.id.redeem_books_layout);
        bookTitleInput = view.findViewById(com.dornerio.tbapp.R.id.redeem_book_title);
        courseInput = view.findViewById(com.dornerio.tbapp.R.id.redeem_course);

        view.findViewById(com.dornerio.tbapp.R.id.redeem_submit).setOnClickListener(this);
        bookTitleInput.setOnClickListener(this);
        courseInput.setOnClickListener(this);
        backButton.setOnClickListener(this);


        //intialize progeess dialog
        progressDialog = new LoadingDialog(getActivity());


        loadingInterface = new LoadingInterface() {
            @Override
            public void show() {

            }

            @Override
            public void setMessage(String message) {

            }

            @Override
            public void startLoading(String message) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }

            @Override
            public void endLoading() {
                progressDialog.dismiss();
            }
        };

        initViewModelObservers();
        return view;
    }

    public void onEvent(SubscriberExceptionEvent exceptionEvent) {
        // EventBus posts a SubscriberExceptionEvent when a subscriber method throws; each one is
        // recorded in Crashlytics.
        FirebaseCrashlytics.getInstance().recordException(exceptionEvent.throwable);

    }

    public void onEventMainThread(EventGsonPaymentResponse response) {
        // On success the purchase is tracked, the code submit is logged and an ActivityHost
        // refreshes its user info from stored prefs; on failure the server message is shown as a
        // toast.
        if (response.success) {
            handlePaymentResponse(response);
            AnalyticsTracker.trackEvent(new AnalyticsEvent2("ECards", "", "Ecard Code Submit", ""), getActivity());
            if (getActivity() instanceof ActivityHost) {
                ((ActivityHost) getActivity()).updateUserInfo(AppPrefs.getStoredValue(AppPrefs.getStoredKey()));
            }
        } else {
            CommonUtils.showToast(getActivity(), response.message);
        }
    }

    @Override
    public void onStart() {
        AnalyticsTracker.trackScreenView(new ScreenViewEvent("ECards", "", false), getActivity());
        // Registering here and unregistering in onStop means events posted while the fragment is
        // stopped never reach it.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void verifyMobileNumber() {
        // Shows the verification dialog bound to this fragment's lifecycle, tagged with the
        // class's simple name.
        MobileVerificationUtil.Companion.showDialog(requireContext(),
                getLifecycle(), getClass().getSimpleName());
    }


    public void onEventMainThread(final EventGetEcardDetails event) {
        if (event.success) {
            // The details type picks the next step: "books" shows the exam and book pickers,
            // "ecards" shows the product message and stores its IDs and first product, any other
            // type changes nothing, and a failed event shows the error state.
            if (event.data.type.equals("books")) {
                showBookSelection();
                exams = event.getExams();
                final ArrayAdapter courseAdapter = new ArrayAdapter(getActivity(), com.dornerio.tbapp.R.layout.list_item_redeem_autocomplete, exams);
                courseInput.setAdapter(courseAdapter);

                courseInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ArrayList<Book> books;
                        // The chosen exam name is mapped back to its ID to take its books from
                        // this same event; the list is also stored in the books field for
                        // findBookId.
                        String selectedExamName = (String) courseAdapter.getItem(position);
                        String selectedExamId = CommonUtils.getKeyByValue(selectedExamName);
                        books = event.getBooksListFromExam(selectedExamId);
                        RedeemFragment.this.books = books;
                        ArrayList<String> titles = new ArrayList<>();
                        for (Book book : books) {
                            titles.add(book.title);
                        }
                        ArrayAdapter titlesAdapter = new ArrayAdapter(getActivity(), com.dornerio.tbapp.R.layout.list_item_redeem_autocomplete, titles);
                        bookTitleInput.setAdapter(titlesAdapter);
                    }
                });

            } else if (event.data.type.equals("ecards")) {
                showEcardSelection();
                ecardsText.setText(buildSuccessMessage(event.data.products));
                storeProductIds(event.data.products);
                storeEcardProduct(event);
            }
        } else {
            showErrorState();
        }
    }
}
