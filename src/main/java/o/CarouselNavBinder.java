/*
 * Builds a carousel screen: a ViewPager whose pages are fragments filled by rendering the nav
 * doc's Mustache templates against one item map per page, with a circle indicator kept in step
 * with the pager. The constructor wires the holder, adapter, pager and indicator, then calls
 * applyTheme. When the indicator reports a selected page, showPage stores the position on the
 * owning fragment, hides data on each page fragment the adapter still tracks, and shows data on
 * the selected one. The adapter's fragments map is the shared state: getItem adds to it and
 * destroyItem removes from it, so showPage reaches only pages the pager currently holds.
 * adapter.items starts empty, so the pager has no pages until entries are added.
 */
package o;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CarouselNavFragment;
import com.prirero.android.fragments.CarouselPageFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.givdemo15.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import util.DisplayUtils;

public final class CarouselNavBinder extends NavView<NavDoc, CarouselNavFragment> {
    /**
     * Public so code outside the binder can reach items; showPage also reads its count back
     * through owner.adapter.
     */
    public CarouselPagerAdapter adapter;
    private PagerHolder pagerHolder;

    /**
     * Looks the pager and indicator up once, so the constructor, applyTheme and showPage all reuse
     * the same views.
     */
    public final class PagerHolder extends NavView.ViewHolder {
        protected final CirclePageIndicator indicator;
        protected final ViewPager pager;

        public PagerHolder(View view) {
            super(view);
            this.pager = (ViewPager) view.findViewById(R.id.pager);
            view.findViewById(R.id.toolbar);
            view.findViewById(R.id.button_container);
            this.indicator = (CirclePageIndicator) view.findViewById(R.id.circles_indicator);
        }
    }

    public final class CarouselPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps a page index to the fragment most recently created for it; a second getItem for the
         * same index overwrites the entry.
         */
        Map<Integer, CarouselPageFragment> fragments = new HashMap<>();
        /**
         * One map of render values per page; its size is the page count, so it must not shrink
         * below an index the pager may still request.
         */
        public List<Map<String, Object>> items = new ArrayList<>();
        /**
         * Outer binder, used for its doc when rendering templates and by showPage for the page
         * count and the tap action.
         */
        CarouselNavBinder owner;

        @Override
        public final int getCount() {
            return this.items.size();
        }

