package com.prirero.android.models;

import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.prirero.android.patched.ArrayMap;

/**
 * The filters of one list screen and what the user picked: the available filters in order, and for
 * each filter position the positions of its selected choices.
 */
public class FiltersDocument implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private List<Filter> availableFilters = new ArrayList<>();
    private ArrayMap<Integer, HashSet<Integer>> selectedFilterChoices = new ArrayMap<>();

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
    public ArrayMap<Integer, HashSet<Integer>> getSelectedFilterChoices() {
        return selectedFilterChoices;
    }

    /** True when any choice of any filter is selected. */
    public boolean hashSelectedFilters() {
        for (Set<Integer> choices : selectedFilterChoices.values()) {
            if (choices != null && !choices.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean isChoiceSelected(int filter, int choice) {
        Set<Integer> choices = selectedFilterChoices.get(filter);
        return choices != null && choices.contains(choice);
    }

    /** Selects or unselects one choice of one filter. */
    public void setChoiceSelected(int filter, int choice, boolean selected) {
        HashSet<Integer> choices = selectedFilterChoices.get(filter);
        if (choices == null) {
            choices = new HashSet<>();
            selectedFilterChoices.put(filter, choices);
        }
        if (selected) {
            choices.add(choice);
        } else {
            choices.remove(choice);
        }
    }

    public void clearSelectedFilters() {
        selectedFilterChoices.clear();
    }
}
