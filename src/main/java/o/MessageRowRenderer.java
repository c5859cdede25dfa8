/*
 * Renders message rows in a list. newHolder looks up the row's views once. bindData fills the
 * body, time, unread marker and level label from a MessageRowInfo. applyTheme colors the level
 * label, and loadImage chooses between a remote avatar and an initials placeholder. Each method
 * casts its holder and info to this class's ViewHolder and MessageRowInfo, so it must only receive
 * holders made by newHolder and info built for message rows. The base RowRenderer runs first in
 * bindData and applyTheme, and this class then adjusts the views it added.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.givdemo15.R;

public final class MessageRowRenderer
        extends RowRenderer {

    @Override
    public final void applyTheme(final RowHolder rawViewHolder,
                                 final BaseRowInfo rawInfo) {

        ViewHolder holder = (ViewHolder) rawViewHolder;
        MessageRowInfo info = (MessageRowInfo) rawInfo;

        super.applyTheme(holder, info);

        // The label's background is cast to GradientDrawable so it can be recolored with the level
        // color. The text takes the separate text color.
        if (holder.labelView != null) {
            ((GradientDrawable) holder.labelView.getBackground())
                    .setColor(ColorStateList.valueOf(info.levelColor));

            holder.labelView.setTextColor(ColorStateList.valueOf(info.textColor));
        }
    }

    @Override
    public final void loadImage(final String imageUrl,
                                final ImageView imageView,
                                final BaseRowInfo rawInfo,
                                final String altText) {

        MessageRowInfo info = (MessageRowInfo) rawInfo;

        if (imageView != null) {
            // With neither a URL nor alt text there is nothing to show, so any old bitmap is
            // cleared and nothing else changes.
            if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(altText)) {
                imageView.setImageBitmap(null);
                return;
            }

            imageView.setVisibility(View.VISIBLE);

            // A view tagged with no_placeholder shows neither an image nor initials.
            if (imageView.getTag(R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null);
                return;
            }

            // URLs that point at the nophoto icon are treated like a missing image, and the
            // initials placeholder is drawn instead. A load that fails falls back to the same
            // placeholder through AvatarLoadListener.
            if (imageUrl != null && !imageUrl.contains("icon.nophoto/file.png")) {
                ImageLoader.load(imageUrl, imageView, new AvatarLoadListener(this, imageView, info));
            } else {
                if (imageView != null && info != null) {
                    imageView.setBackground(AvatarPlaceholder.INSTANCE
                            .createDrawable(Initials
                                    .of(info.title)));
                }
            }
        }
    }

    @Override
    public final void bindData(final RowHolder rawViewHolder,
                               final BaseRowInfo rawInfo) {

        ViewHolder holder = (ViewHolder) rawViewHolder;
        MessageRowInfo info = (MessageRowInfo) rawInfo;

        super.bindData(holder, info);

        String body = info.body;

        if (holder.bodyView != null) {
            if (!TextUtils.isEmpty(body)) {
                holder.bodyView.setText(body);
                holder.bodyView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the empty body's space, so rows with and
                // without text keep the same layout. The time and label below work the same way.
                holder.bodyView.setVisibility(View.INVISIBLE);
            }
        }

        String time = info.time;

        if (holder.timeView != null) {
            if (!TextUtils.isEmpty(time)) {
                holder.timeView.setText(time);
                holder.timeView.setVisibility(View.VISIBLE);
            } else {
                holder.timeView.setVisibility(View.INVISIBLE);
            }
        }

        if (holder.orbView != null) {
            // Any status other than exactly "read", including null, counts as unread and shows the
            // orb.
            if (!"read".equals(info.status)) {
                holder.orbView.setVisibility(View.VISIBLE);

                // A recycled view keeps its orb drawable, so a new OrbDrawable is only created the
                // first time.
                if (holder.orbView.getDrawable() == null) {
                    holder.orbView.setImageDrawable(new OrbDrawable());
                }
            } else {
                holder.orbView.setVisibility(View.GONE);
            }
        }

        String label = info.level;

        if (holder.labelView != null) {
            if (!TextUtils.isEmpty(label)) {
                holder.labelView.setText(label);
                // The content description joins title and level, for example "Update WARN", so a
                // screen reader announces which message the label belongs to.
                holder.labelView.setContentDescription(
                        info.title + " " + info.level
                );
                holder.labelView.setVisibility(View.VISIBLE);
            } else {
                holder.labelView.setVisibility(View.INVISIBLE);
            }
        }

        // The hide_img template value is converted to a Boolean. Only a true result hides the
        // image; null or false leave it as the earlier binding set it.
        if (Boolean.TRUE.equals(CouchTyper.toBoolean(navDoc()
                .getMustacheTemplates().get("hide_img")))) {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public final RowHolder newHolder(final View view) {

        // Views missing from the layout come back null, and the null checks in the other methods
        // allow for that.
        ViewHolder holder = new ViewHolder(view);

        holder.titleView = (TextView) view.findViewById(R.id.title);
        holder.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        holder.imageView = (ImageView) view.findViewById(R.id.image_sender);
        holder.badgeView = (TextView) view.findViewById(R.id.badge);
        holder.bodyView = (TextView) view.findViewById(R.id.body);
        holder.timeView = (TextView) view.findViewById(R.id.time);
        holder.orbView = (ImageView) view.findViewById(R.id.image_orb);
        holder.labelView = (TextView) view.findViewById(R.id.label);

        return holder;
    }

    public static final class ViewHolder
            extends RowHolder {

        TextView timeView;
        TextView bodyView;
        ImageView orbView;
        TextView labelView;

        public ViewHolder(final View itemView) {

            super(itemView);
        }
    }
}
