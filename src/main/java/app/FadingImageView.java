/*
 * Draws an ImageView whose content fades out toward its bottom edge when fadeEdges is set.
 * Creation builds two vertical gradient masks in unit space, and measuring rescales them to the
 * view height. Drawing renders the image into an offscreen layer and then masks it with the top
 * gradient paint. With fadeEdges false, measuring and drawing defer entirely to ImageView.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class FadingImageView extends ImageView {
   private Paint topPaint;
   private Matrix matrix;
   /**
    * Package-visible and false by default; onMeasure sizes the gradients only while this is true.
    */
   boolean fadeEdges;
   private Shader topFadeShader;
   private Shader bottomFadeShader;
   private Paint bottomPaint;
   private int viewWidth;
   private int viewHeight;

   public FadingImageView(Context context) {
      super(context);
      this.init();
   }

   public FadingImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init();
   }

   public FadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init();
   }

   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if (this.fadeEdges) {
         // Cached for draw, which masks a rectangle of exactly the measured size.
         this.viewHeight = this.getMeasuredHeight();
         this.viewWidth = this.getMeasuredWidth();
         int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
         // The gradients are defined over 0..1 and stretched to the view's height
         this.matrix.setScale(1.0F, (float)heightSize);
         this.topFadeShader.setLocalMatrix(this.matrix);
         this.bottomFadeShader.setLocalMatrix(this.matrix);
      }

   }

   public void draw(Canvas canvas) {
      if (this.fadeEdges) {
         Rect rect = canvas.getClipBounds();
         // An offscreen layer makes the DST_IN mask affect only this view's pixels, not whatever
         // was drawn beneath it.
         int saveCount = canvas.saveLayer(0.0F, 0.0F, (float)rect.width(), (float)rect.height(), (Paint)null, Canvas.ALL_SAVE_FLAG);
         super.draw(canvas);
         canvas.drawRect(0.0F, 0.0F, (float)this.viewWidth, (float)this.viewHeight, this.topPaint);
         canvas.restoreToCount(saveCount);
      } else {
         super.draw(canvas);
      }

   }

   private void init() {
      this.matrix = new Matrix();
      this.topPaint = new Paint();
      // Opaque black at 0 and 0.2, alpha 0xE5 at 0.4, transparent at 1. DST_IN keeps only the
      // mask's alpha, so the top fifth stays fully visible and the bottom fades to nothing.
      int[] topColors = new int[]{-16777216, -16777216, -452984832, 0};
      float[] topPositions = new float[]{0.0F, 0.2F, 0.4F, 1.0F};
      // Spans y from 0 to 1 in shader space, and CLAMP holds the end colors beyond that range.
      this.topFadeShader = new LinearGradient(0.0F, 0.0F, 0.0F, 1.0F, topColors, topPositions, Shader.TileMode.CLAMP);
      this.topPaint.setShader(this.topFadeShader);
      this.topPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
      this.bottomPaint = new Paint();
      int[] bottomColors = new int[]{0, 0, -16777216, -16777216};
      float[] bottomPositions = new float[]{0.0F, 0.85F, 0.98F, 1.0F};
      this.bottomFadeShader = new LinearGradient(0.0F, 0.0F, 0.0F, 1.0F, bottomColors, bottomPositions, Shader.TileMode.CLAMP);
      this.bottomPaint.setShader(this.bottomFadeShader);
      this.bottomPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
   }
}
