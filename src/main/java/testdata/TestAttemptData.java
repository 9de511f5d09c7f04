/*
 * Indexes a Tests object by specific exam. After prepare(), bundles and standalone tests are
 * grouped under each exam id they list, and bundles can also be looked up by their own id. The
 * getters return the live maps, so a later prepare() clears and refills maps that callers already
 * hold.
 */
package testdata;

import android.content.Context;

import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.models.misc.Tests;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A course's tests arranged for the test list: the specific exams they are for, the bundles of
 * each exam (in the course's order), the bundles by id and the standalone tests of each exam.
 * The maps are empty until prepare() has run.
 */
public class TestAttemptData {

    private final Tests tests;
    private final HashMap<String, TestSpecificExam> specificExams = new HashMap<>();
    /**
     * A linked map, so exams keep the order in which prepare() first meets them while walking the
     * bundles.
     */
    private final LinkedHashMap<String, ArrayList<ProductBundle>> productBundles = new LinkedHashMap<>();
    private final HashMap<String, ProductBundle> bundlesById = new HashMap<>();
    /**
     * Holds only tests that passed the end-date filter of the last prepare() call.
     */
    private final HashMap<String, ArrayList<Test>> testsByExam = new HashMap<>();

    public TestAttemptData(Context context, Tests tests, MyTests myTests) {
        this.tests = tests;
    }

    /**
     * Fills the maps. Tests whose end date is before now are left out unless includeEnded is true;
     * bundles are always kept.
     */
    public void prepare(boolean includeEnded, Date now) {
        // Clearing first lets prepare() be called again with a new filter or time. A null tests
        // leaves all four maps empty.
        specificExams.clear();
        productBundles.clear();
        bundlesById.clear();
        testsByExam.clear();
        if (tests == null) {
            return;
        }
        if (tests.categories != null) {
            for (ProductBundle bundle : tests.categories) {
                if (bundle == null) continue;
                if (bundle._id != null) {
                    bundlesById.put(bundle._id, bundle);
                }
                if (bundle.specificExams == null) continue;
                for (TestSpecificExam exam : bundle.specificExams) {
                    // An exam without an id cannot be a key and is skipped. If bundles and tests
                    // carry the same exam id, the object met later replaces the earlier one in
                    // specificExams.
                    if (exam == null || exam.id == null) continue;
                    specificExams.put(exam.id, exam);
                    // A bundle that lists exams X and Y is added to both lists. Two bundles that
                    // both list X leave X's list holding both, in category order.
                    ArrayList<ProductBundle> examBundles = productBundles.get(exam.id);
                    if (examBundles == null) {
                        examBundles = new ArrayList<>();
                        productBundles.put(exam.id, examBundles);
                    }
                    examBundles.add(bundle);
                }
            }
        }
        if (tests.quizzes != null) {
            for (Test test : tests.quizzes) {
                if (test == null || test.specificExams == null) continue;
                // The end-date check runs before the exam loop, so an ended test adds nothing at
                // all, not even its exams to specificExams.
                if (!includeEnded && hasEnded(test, now)) continue;
                for (TestSpecificExam exam : test.specificExams) {
                    if (exam == null || exam.id == null) continue;
                    specificExams.put(exam.id, exam);
                    ArrayList<Test> examTests = testsByExam.get(exam.id);
                    if (examTests == null) {
                        examTests = new ArrayList<>();
                        testsByExam.put(exam.id, examTests);
                    }
                    examTests.add(test);
                }
            }
        }
    }

    private boolean hasEnded(Test test, Date now) {
        Date end = AppUtils.parseServerTime(test.endDate);
        // If parseServerTime yields null, or now is null, the test counts as not ended and is
        // kept.
        return end != null && now != null && end.before(now);
    }

    public HashMap<String, TestSpecificExam> getSpecificExams() {
        return specificExams;
    }

    public LinkedHashMap<String, ArrayList<ProductBundle>> getProductBundles() {
        return productBundles;
    }

    public HashMap<String, ProductBundle> getBundlesById() {
        return bundlesById;
    }

    public HashMap<String, ArrayList<Test>> getTestsByExam() {
        return testsByExam;
    }
}
