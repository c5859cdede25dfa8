/*
 * Shows agenda filter categories received as fragment arguments, lets the user toggle their
 * options, and hands the edited categories back to the previous navigation entry. onCreateView
 * copies the argument categories into filterCategories. It then builds list-mode categories as
 * switch rows and tags-mode categories as collapsible chip groups, with divider lines between
 * them. Every switch or chip writes its state straight into its shared FilterOption and re-runs
 * showOrHideClearAll. Clear All resets both the options and their views, then publishes the list.
 * Apply publishes the list and pops the back stack. Analytics events are sent on apply, on clear,
 * and when the fragment stops outside a configuration change.
 */
package com.prirero.android.fragments.agenda;

import o.ErrorReporter;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.node.NullNode;
import com.google.android.flexbox.FlexboxLayout;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.navigation.NavBackStackEntry;

import java.util.stream.Collectors;

import app.ToggleChip;
import o.AgendaFilterEvent;
import o.AnalyticsTracker;
import o.AppServices;
import o.CategoryRowPair;
import o.HeightAnimator;

public class AgendaFiltersFragment extends CoreFragment {
    /**
     * Written only by showOrHideClearAll, which recomputes it from filterCategories on every
     * toggle.
     */
    private boolean isAnyFilterSelected;
    /**
     * Holds the holder built last; each category built by addListModeFilters or addTagsModeFilters
     * overwrites it, and onDestroy acts on this one reference.
     */
    private BaseFilterCategoryViewHolder filterCategoryHolder;
    private Button applyFiltersButton;
    private TextView clearAll;

    /**
     * The model every view edits in place and the object published to the previous back stack
     * entry. It starts empty, so with no category argument the screen shows only divider lines.
     */
    private ArrayList<FilterCategory> filterCategories = new ArrayList<>();
    private static final String I18N_FILTER_CLEAR_ALL = "agenda_nav.filters.clear_all";
    private static final String I18N_FILTER_APPLY = "agenda_nav.filters.apply_filters";
    private static final String I18N_FILTER_SHOW_ALL = "agenda_nav.filters.show_all";
    /**
     * Used both as the argument key read in getFiltersData and as the saved-state key written in
     * updateAgendaFilters.
     */
    public static final String FILTERS_CATEGORY_ARG = "FiltersCategory";
    public static final String FILTERS_LIST_ID_ARG = "FiltersListId";

