package currentaffairs;

import com.dornerio.tbapp.ca_module.model.Definition;

import java.util.ArrayList;

/** The dictionary popup, as its presenter drives it. */
public interface Unit {
    void setPresenter(ColorKt presenter);

    void showDefinitions(ArrayList<Definition> definitions);

    void showWordNotFound();

    void showError(String message);

    void showTranslation(String translation);

    void onNoTranslation();
}
