package o;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * A row inflater written with the hooks newHolder, bindData, applyTheme and loadImage: each runs for
 * the inflater's createHolder, bind, bindStyle and setImage, and by default does what the inflater
 * does. The holder's titleView, subtitleView, imageView and badgeView are the views the inflater
 * fills (those a renderer sets in newHolder replace the ones found by id).
 */
@SuppressWarnings("unchecked")
public abstract class RowRenderer<H extends RowRenderer.RowHolder, I extends BaseRowInfo> extends BaseRowInflater<H, I> {

    public static class RowHolder extends BaseRowInflater.Holder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView imageView;
        public TextView badgeView;

        public RowHolder(View itemView) {
            super(itemView);
            titleView = title;
            subtitleView = subtitle;
            imageView = image;
            badgeView = badge;
        }

        /** Makes the views set in newHolder the ones the inflater fills. */
        void useViews() {
            title = titleView;
            subtitle = subtitleView;
            image = imageView;
            badge = badgeView;
        }
    }

    public RowHolder newHolder(View view) {
        return new RowHolder(view);
    }

    @Override
    public H createHolder(View rowView) {
        RowHolder holder = newHolder(rowView);
        holder.useViews();
        return (H) holder;
    }

    @Override
    public void bind(H holder, I data) {
        bindData(holder, data);
    }

    public void bindData(RowHolder holder, BaseRowInfo info) {
        super.bind((H) holder, (I) info);
    }

    @Override
    public void bindStyle(H holder, I data) {
        applyTheme(holder, data);
    }

    public void applyTheme(RowHolder holder, BaseRowInfo info) {
        super.bindStyle((H) holder, (I) info);
    }

    @Override
    public void setImage(String previewUrl, ImageView imageView, I data, String imageUrl) {
        loadImage(previewUrl, imageView, data, imageUrl);
    }

    public void loadImage(String imageUrl, ImageView imageView, BaseRowInfo info, String altText) {
        super.setImage(imageUrl, imageView, (I) info, altText);
    }

    /** The row theme of the doc's row type (the inflater's rowTheme). */
    protected JsonNode getRowTheme() {
        return rowTheme();
    }

    public RenderableNavDoc getNavDoc() {
        return navDoc();
    }

    /** A tap on a row (RowClickListener): runs the nav events of the renderer's navdoc with the row's values. */
    public static void onRowClicked(RowRenderer<?, ?> renderer, RenderValues values, Context context) {
        RenderableNavDoc nav = renderer.navDoc();
        if (nav != null) {
            NavEventDispatcher.dispatch(nav.getNavEventSpecs(), null, values, context);
        }
    }
}