    private static final String I18N_FILTER_TITLE = "agenda_nav.filters.title";
    private LinearLayout layout;
    private final ContrastModeHelper contrastModeHelper = AppServices.getContrastModeHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasToolbar = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. layout must be found before initFilters adds rows to it. initViews
        // must find clearAll and the apply button before initListeners and showOrHideClearAll
        // touch them. initFilters fills filterCategories, which showOrHideClearAll then scans.
        ViewGroup view = (ViewGroup) inflateFragmentView(inflater, container, 2131623968);
        layout = view.findViewById(R.id.filtersList);
        initViews(view);
        initListeners();
        initFilters();
        showOrHideClearAll();
        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(AppServices.getTranslator().translate(I18N_FILTER_TITLE));
        // styleUIForContrastMode calls getView(), which returns the view only after onCreateView
        // has returned, so it runs here rather than in onCreateView.
        styleUIForContrastMode();
    }

    private void initViews(View parentView) {
        clearAll = parentView.findViewById(R.id.agenda_filters_clear_all);
        clearAll.setText(AppServices.getTranslator().translate(I18N_FILTER_CLEAR_ALL));

        applyFiltersButton = parentView.findViewById(R.id.agenda_filters_apply);
        applyFiltersButton.setText(AppServices.getTranslator().translate(I18N_FILTER_APPLY));
        applyFiltersButton.setBackgroundTintList(ColorStateList.valueOf(Themer.getPrimaryColor()));
    }

    private void initListeners() {
        // The model and views are reset first so the published list is already cleared. Unchecking
        // a switch fires its change listener, which sets an already-cleared option again and
        // re-runs showOrHideClearAll. The button is then hidden directly, without another scan.
        clearAll.setOnClickListener(view -> {
            clearAll();
            updateAgendaFilters();
            hideClearAllButton();
            trackClearFilters();
        });

        // The result is published before popping, so the previous entry's saved state already
        // holds it when that screen resumes.
        applyFiltersButton.setOnClickListener(v -> {
            updateAgendaFilters();
            closeFragment();
            trackApplyFilters();

        });
    }

    /**
     * Sends an event only when a list id argument exists. The payload is pretty-printed JSON of
     * label/value pairs for selected options across all categories. For example, with X selected
     * in one category and Z in another, the payload is an array of two pairs. A serialization
     * failure is logged and no event is sent.
     */
    private void trackApplyFilters() {
        if (getArguments() != null && getArguments().getSerializable(FILTERS_LIST_ID_ARG) != null) {
            final String listIdFilters = getArguments().getString(FILTERS_LIST_ID_ARG, "");
            String filterSelected;
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                // selected options of all categories, as label/value pairs
                List<CategoryRowPair<String, Object>> selectedPairs = filterCategories.stream()
                        .flatMap(it -> it.getOptions().stream())
                        .filter(FilterCategory.FilterOption::isSelected)
                        .map(it -> new CategoryRowPair<>(it.getLabel(), it.getValue()))
                        .collect(Collectors.toList());
                filterSelected = ow.writeValueAsString(selectedPairs);
                final AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                // The true flag with the JSON payload marks an apply; trackCloseFilters sends the
                // same action type with false and null.
                final AgendaFilterEvent event = new AgendaFilterEvent.Action(listIdFilters, true, filterSelected);
                if (analyticsTracker.shouldTrack(event) && !AnalyticsTracker.isDisabled()) {
                    analyticsTracker.track(event);
                }
            } catch (JsonProcessingException e) {
                ErrorReporter.log(e);
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Rotation and other configuration changes also stop the fragment, so they are excluded
        // and only a real exit reports a close. Popping after Apply therefore reports both an
        // apply and a close.
        if (getActivity() == null || getActivity().isChangingConfigurations()) return;
        trackCloseFilters();
    }

    private void trackCloseFilters() {
        if (getArguments() != null && getArguments().getSerializable(FILTERS_LIST_ID_ARG) != null) {
            final String listIdFilters = getArguments().getString(FILTERS_LIST_ID_ARG, "");
            final AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
            final AgendaFilterEvent event = new AgendaFilterEvent.Action(listIdFilters, false, null);
            if (analyticsTracker.shouldTrack(event) && !AnalyticsTracker.isDisabled()) {
                analyticsTracker.track(event);
            }
        }
    }

    /**
     * Works in two passes, first the options in filterCategories, then the widgets under layout.
     * Categories with null or empty options are skipped. Divider rows have no R.id.options child,
     * so findViewById returns null for them and they are skipped.
     */
    private void clearAll() {
        if (filterCategories == null || (filterCategories != null && filterCategories.isEmpty())) return;
        for (FilterCategory filterCategory : filterCategories) {
            if (filterCategory.getOptions() == null || (filterCategory.getOptions() != null && filterCategory.getOptions().isEmpty())) continue;
            for (FilterCategory.FilterOption it : filterCategory.getOptions()) {
                it.setSelected(false);
            }
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View viewCategory = layout.getChildAt(i);
            ViewGroup viewOption = viewCategory.findViewById(R.id.options);
            if (viewOption == null) continue;
            for (int j = 0; j < viewOption.getChildCount(); j++) {
                View viewIt = viewOption.getChildAt(j);
                // Checkable widgets such as the SwitchCompat rows are unchecked; any other widget
                // gets setSelected(false).
                if (viewIt instanceof Checkable) {
                    ((Checkable)viewIt).setChecked(false);
                } else {
                    viewIt.setSelected(false);
                }
            }
        }
    }

    /**
     * layout is emptied before rebuilding. All list-mode categories come first, then one divider,
     * then each tags-mode category followed by its own divider.
     */
    private void initFilters() {
        getFiltersData();
        layout.removeAllViews();
        addListModeFilters();
        addHorizontalLine();
        addTagsModeFilters();
    }

    /**
     * Returns with filterCategories unchanged when there are no arguments or no category entry.
     * Otherwise it appends the result of copy() for each category, so edits go to those returned
     * objects.
     */
    private void getFiltersData() {
        if (getArguments() == null || (getArguments() != null && getArguments().getSerializable(FILTERS_CATEGORY_ARG) == null)) return;
        ArrayList<FilterCategory> itToList =  (ArrayList<FilterCategory>) getArguments().getSerializable(FILTERS_CATEGORY_ARG);
        if (itToList == null) return;
        for (FilterCategory it : itToList) {
            filterCategories.add(it.copy());
        }
    }

    /**
     * Only categories in List mode with at least one option get a row. Their header is hidden, so
     * the switches appear without a category title.
     */
    private void addListModeFilters() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (Object item : filterCategories.stream()
                .filter(it -> it.getMode() == FilterCategory.FilterCategoryMode.List).collect(Collectors.toList())) {
            FilterCategory category = (FilterCategory) item;
            if (category.getOptions() == null || category.getOptions() != null && category.getOptions().isEmpty()) continue;
            filterCategoryHolder = new ListFilterCategoryViewHolder(layoutInflater.inflate(
                    2131624355, layout, false));
            filterCategoryHolder.headerLayout.setVisibility(View.GONE);
            filterCategoryHolder.addOptions(category.getOptions());
            boolean isContrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default;
            if (isContrastMode) {
                filterCategoryHolder.title.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE));
            }
            layout.addView(filterCategoryHolder.itemView);
        }
    }

    /**
     * Only categories in Tags mode with at least one option get a row. The header is shown with
     * the category label, and a divider follows each category.
     */
    private void addTagsModeFilters() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (Object item : filterCategories.stream()
                .filter(it -> it.getMode() == FilterCategory.FilterCategoryMode.Tags).collect(Collectors.toList())) {
            FilterCategory category = (FilterCategory) item;
            if (category.getOptions() == null || category.getOptions() != null && category.getOptions().isEmpty()) continue;
            filterCategoryHolder = new TagsFilterCategoryViewHolder(layoutInflater.inflate(
                    2131624356, layout, false));
            filterCategoryHolder.headerLayout.setVisibility(View.VISIBLE);
            filterCategoryHolder.title.setText(category.getLabel());
            filterCategoryHolder.addOptions(category.getOptions());
            boolean isContrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default;
            if (isContrastMode) {
                filterCategoryHolder.title.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE));
            }
            layout.addView(filterCategoryHolder.itemView);
            addHorizontalLine();
        }
    }

    private void addHorizontalLine() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating with layout as parent gives the divider matching layout params; attachment is
        // done by the explicit addView.
        View view = layoutInflater.inflate(2131624160, layout, false);
        layout.addView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeListeners();
    }

    private void removeListeners() {
        // Clears the stored reference even when it was already null, so a second call does
        // nothing.
        if (filterCategoryHolder != null) filterCategoryHolder.removeListeners();
        filterCategoryHolder = null;
    }

    /**
     * Resolves title, options container and header by id from the inflated row. VG is the type of
     * the options container each subclass fills.
     */
    abstract static class BaseFilterCategoryViewHolder<VG extends ViewGroup> {
        View itemView;
        TextView title;
        VG optionsLayout;
        RelativeLayout headerLayout;

        BaseFilterCategoryViewHolder(View itemView) {
            this.itemView = itemView;
            title = itemView.findViewById(R.id.title);
            optionsLayout = itemView.findViewById(R.id.options);
            headerLayout = itemView.findViewById(R.id.headerLayout);
        }

        public abstract void addOptions(List<FilterCategory.FilterOption> options);
        public abstract void removeListeners();
    }

    /**
     * An inner class, so it can reach getContext, contrastModeHelper and showOrHideClearAll of the
     * enclosing fragment. Its thumb is white when unchecked and primary when checked. Its track is
     * 0xFF9B9B9B when unchecked and primary with alpha 138 of 255 (about 54%) when checked.
     */
    class ListFilterCategoryViewHolder extends BaseFilterCategoryViewHolder<LinearLayout>  {
        private ColorStateList switchTrackColors;
        private ColorStateList switchThumbColors;

        ListFilterCategoryViewHolder(View itemView) {
            super(itemView);
            switchThumbColors = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                    new int[]{Color.WHITE, Themer.getPrimaryColor()});
            getResources();
            switchTrackColors = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                    new int[]{0xFF9B9B9B, ColorUtils.setAlphaComponent(Themer.getPrimaryColor(), 138)});
        }

        @Override
        public void addOptions(List<FilterCategory.FilterOption> options) {
            final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            for (FilterCategory.FilterOption option : options) {
                // Inflated with the fragment's layout as parent for its layout params, then
                // attached to this holder's optionsLayout.
                SwitchCompat switcher = (SwitchCompat) layoutInflater.inflate(2131624357, layout, false);
                switcher.setThumbTintList(switchThumbColors);
                switcher.setTrackTintList(switchTrackColors);
                switcher.setText(option.getLabel());
                boolean isContrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default;
                if (isContrastMode) {
                    switcher.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE));
                }
                switcher.setContentDescription(option.getLabel());
                // The initial state is set before the listener is attached, so it does not write
                // back to the option or re-run the Clear All check.
                switcher.setChecked(option.isSelected());
                switcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Copies the new state into the shared option so the published list and the
                    // Clear All check both see it.
                    buttonView.setChecked(isChecked);
                    option.setSelected(isChecked);
                    showOrHideClearAll();
                });
                optionsLayout.addView(switcher);
            }
        }

        /**
         * Intentionally empty: this holder registers no tree observer, so nothing needs detaching.
         */
        @Override
        public void removeListeners() {
        }
    }

    /**
     * Collapses a tall chip group to a fixed height and offers a show-all label that expands it.
     * shouldExpand records that the user expanded the group, which stops later layout passes from
     * collapsing it again.
     */
    class TagsFilterCategoryViewHolder extends BaseFilterCategoryViewHolder<FlexboxLayout> {
        private TextView showMoreLabel;
        private boolean shouldExpand;
        private final int VIEW_HEIGHT_THRESHOLD_DP = 75;
        private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
        /**
         * Uses the system display density. For example, a density of 2.0 gives 75 × 2.0 = 150 px.
         */
        private int heightThresholdInPixel = (int) (VIEW_HEIGHT_THRESHOLD_DP * Resources.getSystem().getDisplayMetrics().density);
        private int heightExpandedInPixel;

        TagsFilterCategoryViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
            initListeners();
        }

        private void initViews(View view) {
            showMoreLabel = view.findViewById(R.id.showMoreTextView);
            showMoreLabel.setText(AppServices.getTranslator().translate(I18N_FILTER_SHOW_ALL));
            showMoreLabel.setTextColor(Themer.getPrimaryColor());
        }

        private void initListeners() {
            // Registered at construction, so the check runs on every global layout pass until
            // removeListeners detaches it.
            onGlobalLayoutListener = () -> collapseTagViewEventually();
            optionsLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            showMoreLabel.setOnClickListener(v -> {
                // Setting the flag before animating keeps collapseTagViewEventually from shrinking
                // the group again during the animation's layout passes.
                shouldExpand = true;
                HeightAnimator.INSTANCE.animateHeight(optionsLayout, heightExpandedInPixel);
                hideExpandLabel();
            });
        }

        private void showExpandLabel() {
            showMoreLabel.setVisibility(View.VISIBLE);
        }

        private void hideExpandLabel() {
            showMoreLabel.setVisibility(View.GONE);
        }

        @Override
        public void removeListeners() {
            // The null check and reset make repeated calls harmless.
            if(onGlobalLayoutListener != null) {
                optionsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                onGlobalLayoutListener = null;
            }
        }

        /**
         * The group collapses only when taller than the threshold and not expanded by the user.
         * Example: at 300 px against a 150 px threshold, 300 is stored as the expanded height and
         * the group is clamped to 150. On the next pass 150 is not above 150, so the listener
         * stops changing it.
         */
        private void collapseTagViewEventually() {
            if(optionsLayout.getHeight() > heightThresholdInPixel && !shouldExpand) {
                heightExpandedInPixel = optionsLayout.getHeight();
                showExpandLabel();
                updateTagViewContainerHeight(heightThresholdInPixel);
            }
        }

        private void updateTagViewContainerHeight(int height) {
            // Replaces the params with new ones: full width, the requested height, and margins of
            // 16dp left, 4dp top, 16dp right and 0 bottom, converted with the system density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.setMargins((int) (16 * Resources.getSystem().getDisplayMetrics().density),
                    (int) (4 * Resources.getSystem().getDisplayMetrics().density),
                    (int) (16 * Resources.getSystem().getDisplayMetrics().density),
                    (int) (0 * Resources.getSystem().getDisplayMetrics().density));
            optionsLayout.setLayoutParams(params);
        }

        @Override
        public void addOptions(List<FilterCategory.FilterOption> options) {
            // A 6dp gap, applied to the right and bottom of each chip, spaces chips both across a
            // line and between wrapped lines.
            final int margins = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getContext().getResources().getDisplayMetrics());
            final int defaultColor = ContextCompat.getColor(getContext(), 2131099795);
            final boolean isContrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default;
            // In contrast mode the unselected text uses the Foreground1 color with the resource
            // color as the given default; otherwise it uses the resource color alone.
            final int fontTextInactive = isContrastMode ? contrastModeHelper.getColor(ContrastModeColor.Foreground1, defaultColor) : defaultColor;

            for (FilterCategory.FilterOption option : options) {
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT , FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, margins, margins);
                ThemeHelper themeHelper = ThemeHelper.getInstance();
                ToggleChip filterView = new ToggleChip(getContext());
                filterView.setLayoutParams(params);
                filterView.setText(option.getLabel());
                filterView.setDefaultTextColor(fontTextInactive);
                // The option's own font and background colors go through ThemeHelper.resolveColor,
                // with defaultColor and the theme primary color passed as the second arguments.
                filterView.setSelectedTextColor(themeHelper.resolveColor(option.getFontColor(), defaultColor));
                filterView.setColor(themeHelper.resolveColor(option.getBackgroundColor(), Themer.getPrimaryColor()));
                filterView.animateChecked(option.isSelected(), null);
                filterView.setOnClickListener(v -> {
                    // The model flips first, and the chip is then driven from the model, so the
                    // two cannot drift apart.
                    option.setSelected(!option.isSelected());
                    filterView.animateChecked(option.isSelected(), null);
                    showOrHideClearAll();
                });
                optionsLayout.addView(filterView);
            }
        }
    }

    private void styleUIForContrastMode() {
        boolean isContrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default;
        // Normal appearance keeps the layout's own background; only contrast modes repaint the
        // scroll view with Background3.
        if (!isContrastMode) return;

        View scrollView = getView().findViewById(R.id.agendaFiltersSV);
        Themer.applyBackground(scrollView, NullNode.instance, ContrastModeColor.Background3);
    }

    private void updateAgendaFilters() {
        // Publishes the same filterCategories object each time, under FILTERS_CATEGORY_ARG. With
        // no previous entry, nothing is published.
        NavBackStackEntry previousEntry = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
        if (previousEntry != null) {
            previousEntry.getSavedStateHandle().set(FILTERS_CATEGORY_ARG, filterCategories);
        }
    }

    private void trackClearFilters() {
        if (getArguments() != null && getArguments().getSerializable(FILTERS_LIST_ID_ARG) != null) {
            final String listIdFilters = getArguments().getString(FILTERS_LIST_ID_ARG, "");
            final AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
            // The clear event uses the single-argument constructor, unlike the apply and close
            // events.
            final AgendaFilterEvent event = new AgendaFilterEvent.Action(listIdFilters);
            if (analyticsTracker.shouldTrack(event) && !AnalyticsTracker.isDisabled()) {
                analyticsTracker.track(event);
            }
        }
    }

    private void showOrHideClearAll() {
        // anyMatch stops at the first selected option; an empty category list yields false, which
        // hides the button.
        boolean anySelected = filterCategories.stream()
                .flatMap(filterCategory -> filterCategory.getOptions().stream())
                .anyMatch(FilterCategory.FilterOption::isSelected);
        isAnyFilterSelected = anySelected;
        if (isAnyFilterSelected) {
            showClearAllButton();
        } else {
            hideClearAllButton();
        }
    }

    private void showClearAllButton() {
        clearAll.setVisibility(View.VISIBLE);
    }

    private void hideClearAllButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as it
        // appears and disappears.
        clearAll.setVisibility(View.INVISIBLE);
    }

    private void closeFragment() {
        // Returns to the previous entry, whose saved-state handle already holds the list written
        // by updateAgendaFilters.
        NavHostFragment.findNavController(this).popBackStack();
    }
}