        public CarouselPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.owner = CarouselNavBinder.this;
        }

        @Override
        public final Fragment getItem(int i) {
            // Five templates (title, three captions, img) are each rendered against this item's
            // values and passed to the new fragment as string arguments under the same keys; an
            // index at or past items.size() fails in List.get.
            Bundle bundle = new Bundle();
            Map<String, Object> map = this.items.get(i);
            RenderValues values = new RenderValues(map);
            bundle.putString("title", TemplateRenderer.render(this.owner.doc.getMustacheTemplate("title"), values));
            bundle.putString("caption_top", TemplateRenderer.render(this.owner.doc.getMustacheTemplate("caption_top"), values));
            bundle.putString("caption_golden", TemplateRenderer.render(this.owner.doc.getMustacheTemplate("caption_golden"), values));
            bundle.putString("caption_bottom", TemplateRenderer.render(this.owner.doc.getMustacheTemplate("caption_bottom"), values));
            bundle.putString("img", TemplateRenderer.render(this.owner.doc.getMustacheTemplate("img"), values));
            CarouselPageFragment carouselPageFragment = new CarouselPageFragment();
            carouselPageFragment.setArguments(bundle);
            NavView binder = this.owner;
            // The page gets the theme's nav directives for the binder's doc, so each page is
            // styled from the same JSON node as the binder.
            carouselPageFragment.setDirectives(ThemeHelper.getInstance().getTheme().getNav(binder.doc));
            // Recording the fragment here is what lets showPage call hideData and showData on it
            // later.
            this.fragments.put(Integer.valueOf(i), carouselPageFragment);
            return carouselPageFragment;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // Removing the index first keeps showPage from calling hideData or showData on a
            // fragment the pager is discarding.
            this.fragments.remove(Integer.valueOf(i));
            super.destroyItem(viewGroup, i, obj);
        }
    }

    public CarouselNavBinder(CarouselNavFragment carouselNavFragment, NavDoc navDoc, View view) {
        super(carouselNavFragment, navDoc, view);
        // The holder must exist before the adapter and pager are configured, and applyTheme at the
        // end relies on it too.
        this.pagerHolder = new PagerHolder(view);
        this.adapter = new CarouselPagerAdapter(getFragmentManager());
        // With the pager's own state saving off, the selected position reaches the fragment only
        // through setPosition in showPage.
        this.pagerHolder.pager.setSaveEnabled(false);
        // Turning off padding clipping here and child clipping below lets neighbouring pages draw
        // into the pager's padding, so adjacent pages can show at the sides.
        this.pagerHolder.pager.setClipToPadding(false);
        this.pagerHolder.pager.setAdapter(this.adapter);
        // This 15 px margin is temporary: applyTheme, called at the end of the constructor,
        // replaces it with 20 dp.
        this.pagerHolder.pager.setPageMargin(15);
        this.pagerHolder.pager.setClipChildren(false);
        this.pagerHolder.indicator.setViewPager(this.pagerHolder.pager);
        this.pagerHolder.indicator.setRadius(DisplayUtils.dpToPx(5.0f));
        final CarouselNavBinder carouselNavBinder = this;
        // The listener is set on the indicator, which forwards the pager's page changes; only a
        // selection is acted on.
        this.pagerHolder.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageSelected(int i) {
                carouselNavBinder.showPage(i);
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
            }
        });
        // Theming runs last because it styles the pager and indicator that were just wired up.
        applyTheme();
    }

    @Override
    public final NavView.ViewHolder getViewHolder() {
        return this.pagerHolder;
    }

    @Override
    public final void applyTheme() {
        // The superclass styling and updateViews run first, then the root view, pager and
        // indicator are styled from this doc's nav node; the pager is also given the screen width
        // of the hosting activity.
        super.applyTheme();
        JsonNode nav = ThemeHelper.getInstance().getTheme().getNav(this.doc);
        updateViews();
        Themer.styleView("view", getRootView(), nav, null);
        // The dp value is converted to pixels and truncated to int; at a density of 2.0 this gives
        // a 40 px margin.
        this.pagerHolder.pager.setPageMargin((int) DisplayUtils.dpToPx(20.0f));
        Themer.styleView("image_view", this.pagerHolder.pager, nav, DisplayUtils.getScreenWidth(getFragment().getActivity()));
        Themer.styleIndicator("page_control", this.pagerHolder.indicator, nav);
    }

    public final void showPage(int i) {
        ((CarouselNavFragment) getFragment()).setPosition(i);
        this.pagerHolder.pager.setCurrentItem(i);
        CarouselPagerAdapter carouselPagerAdapter = (CarouselPagerAdapter) this.pagerHolder.pager.getAdapter();
        for (Map.Entry<Integer, CarouselPageFragment> entry : carouselPagerAdapter.fragments.entrySet()) {
            // Each page is hidden in its own try, so an exception from one page is logged and the
            // rest are still hidden.
            try {
                entry.getValue().hideData();
            } catch (Exception e) {
                ErrorReporter.log(e);
            }
        }
        // Page i gets showData only when it is in the map; an index not yet created by getItem, or
        // already destroyed, is skipped with nothing shown.
        if (!(carouselPagerAdapter.fragments == null || carouselPagerAdapter.fragments.get(Integer.valueOf(i)) == null)) {
            carouselPagerAdapter.fragments.get(Integer.valueOf(i)).showData();
            // The last page gets the binder's tap action.
            if (i + 1 == carouselPagerAdapter.owner.adapter.getCount()) {
                carouselPagerAdapter.fragments.get(Integer.valueOf(i))
                        .addOnTapAction(carouselPagerAdapter.owner.getFragment(), carouselPagerAdapter.owner.doc);
            }
        }
    }
}
