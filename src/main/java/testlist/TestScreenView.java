/*
 * Declares what the test list screen must render: errors, an empty state, confirmations, test
 * details, the sectioned list with its bundles, a bundle's tests, and toasts or messages. It also
 * has hooks to open a test, refresh, and jump to a section.
 */
package testlist;

import app.shared.ResultCallback;
import com.dornerio.tbapp.base_question.QuestionView;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import dialogs.LoadingDialog;
import testdata.TestAttemptData;

public interface TestScreenView extends QuestionView<TestScreenEvents> {
	void showError2(String message);
	void showEmptyState();
	void showConfirmation(String message, boolean leftButton, String btnText, String testId, Test test);
	void showTestDetails(MyTests.ApplicationNumberInfo info, String applicationNumber, boolean isCertificate, MyTests myTests, TestAttemptData testData, Test test);
	/**
	 * The bundle map is a LinkedHashMap, so it iterates in the order the data source filled it.
	 */
	void showTestList(LinkedHashMap<String, ArrayList<ProductBundle>> productBundles, HashMap<String, TestSpecificExam> specificExamsMap, TestDataSource dataSource);
	void showBundleTests(ProductBundle bundle, TestAttemptData testData);
	void openTest(Test test);
	void refreshTests();
	void showSection(String section);
	void showToast(String message);
	LoadingDialog getAdapter();
	void handleResult(ResultCallback<Boolean, Object> result);
	void showMessage(String message);
}
