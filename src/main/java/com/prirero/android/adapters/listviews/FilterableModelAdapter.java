/*
 * Backs a ListView with two row lists: every row, and the rows now shown. filter stores the search
 * text and the selected filters in fields and starts the Android Filter. performFiltering then
 * works on a copy of every row, first narrowing by the selected filter choices and then by the
 * search text. publishResults replaces the shown rows, notifies the view and reports to the
 * listener whether any rows remain. The constraint passed to the Filter is not read; both steps
 * use the stored fields.
 */
package com.prirero.android.adapters.listviews;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import o.TemplateRenderer;

/**
 * A list adapter over the rows of a searchable, filterable nav doc. All rows stay in
 * {@link #originalValues}; the rows shown are those that pass the selected filters and then the
 * search text ({@link #filter(String, FiltersDocument)}), and the listener hears when a pass ends.
 */
public abstract class FilterableModelAdapter<ND extends SearchableAndFilterableNavDoc> extends BaseAdapter implements Filterable {

    /**
     * Handed to the ModelFilter when getFilter first creates it.
     */
    protected final FilteringFinishedListener filteringFinishedListener;
    protected final Context context;
    protected final ND navDoc;

    /** Every row, in order. */
    protected final List<BaseRowInfo> originalValues = new ArrayList<>();
    /** The rows shown. */
    protected List<BaseRowInfo> values = new ArrayList<>();

    protected ModelFilter modelFilter;
    protected FiltersDocument selectedFilters;
    protected String searchText;
    protected String searchTemplate;

    public FilterableModelAdapter(FilteringFinishedListener filteringFinishedListener, Context context, ND document, List<BaseRowInfo> data) {
        this.filteringFinishedListener = filteringFinishedListener;
        this.context = context;
        this.navDoc = document;
        // A null document leaves the search template null, so search falls back to the rows' raw
        // values.
        this.searchTemplate = document == null ? null : document.getSearchTemplate();
        if (data != null) {
            originalValues.addAll(data);
            values.addAll(data);
        }
    }

    /** The nav style of the doc's rows. */
    public JsonNode getNavThemeDirectives() {
        return ThemeHelper.getInstance().getTheme().getNav(navDoc);
    }

    public ND getNavDoc() {
        return navDoc;
    }

    public void add(BaseRowInfo rowInfo) {
        // The row goes into both lists, so it shows at once and is still there after the next
        // filter pass.
        originalValues.add(rowInfo);
        values.add(rowInfo);
    }

    /** Shows these rows too (the full row list is not changed). */
    public void addAllToShow(List<BaseRowInfo> rowInfo) {
        // Neither this nor clear notifies the view; publishResults calls both and then notifies
        // once.
        values.addAll(rowInfo);
    }

    /** Shows no rows (the full row list is not changed). */
    public void clear() {
        values.clear();
    }

    /** Shows the rows that pass [filters] and then [search]. */
    public void filter(String search, FiltersDocument filters) {
        this.searchText = search;
        this.selectedFilters = filters;
        // Filtering is asynchronous: the shown rows change only later, in publishResults, after
        // the stored fields have been read.
        getFilter().filter(search);
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public BaseRowInfo getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever filtering moves it.
        return position;
    }

    @Override
    public ModelFilter getFilter() {
        // Created once and reused; a new filter call on the same Filter drops any pending request
        // that has not started.
        if (modelFilter == null) {
            modelFilter = new ModelFilter(filteringFinishedListener);
        }
        return modelFilter;
    }

    /** Filters over the whole row list; subclasses change how filters and search select rows. */
    public class ModelFilter extends Filter {

        private final FilteringFinishedListener listener;

        public ModelFilter(FilteringFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Working on a copy leaves originalValues unchanged, since this runs off the UI
            // thread.
            List<BaseRowInfo> results = new ArrayList<>(originalValues);
            if (selectedFilters != null && selectedFilters.hashSelectedFilters()) {
                results = applyFilters(results, selectedFilters, navDoc.getFilterSettings());
            }
            // A null or empty search keeps every row that passed the filters.
            filterResults.values = !TextUtils.isEmpty(searchText) ? applySearch(results, searchText, searchTemplate) : results;
            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing first makes the shown rows exactly the result, never the old rows plus the
            // new ones.
            clear();
            if (results.values != null) {
                addAllToShow((List<BaseRowInfo>) results.values);
            }
            notifyDataSetChanged();
            if (listener != null) {
                // Example: a pass that leaves zero rows reports NOTHING_MATCH_FILTERS.
                listener.onFilteringFinished(values.isEmpty()
                        ? FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS
                        : FilteringFinishedListener.FilterResult.SOME_MATCH_FILTERS);
            }
        }

