/*
 * Supplies carousel pages to a ViewPager from its own list of CardBlockCreators. Each page is
 * built, themed and added to the container on demand, and removed again on destroy. Every page
 * shares the same width fraction taken from the card weight. The container's height comes from the
 * card height, so both setters need to be called before pages are instantiated.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.prirero.android.cardblock.CardBlockCreator;

import java.util.ArrayList;

import util.ViewUtils;

public class CarouselElementPagerAdapter extends PagerAdapter {

    private ArrayList<CardBlockCreator> cardBlockCreators = new ArrayList<>();
    private int cardHeight;
    private double cardWeight;

    /**
     * The creators are copied into this adapter's list, so later changes to the caller's list do
     * not change getCount().
     */
    public CarouselElementPagerAdapter(ArrayList<CardBlockCreator> cardBlockCreator) {
        this.cardBlockCreators.clear();
        this.cardBlockCreators.addAll(cardBlockCreator);
    }

    public void setCardWeight(double childWeight) {
        this.cardWeight = childWeight;
    }

    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }

    @Override
    public int getCount() {
        return cardBlockCreators.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are identified by the block view itself, the object returned from instantiateItem.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardBlockCreator cardBlockCreator = cardBlockCreators.get(position);
        // The block view is set up before it is read from the view holder, then themed before it
        // is attached.
        cardBlockCreator.setupBlockView();
        ViewGroup blockView = cardBlockCreator.viewHolder.getBlockView();
        cardBlockCreator.themeBlockView();
        container.addView(blockView);
        // A card height of 0 means no height was set and the container wraps its content;
        // otherwise the value is converted from dp to px, for example 120 dp. The container's
        // layout params are replaced each time a page is instantiated.
        if (cardHeight != 0) {
            container.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    ViewUtils.dpToPx(cardHeight))
            );
        } else {
            container.setLayoutParams(
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            );
        }
        return blockView;
    }

    @Override
    public float getPageWidth(int position) {
        // The same fraction applies to every position, so a weight of 0.5 shows two cards across
        // the pager width.
        return (float) cardWeight;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
