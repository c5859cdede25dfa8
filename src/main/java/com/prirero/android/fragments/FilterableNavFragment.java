package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o.NavView;
import o.TemplateRenderer;

/**
 * Extend this class if you want to support Filters and Search
 */
public abstract class FilterableNavFragment<ND extends SearchableAndFilterableNavDoc, V extends NavView<?, ?>> extends ScrollableNavFragment<ND, V> {
	protected MenuItem filtersMenuItem;
	protected FiltersDocument filtersDocument;
	protected boolean filterMenuClicked;

	@Override
	public boolean providesOptionsMenu() {
		return true;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Keep the filters document published under FILTERS_KEY on the last back stack entry
		NavBackStackEntry currentMainFragment = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
		if (currentMainFragment != null) {
			currentMainFragment.getSavedStateHandle().<FiltersDocument>getLiveData(FILTERS_KEY)
					.observe(getViewLifecycleOwner(), filtersDocument -> this.filtersDocument = filtersDocument);
		}
	}

	/**
	 * Returns whether the filter menu should be added
	 */
	protected boolean shouldAddFilterMenu() {
		return navDoc != null
				&& navDoc.getFilterSettings() != null
				&& navDoc.getFilterSettings().size() > 0
				&& navDoc.getId() != null;
	}

	/**
	 * Returns whether the search menu should be displayed
	 */
	protected boolean shouldDisplaySearch(){
		return navDoc != null && navDoc.isSearchable();
	}

	/**
	 * Sets up the filters menu item, or hides it when no filters are configured
	 */
	protected final void addFiltersMenu(MenuItem item) {
		if(item == null){
			return;
		}

		filtersMenuItem = item;

		if (!shouldAddFilterMenu()) {
			filtersMenuItem.setVisible(false);
			return;
		}

		if(filtersDocument != null) {
			filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
			Themer.tint(filtersMenuItem, ContrastModeColor.Primary);
		}

		filtersMenuItem.setOnMenuItemClickListener(menuItem -> {
			filterMenuClicked = true;
			showFilterFragmentEventually();
			return true;
		});
	}

	private void showFilterFragmentEventually() {
		Bundle args = FilterFragment.filterArgs(navDoc.getId(), filtersDocument);
		args.putBoolean("fullscreen", false);
		NavHostFragment.findNavController(this).navigate(R.id.to_fragment_filter, args, null, null);
	}

	/**
	 * Creates the filters document if missing, then applies it using {@link NavView#setFilters(FiltersDocument)}
	 * @param update if true, will only update filters if we already have selected filters
	 * @param dataRows if not null will be used to get available filter choices
	 */
	protected void loadAndBuildFiltersChoices(final boolean update, @Nullable List<? extends BaseRowInfo> dataRows) {
		if (navDoc.getId() != null && navDoc.getFilterSettings() != null) {
			if (filtersDocument == null) {
				ArrayList<Filter> filters = renderedFilters(navDoc.getFilterSettings(), dataRows);
				filtersDocument = new FiltersDocument();
				filtersDocument.setId(FiltersDocument.generateFilterId(navDoc));
				filtersDocument.setAvailableFilters(filters);
			}

			if (filtersMenuItem != null) {
				filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
				Themer.tint(filtersMenuItem, ContrastModeColor.Primary);
			}

			if (!update || filtersDocument.hashSelectedFilters()) {

				if (navView != null) {
					if (filtersDocument.hashSelectedFilters()) {
						navView.showMessage(getTrHelper().getString("filters.applying_filters"), 0);
					}

					navView.setFilters(filtersDocument);
				}
			}
		}
	}



	/**
	 * Builds filters from their settings, rendering titles and combining possible values into sorted choices
	 *
	 * @param predefinedFilters predefined filters
	 * @param dataRows      rows of data to use as choices
	 * @return created filters
	 */
	protected ArrayList<Filter> renderedFilters(final List<FilterSettings> predefinedFilters, @Nullable List<? extends BaseRowInfo> dataRows) {
		RenderValues usersSessionInfo = new RenderValues();
		ArrayList<Filter> filters = new ArrayList<>(predefinedFilters.size());
		for (FilterSettings filterSettings : predefinedFilters) {

			// Skip the 'reset all' pseudo-filter
			if (filterSettings.isReset()) {
				continue;
			}

			final Filter filter = new Filter();
			filter.setTitle(TemplateRenderer.render(filterSettings.getTitleTemplate(), usersSessionInfo));
			filter.setCollapsed(filterSettings.isCollapsed());

			List<String> choices = new ArrayList<>();

			if (filterSettings.getPredefinedValues().isEmpty()) {
				// From data

				if (dataRows == null) {
					// No data rows, the filter stays without choices
				} else {
					for (BaseRowInfo row : dataRows) {
						List<String> filterChoicesForRow = filterSettings.getRenderedFilterChoiceValuesForRow(row.renderValues);
						filterChoicesForRow.removeAll(choices);
						choices.addAll(filterChoicesForRow);
					}
				}

			} else {
				// Predefined
				choices.addAll(filterSettings.getPredefinedValues());
			}

			Collections.sort(choices, String.CASE_INSENSITIVE_ORDER);
			filter.setChoicesName(choices);
			filters.add(filter);
		}

		return filters;
	}

	/** Key under which the filters document is stored in NavDoc params */
	public static final String FILTERS_KEY = FilterableNavFragment.class.getName();

}
