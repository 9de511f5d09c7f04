/*
 * Adapts a list of dictionary definitions to RecyclerView rows, one row per definition. Each row
 * shows the definition parsed as HTML and, when one exists, its example in quotes. The adapter
 * keeps the list it was given, so changes to that list show only after its owner notifies the
 * adapter.
 */
package currentaffairs;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.ca_module.model.Definition;

import java.util.ArrayList;

/** The dictionary popup's list of further meanings: each row shows a definition and its example. */
public class LessonViewModelFactory extends RecyclerView.Adapter<LessonViewModelFactory.DefinitionViewHolder> {

    private final Context context;
    private final ArrayList<Definition> definitions;

    public LessonViewModelFactory(Context context, ArrayList<Definition> definitions) {
        this.context = context;
        this.definitions = definitions;
    }

    @NonNull
    @Override
    public DefinitionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dictionary_definition, parent, false);
        return new DefinitionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DefinitionViewHolder holder, int position) {
        Definition definition = definitions.get(position);
        // A null definition shows as empty text instead of being passed to Html.fromHtml.
        holder.definition.setText(definition.definition != null ? Html.fromHtml(definition.definition) : "");
        // Rows are recycled, so visibility is set in both branches; otherwise a reused row could
        // keep an earlier example or stay hidden.
        if (TextUtils.isEmpty(definition.example)) {
            holder.example.setVisibility(View.GONE);
        } else {
            holder.example.setVisibility(View.VISIBLE);
            // The quotes are added before HTML parsing, so markup inside the example still
            // renders.
            holder.example.setText(Html.fromHtml("\"" + definition.example + "\""));
        }
    }

    @Override
    public int getItemCount() {
        return definitions.size();
    }

    static class DefinitionViewHolder extends RecyclerView.ViewHolder {
        final TextView definition;
        final TextView example;

        DefinitionViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            definition = itemView.findViewById(R.id.definition_text);
            example = itemView.findViewById(R.id.example_text);
        }
    }
}
