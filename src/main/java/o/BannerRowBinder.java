package o;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/**
 * Binds and themes a banner row on top of DefaultRowBinder. bindRow loads the row's background
 * image into the holder, and applyTheme sets the overlay's alpha and the avatar's border colour.
 * Both run the base behaviour first, and both treat a null or empty backgroundImg as a row with no
 * banner image.
 */
public final class BannerRowBinder extends DefaultRowBinder {
    private final ContrastModeHelper contrastHelper = AppServices.getContrastModeHelper();

    @Override
    public final void bindRow(RowsAdapter.RowHolder holder, BaseRowInfo baseRowInfo) {
        super.bindRow(holder, baseRowInfo);
        if (!TextUtils.isEmpty(baseRowInfo.backgroundImg)) {
            // Only the URL and the target view change from row to row; every other argument is
            // passed as a fixed value.
            ImageLoader.loadImage(baseRowInfo.backgroundImg, holder.backgroundImageView, null, null, null, false, false, false, null, null, 1964);
        }
    }

    @Override
    public final void applyTheme(RowsAdapter.RowHolder holder, BaseRowInfo baseRowInfo) {
        float alpha;
        super.applyTheme(holder, baseRowInfo);
        CharSequence charSequence = baseRowInfo.backgroundImg;
        if (!TextUtils.isEmpty(charSequence)) {
            // banner_overlay_alpha is read as a whole percentage. A value of 35 gives 0.35 and 100
            // gives a fully opaque overlay; without the key the overlay uses 0.2.
            if (getRowConfig().has("banner_overlay_alpha")) {
                alpha = ((float) getRowConfig().get("banner_overlay_alpha").asInt()) / 100.0f;
            } else {
                alpha = 0.2f;
            }
            holder.overlayView.setAlpha(alpha);
        } else {
            // With no background image the overlay is made fully transparent, so a reused holder
            // does not keep the alpha of an earlier banner row.
            holder.overlayView.setAlpha(0.0f);
        }
        String backgroundColor = getRowConfig().get("background_color").asText("");
        // Any appearance other than Default counts as contrast mode. In that mode the configured
        // background_color is ignored and the contrast palette's Background4 is used, falling back
        // to white.
        boolean contrastModeEnabled = this.contrastHelper.appearance != ContrastModeHelper.Appearance.Default;
        int color;
        if (contrastModeEnabled) {
            color = this.contrastHelper.getColor(ContrastModeColor.Background4, Color.WHITE);
        } else {
            ThemeHelper themeHelper = ThemeHelper.getInstance();
            color = themeHelper.getColor(backgroundColor).intValue();
        }
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        // The cast needs avatarView to be an AvatarImageView; any other view type throws
        // ClassCastException here.
        AvatarImageView avatarImageView = (AvatarImageView) holder.avatarView;
        avatarImageView.setBorderColor(colorStateList);
    }
}
