/*
 * Drives a sessions screen made of a ViewPager with a TitlePageIndicator above it, plus a fallback
 * block of title, description and button shown when nothing matches. The constructor finds the
 * views and styles the toolbar and indicator from the theme JSON for this nav document. Pages come
 * from the public pagerAdapter field, which callers assign; setupPager, refreshPages, search,
 * filtering and page-selection handling all read it, so it has to be set before any of them run.
 * When a page is selected, the indicator's content description is set to that page's title.
 */
package o;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.givdemo15.R;
import com.viewpagerindicator.TitlePageIndicator;

public final class SessionsNavPresenter extends NavView<SessionsNavDoc, SessionsNavFragment> implements ViewPager.OnPageChangeListener  {

    /**
     * Tag prefixed to the search and filter log lines below.
     */
    private static String TAG = "SessionsFragmentView";

    public SessionsViews views;

    /**
     * Kept with its concrete type so placeholder lookups need no cast from what the base class
     * stores.
     */
    private SessionsNavDoc navDoc;

    public SessionsViewPagerAdapter pagerAdapter;


    public SessionsNavPresenter(SessionsNavFragment view, SessionsNavDoc navDoc, View rootView) {
        super(view, navDoc, rootView);
        this.navDoc = navDoc;
        views = new SessionsViews(rootView);
        // setupViews reads views.indicator, so views must be assigned before this call.
        setupViews();
    }

    /**
     * Requires pagerAdapter and views.indicator to be set. Disabling save stops the pager from
     * saving and restoring its own state, and registering this presenter routes page selection to
     * onPageSelected.
     */
    public void setupPager() {
        views.pager.setAdapter(pagerAdapter);
        views.pager.setSaveEnabled(false);

        views.indicator.setViewPager(views.pager);
        views.indicator.setTitlePadding(5);
        views.indicator.setTextColor(Color.BLACK);

        if (views.indicator != null) {
            views.indicator.setOnPageChangeListener(this);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // Theme node for this nav document; the colour lookups below read from it.
        JsonNode nav = ThemeHelper.getInstance().getTheme().getNav(navDoc);

        themeToolbar();

        Themer.apply("tool_bar", views.indicator, nav, null);

        // A footer colour of 0 (fully transparent) together with style None removes the
        // indicator's underline.
        views.indicator.setFooterColor(0);
        views.indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.None);

        // Jackson's path() returns a missing node instead of null, so absent keys along this chain
        // cause no NullPointerException; Color.WHITE is passed as the second argument.
        int fontColor = ThemeHelper.getInstance().parseColor(nav.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE);
        views.indicator.setSelectedColor(fontColor);
    }

    public void onResume() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    public void refreshPages() {
        bindPager(views.pager);
    }

    /** Shows the adapter's current pages in [pager] and its indicator. */
    private void bindPager(ViewPager pager) {
        // A different adapter object is installed so the pager rebuilds its pages. The same
        // adapter is only notified, and nothing is notified when both are null. The indicator is
        // told in every case so its titles redraw.
        if (pager.getAdapter() != pagerAdapter) {
            pager.setAdapter(pagerAdapter);
        } else if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        views.indicator.notifyDataSetChanged();
    }

    public void filterSessions(String search) {
        Logger.log(TAG, "Searching for: " + search);

        // Search text goes straight to the adapter; an empty or null string is handled there, not
        // here.
        pagerAdapter.search(search);
    }

    @Override
    public void applyFilters(FiltersDocument document) {
        Logger.log(TAG, "Filtering : " + document);

        pagerAdapter.filter(document);
    }

    /**
     * Each text uses the placeholder's own value when the placeholder exists and that value is
     * non-null; otherwise it uses the translated default for the matching list_nav.nocontents key.
     * The button gets a click handler only when the placeholder carries nav events.
     */
    public void showNothingFound() {

        String titleDefault = getTranslations().translate("list_nav.nocontents.title");
        String descriptionDefault = getTranslations().translate("list_nav.nocontents.subtitle");
        String buttonDefault = getTranslations().translate("list_nav.nocontents.button");

        NoDataPlaceholder placeholder = navDoc.getNothingFoundPlaceholder();

        String title = (placeholder != null && placeholder.getTitle() != null) ? placeholder.getTitle() : titleDefault;
        views.title.setText(title);

        String description = (placeholder != null && placeholder.getDescription() != null) ? placeholder.getDescription() : descriptionDefault;
        views.description.setText(description);

        String buttonCaption = (placeholder != null && placeholder.getButtonCaption() != null) ? placeholder.getButtonCaption() : buttonDefault;
        views.button.setText(buttonCaption);

        if (placeholder != null && !placeholder.getNavEventSpecs().isEmpty()) {
            views.button.setOnClickListener(new NavEventClickListener(this, placeholder));
        }

        views.title.setVisibility(View.VISIBLE);
        views.description.setVisibility(View.VISIBLE);

        // INVISIBLE keeps the button's space in the layout
        placeholder = navDoc.getNothingFoundPlaceholder();
        // This uses the same condition as the click listener, so the button is visible exactly
        // when it has events to run.
        if (placeholder != null && !placeholder.getNavEventSpecs().isEmpty()) {
            views.button.setVisibility(View.VISIBLE);
        } else {
            views.button.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The placeholder must not be null. Its nav events run with a new, empty RenderValues as their
     * starting values.
     */
    public void renderPlaceholder(NoDataPlaceholder placeholder) {

        RenderValues originValues = new RenderValues();
        executeNavEvents(placeholder.getNavEventSpecs(), originValues);
    }

    @Override
    public NavView.ViewHolder getViewHolder() {
        // Lets the base class work with this screen's view holder.
        return views;
    }

    @Override
    public void onPageSelected(int position) {
        updateContentDescription(position);
    }

    public void updateContentDescription(int position) {
        // Positions beyond the adapter's page list leave the description unchanged rather than
        // throwing.
        if (pagerAdapter.getSessionPages().size() > position) {
            SessionsNavFragment.SessionPage sessionPage = pagerAdapter.getSessionPages().get(position);
            views.indicator.setContentDescription(sessionPage.title);
        }
    }

    /**
     * RefViews for session view list
     */
    public final class SessionsViews extends NavView.ViewHolder {

        public final ViewPager pager;

        public final TitlePageIndicator indicator;

        public final TextView title;

        public final TextView description;

        public final Button button;


        /**
         * Looks up each view by id in the root view; all lookups happen once, here.
         */
        public SessionsViews(View view) {
            super(view);

            pager = (ViewPager) view.findViewById(R.id.sessions_pager);

            indicator = (TitlePageIndicator) view.findViewById(R.id.indicator);

            title = (TextView) view.findViewById(R.id.no_data_title);
            description = (TextView) view.findViewById(R.id.no_data_description);
            button = (Button) view.findViewById(R.id.no_data_button);
        }
    }
}
