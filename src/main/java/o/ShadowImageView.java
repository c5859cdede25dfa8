/*
 * Round ImageView background with a drop shadow. From API 21 the oval gets platform elevation.
 * Below that, a ShadowOval paints a radial-gradient ring of width shadowRadius under the fill, and
 * the view is padded and measured larger by that radius on every side. Animation start and end are
 * forwarded to an optional listener, and colour changes recolour the oval's paint instead of
 * replacing the drawable.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.animation.Animation;
import android.widget.ImageView;

final class ShadowImageView extends ImageView {
    int shadowRadius;
    private Animation.AnimationListener animationListener;

    ShadowImageView(Context context) {
        super(context);
        float f = getContext().getResources().getDisplayMetrics().density;
        // Sizes scale with density and truncate toward zero; at density 2.0 the y offset is 3 px,
        // the x offset 0 and shadowRadius 7 px.
        int i = (int) (1.75f * f);
        int i2 = (int) (0.0f * f);
        this.shadowRadius = (int) (3.5f * f);
        ShapeDrawable shapeDrawable;
        if (Build.VERSION.SDK_INT >= 21) {
            shapeDrawable = new ShapeDrawable(new OvalShape());
            BackgroundSetter.setElevation(this, 4.0f * f);
        } else {
            // Older platforms get a hand-drawn shadow around the oval.
            ShadowOval shadowOval = new ShadowOval(
                    this.shadowRadius);
            shapeDrawable = new ShapeDrawable(shadowOval);
            // Layer type 1 is View.LAYER_TYPE_SOFTWARE, set together with the drawable's paint.
            setLayerType(1, shapeDrawable.getPaint());
            shapeDrawable.getPaint().setShadowLayer(
                    this.shadowRadius, i2, i, 503316480);
            int i3 = this.shadowRadius;
            // Padding by the radius keeps the image inside the painted ring.
            setPadding(i3, i3, i3, i3);
        }
        shapeDrawable.getPaint().setColor(-328966);
        BackgroundSetter.setBackground(this, shapeDrawable);
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        if (Build.VERSION.SDK_INT < 21) {
            // Adds the radius twice per axis (the shift by one doubles it), so with radius 7 a 40
            // px measure becomes 54 px; API 21 and later keep the measured size.
            setMeasuredDimension(
                    getMeasuredWidth() + (this.shadowRadius << 1), getMeasuredHeight()
                            + (this.shadowRadius << 1));
        }
    }

    public final void setAnimationListener(Animation.AnimationListener animationListener2) {
        this.animationListener = animationListener2;
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        if (this.animationListener != null) {
            this.animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        if (this.animationListener != null) {
            this.animationListener.onAnimationEnd(getAnimation());
        }
    }

    public final void setBackgroundColorRes(int i) {
        setBackgroundColor(
                PermissionChecker.getColor(getContext(), i));
    }

    @Override
    public final void setBackgroundColor(int i) {
        // Only the oval's paint colour changes; with any other background the call has no effect,
        // since super is never invoked.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(i);
        }
    }

    final class ShadowOval extends OvalShape {
        private Paint shadowPaint = new Paint();

        ShadowOval(int i) {
            ShadowImageView.this.shadowRadius = i;
            // The shape's rect is still empty at this point, so onResize rebuilds the shader once
            // real bounds arrive.
            updateShader((int) rect().width());
        }

        @Override
        protected final void onResize(float f, float f2) {
            super.onResize(f, f2);
            updateShader((int) f);
        }

        @Override
        public final void draw(Canvas canvas, Paint paint) {
            int width = ShadowImageView.this.getWidth();
            int height = ShadowImageView.this.getHeight();
            // The shadow circle's radius is half the view width and the fill is inset by
            // shadowRadius, so width 54 with radius 7 gives radii 27 and 20; height only sets the
            // centre's y.
            float f = (float) (width / 2);
            float f2 = (float) (height / 2);
            canvas.drawCircle(f, f2, f, this.shadowPaint);
            canvas.drawCircle(
                    f, f2, (float) ((width / 2) - ShadowImageView.this.shadowRadius), paint);
        }

        private void updateShader(int i) {
            // Centres the gradient at half the given width on both axes, with shadowRadius as its
            // radius; CLAMP repeats the edge colours beyond that radius.
            float f = (float) (i / 2);
            RadialGradient radialGradient = new RadialGradient(f,
                    f, (float) ShadowImageView.this.shadowRadius, new int[]{1023410176, 0}, null,
                    Shader.TileMode.CLAMP);
            this.shadowPaint.setShader(radialGradient);
        }
    }
}
