/*
 * Turns a Drawable into a Glide Bitmap resource with the right owner for recycling. convert works
 * on the drawable's current drawable: a BitmapDrawable's bitmap is wrapped as is, an Animatable
 * gives null, and anything else is drawn into a pooled bitmap. Only drawn bitmaps stay tied to the
 * real pool; the rest get NO_POOL, so recycling never hands a drawable's own bitmap to the pool.
 */
package o;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.concurrent.locks.Lock;

final class BitmapConverter {

  /**
   * Pool whose put discards the bitmap, so releasing a resource built on it leaves that bitmap
   * untouched.
   */
  private static final BitmapPool NO_POOL = new BitmapPoolAdapter() {

    @Override
    public final void put(final Bitmap bitmap) {

    }

  };

  static Resource<Bitmap> convert(final BitmapPool bitmapPool,
      final Drawable drawable, final int maxWidth, final int maxHeight) {

    Bitmap bitmap = null;
    BitmapPool bitmapPool2 = bitmapPool;
    final Drawable current = drawable.getCurrent();
    boolean converted = false;

    if (current instanceof BitmapDrawable) {
      bitmap = ((BitmapDrawable) current).getBitmap();

    } else {
      if (!(current instanceof Animatable)) {
        bitmap = BitmapConverter.drawToBitmap(bitmapPool, current, maxWidth, maxHeight);
        converted = true;
      }
    }

    // only bitmaps drawn here came from the pool
    if (!converted) {
      bitmapPool2 = BitmapConverter.NO_POOL;
    }

    // Null comes from an Animatable, a BitmapDrawable without a bitmap, or a drawable with no size
    // to draw at.
    if (bitmap == null) {
      return null;
    }

    return new BitmapResource(bitmap, bitmapPool2);
  }

  private static Bitmap drawToBitmap(final BitmapPool bitmapPool, final Drawable drawable,
      final int maxWidth, final int maxHeight) {

    int outWidth;
    int outHeight;

    // An Integer.MIN_VALUE bound leaves nothing to fall back on, so a drawable without its own
    // width or height is not drawn.
    if (maxWidth == Integer.MIN_VALUE && drawable.getIntrinsicWidth() <= 0) {
      return null;
    }

    if (maxHeight == Integer.MIN_VALUE && drawable.getIntrinsicHeight() <= 0) {
      return null;
    }

    // Intrinsic size takes priority over the bound: intrinsic width -1 with maxWidth 200 gives
    // 200.
    if (drawable.getIntrinsicWidth() > 0) {
      outWidth = drawable.getIntrinsicWidth();
    } else {
      outWidth = maxWidth;
    }

    if (drawable.getIntrinsicHeight() > 0) {
      outHeight = drawable.getIntrinsicHeight();
    } else {
      outHeight = maxHeight;
    }

    // Drawing runs under Glide's shared bitmap-drawable lock, which is released in finally even if
    // draw throws.
    final Lock lock = TransformationUtils.getBitmapDrawableLock();
    lock.lock();
    final Bitmap bitmap =
        bitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
    try {

      final Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, outWidth, outHeight);
      drawable.draw(canvas);
      // Detaches the bitmap from the canvas before the bitmap is returned.
      canvas.setBitmap(null);

    } finally {
      lock.unlock();
    }

    return bitmap;
  }

}
