package com.dornerio.tbapp.models.viewType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** The modules of a course section or a course search, with the header the list screen shows. */
public class ModuleListViewType {
    public ArrayList<Object> moduleList = new ArrayList<>();
    public MetaData metaData;

    public ModuleListViewType() {
    }

    /** The module types present in the list, in list order, one tab each. */
    public ArrayList<String> getSearchTabs() {
        LinkedHashSet<String> tabs = new LinkedHashSet<>();
        if (moduleList != null) {
            for (Object item : moduleList) {
                String type = null;
                if (item instanceof ModuleItemViewType) type = ((ModuleItemViewType) item).getType();
                else if (item instanceof TestItemViewType) type = ((TestItemViewType) item).type;
                if (type != null && !type.isEmpty()) tabs.add(type);
            }
        }
        return new ArrayList<>(tabs);
    }

    /** The list header: the section's name and how much of it is done. */
    public static class MetaData {
        public String name;
        public int progressPercentage;
    }
}
