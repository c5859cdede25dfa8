package com.prirero.android.models;

import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The filters of one list screen and what the user picked: the available filters in order, and for
 * each filter position the positions of its selected choices.
 */
public class FiltersDocument implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private List<Filter> availableFilters = new ArrayList<>();
    private HashMap<Integer, List<Integer>> selectedFilterChoices = new HashMap<>();

    /** The id of the filters of the screen that shows [navDoc]. */
    public static String generateFilterId(NavDoc navDoc) {
        return navDoc.getId() + "_filters";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Filter> getAvailableFilters() {
        return availableFilters;
    }

    public void setAvailableFilters(List<Filter> availableFilters) {
        this.availableFilters = availableFilters;
    }

    /** Filter position to the positions of its selected choices. */
    public Map<Integer, List<Integer>> getSelectedFilterChoices() {
        return selectedFilterChoices;
    }

    /** True when any choice of any filter is selected. */
    public boolean hashSelectedFilters() {
        for (List<Integer> choices : selectedFilterChoices.values()) {
            if (choices != null && !choices.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean isChoiceSelected(int filter, int choice) {
        List<Integer> choices = selectedFilterChoices.get(filter);
        return choices != null && choices.contains(choice);
    }

    /** Selects or unselects one choice of one filter. */
    public void setChoiceSelected(int filter, int choice, boolean selected) {
        List<Integer> choices = selectedFilterChoices.get(filter);
        if (choices == null) {
            choices = new ArrayList<>();
            selectedFilterChoices.put(filter, choices);
        }
        choices.remove(Integer.valueOf(choice));
        if (selected) {
            choices.add(choice);
        }
    }

    public void clearSelectedFilters() {
        selectedFilterChoices.clear();
    }
}
