package support;

import com.dornerio.tbapp.models.events.EventGsonStudent;

/**
 * Recorded when a successful profile response lacks the student id or the server token, so that
 * the sign-in event could not be logged.
 */
public class InvalidStudentResponse extends Exception {

    public InvalidStudentResponse(EventGsonStudent response) {
        super(describe(response));
    }

    private static String describe(EventGsonStudent response) {
        if (response == null || response.data == null) return "Invalid student response: no student";
        return "Invalid student response: id=\"" + response.data._id + "\", token "
                + (response.data.tbToken == null || response.data.tbToken.isEmpty() ? "missing" : "present");
    }
}
