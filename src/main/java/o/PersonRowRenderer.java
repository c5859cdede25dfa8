/*
 * Renders person rows. newHolder finds the views, including a position line, and bindData shows
 * the position and subtitle text. applyTheme styles the position as body text, and loadImage draws
 * an initials background before requesting a remote photo. Holder and info arguments are cast to
 * this class's ViewHolder and PersonRowInfo, so they must come from newHolder and a person row
 * factory.
 */
package o;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.givdemo15.R;

public final class PersonRowRenderer extends RowRenderer {

    @Override
    public final void applyTheme(final RowHolder rawViewHolder,
                                 final BaseRowInfo rawInfo) {

        ViewHolder holder = (ViewHolder) rawViewHolder;
        PersonRowInfo info = (PersonRowInfo) rawInfo;

        super.applyTheme(holder, info);

        // The position text takes the row theme's body style; the base views are styled by the
        // base call above.
        JsonNode rowTemplates = getRowTheme();

        if (holder.positionView != null) {
            Themer.applyTextStyle("body", holder.positionView, rowTemplates, null);
        }
    }

    @Override
    public final void loadImage(final String imageUrl,
                                final ImageView imageView,
                                final BaseRowInfo rawInfo,
                                final String altText) {

        PersonRowInfo info = (PersonRowInfo) rawInfo;

        if (imageView != null) {
            // With neither a URL nor alt text there is nothing to show, so the bitmap is cleared
            // and the method stops.
            if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(altText)) {
                imageView.setImageBitmap(null);
                return;
            }

            imageView.setVisibility(View.VISIBLE);

            // A view tagged with no_placeholder gets no initials and no photo.
            if (imageView.getTag(R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null);
                return;
            }

            // Initials go on the background first, so they show while the photo loads and stay
            // behind it if the load fails. ImageLoadListener adds no fallback of its own.
            if (imageView != null && info != null) {
                imageView.setBackground(AvatarPlaceholder.INSTANCE
                        .createDrawable(Initials
                                .of(info.title)));
            }

            // A URL pointing at the nophoto icon is not loaded, which leaves only the initials.
            if (imageUrl != null && !imageUrl.contains("icon.nophoto/file.png")) {
                ImageLoader.load(imageUrl, imageView, new ImageLoadListener());
            }
        }
    }

    @Override
    public final void bindData(final RowHolder rawViewHolder,
                               final BaseRowInfo rawInfo) {

        ViewHolder holder = (ViewHolder) rawViewHolder;
        PersonRowInfo info = (PersonRowInfo) rawInfo;

        super.bindData(holder, info);

        String pos = info.position;

        if (holder.positionView != null) {
            if (!TextUtils.isEmpty(pos)) {
                holder.positionView.setText(pos);
                holder.positionView.setVisibility(View.VISIBLE);
            } else {
                // GONE is used here, unlike in message rows, so empty position and subtitle lines
                // collapse and take no space.
                holder.positionView.setVisibility(View.GONE);
            }
        }

        // The subtitle is rebound after the base call so that it is hidden when empty.
        String role = info.subtitle;

        if (holder.subtitleView != null) {
            if (!TextUtils.isEmpty(role)) {
                holder.subtitleView.setText(role);
                holder.subtitleView.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RowHolder newHolder(final View view) {

        ViewHolder holder = new ViewHolder(view);

        holder.titleView = (TextView) view.findViewById(R.id.title);
        holder.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        // The image view is expected to be an AvatarImageView, and the cast throws for any other
        // ImageView type.
        holder.imageView = (AvatarImageView) view.findViewById(R.id.image);
        holder.badgeView = (TextView) view.findViewById(R.id.badge);
        holder.positionView = (TextView) view.findViewById(R.id.position);

        return holder;
    }

    public static final class ViewHolder
            extends RowRenderer.RowHolder {

        TextView positionView;

        public ViewHolder(final View itemView) {

            super(itemView);
        }
    }
}