        /**
         * A hook subclasses can override; by default it calls filterValues.
         */
        protected List<BaseRowInfo> applyFilters(List<BaseRowInfo> values, FiltersDocument filtersDocument, List<FilterSettings> filterSettings) {
            return filterValues(values, filtersDocument, filterSettings);
        }

        /**
         * A hook subclasses can override; by default it calls searchValues.
         */
        protected List<BaseRowInfo> applySearch(List<BaseRowInfo> values, String searchText, String searchTemplate) {
            return searchValues(values, searchText, searchTemplate);
        }

        /**
         * Keeps the rows that have, for every filter with a selection, a value among its selected
         * choices.
         */
        protected List<BaseRowInfo> filterValues(List<BaseRowInfo> values, FiltersDocument filtersDocument, List<FilterSettings> filterSettings) {
            if (filterSettings == null) {
                return values;
            }
            // The key indexes both filterSettings and the available filters, and the value holds
            // indexes of chosen choices. Each filter narrows what the one before left, so a row
            // must pass every filter but needs only one chosen value per filter.
            for (Map.Entry<Integer, HashSet<Integer>> entry : filtersDocument.getSelectedFilterChoices().entrySet()) {
                int position = entry.getKey();
                HashSet<Integer> selections = entry.getValue();
                // Filters with nothing chosen, or whose index is past either list, are skipped.
                if (selections == null || selections.isEmpty() || position >= filterSettings.size()
                        || position >= filtersDocument.getAvailableFilters().size()) {
                    continue;
                }
                List<String> choices = filtersDocument.getAvailableFilters().get(position).getChoicesName();
                List<String> selected = new ArrayList<>();
                for (int i : selections) {
                    // Example: choices [a, b, c, d] with selections {1, 3} give selected [b, d].
                    selected.add(choices.get(i));
                }
                List<BaseRowInfo> kept = new ArrayList<>();
                for (BaseRowInfo row : values) {
                    List<String> rowValues = filterSettings.get(position).getRenderedFilterChoiceValuesForRow(row.renderValues);
                    // What is left is the row's rendered values that are also selected; any one of
                    // them keeps the row.
                    rowValues.retainAll(selected);
                    if (!rowValues.isEmpty()) {
                        kept.add(row);
                    }
                }
                values = kept;
            }
            return values;
        }

        /** Keeps the rows whose values (or [searchTemplate] rendered with them) contain the text. */
        protected List<BaseRowInfo> searchValues(List<BaseRowInfo> values, String searchText, String searchTemplate) {
            // The text is lowercased once here; each candidate is lowercased the same way, so the
            // match ignores case.
            String lower = searchText.toLowerCase(Locale.getDefault());
            List<BaseRowInfo> kept = new ArrayList<>();
            for (BaseRowInfo row : values) {
                if (match(row.renderValues, lower, searchTemplate)) {
                    kept.add(row);
                }
            }
            return kept;
        }

        /** True when the row's values, or [searchTemplate] rendered with them, contain [lowerSearchText]. */
        protected boolean match(Map<String, ?> rowValues, String lowerSearchText, String searchTemplate) {
            if (rowValues == null) {
                return false;
            }
            // With a template only the rendered text is searched, not the raw values.
            if (!TextUtils.isEmpty(searchTemplate)) {
                String rendered = TemplateRenderer.render(searchTemplate, rowValues);
                return rendered != null && rendered.toLowerCase(Locale.getDefault()).contains(lowerSearchText);
            }
            // Without a template, any single value whose text contains the search is enough.
            for (Object value : rowValues.values()) {
                if (value != null && value.toString().toLowerCase(Locale.getDefault()).contains(lowerSearchText)) {
                    return true;
                }
            }
            return false;
        }
    }
}
