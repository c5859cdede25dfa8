package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view for avatars and codes: clips to an oval or rounded rectangle and draws a border. */
public class AvatarImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private ColorStateList borderColor = ColorStateList.valueOf(0);
    private float borderWidth;
    private float cornerRadius;
    private boolean oval;
    private Shader.TileMode tileModeX = Shader.TileMode.CLAMP;
    private Shader.TileMode tileModeY = Shader.TileMode.CLAMP;
    /** Whether the background is clipped to the avatar's shape as well. */
    public boolean mutateBackground;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(int color) {
        setBorderColor(ColorStateList.valueOf(color));
    }

    public void setBorderColor(ColorStateList colors) {
        borderColor = colors;
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public boolean isOval() {
        return oval;
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        updateBackgroundDrawableAttrs(false);
        invalidate();
    }

    public void setTileModeX(Shader.TileMode mode) {
        tileModeX = mode;
        invalidate();
    }

    public void setTileModeY(Shader.TileMode mode) {
        tileModeY = mode;
        invalidate();
    }

    /** Gives the background the avatar's shape; with convert, a plain colour background becomes a shape. */
    public void updateBackgroundDrawableAttrs(boolean convert) {
        if (!mutateBackground) {
            return;
        }
        Drawable background = getBackground();
        if (convert && background instanceof ColorDrawable) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(((ColorDrawable) background).getColor());
            background = shape;
            setBackground(shape);
        }
        if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background.mutate();
            shape.setShape(oval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setCornerRadius(cornerRadius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        if (oval) {
            clip.addOval(bounds, Path.Direction.CW);
        } else {
            clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor.getColorForState(getDrawableState(), borderColor.getDefaultColor()));
            float inset = borderWidth / 2;
            bounds.inset(inset, inset);
            if (oval) {
                canvas.drawOval(bounds, borderPaint);
            } else {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
