/*
 * Draws a dashed white outline square whose side equals the canvas height. The dash pattern is
 * built on the first draw, when the size is known, and the public handler lets other code trigger
 * a redraw by posting a message.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class DashedSquareView extends View {
    public Handler handler;
    public Paint paint;
    private boolean pathEffectApplied = false;
    private int side;

    @Override
    protected void onDraw(Canvas canvas) {
        // Clearing with 0 fills the canvas with fully transparent color, so only the outline
        // shows.
        canvas.drawColor(0);
        if (!pathEffectApplied) {
            // Worked example: height 100 gives yDashLen 50 and intervals 25, 50, 50, 50, 50, 50,
            // 50, 50. This runs only once per view, so later size changes keep the first pattern.
            // side is held separately by each instance.
            int yDashLen = ((side = canvas.getHeight()) / 4) << 1;
            paint.setPathEffect(new DashPathEffect(new float[]{side / 4, side - yDashLen, yDashLen, side - yDashLen, yDashLen, side - yDashLen, yDashLen, side - yDashLen}, 0));
            pathEffectApplied = true;
        }
        // side is used for both width and height, so on a wider canvas the square sits at the left
        // edge.
        canvas.drawRect(0, 0, side, side, paint);
    }

    public DashedSquareView(Context context) {
        super(context);
        initPaint();
    }

    public DashedSquareView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    public DashedSquareView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initPaint();
    }

    final private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(util.DisplayUtils.dpToPx(5.0F));
        paint.setColor(Color.WHITE);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (paint != null) {
                    paint.setColor(Color.WHITE);
                }
                invalidate();
            }
        };
    }
}
