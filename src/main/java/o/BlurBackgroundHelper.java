/*
 * Captures the current screen, blurs and darkens it off the UI thread, and hands the result with a
 * tint colour to a callback. show posts to the UI thread because BlurTask's onPreExecute, which
 * takes the screenshot and derives the tint from one pixel of a one-by-one scaled copy, runs on
 * the thread that calls execute. doInBackground then blurs the shared blurred bitmap in place, and
 * onPostExecute passes it back on the UI thread. The bitmap is null if the screenshot was null or
 * the blur failed, so callers must handle a null bitmap alongside a valid tint.
 */
package o;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;

final class BlurBackgroundHelper {
    /**
     * Dark grey at alpha 186 of 255, drawn over the blurred image so it reads as dimmed.
     */
    private static final int OVERLAY_COLOR = Color.argb(186, 28, 28, 28);

    public static void show(final Activity activity, final BlurCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                new BlurBackgroundHelper.BlurTask(activity, callback).execute(new Void[0]);
            }
        });
    }

    public interface BlurCallback {
        void onBlurReady(Bitmap bitmap, int tintColor);
    }

    static final class BlurTask extends AsyncTask {
        private final Activity activity;
        /**
         * Holds the screenshot, is blurred in place by doInBackground, and is set to null on
         * failure; written first on the UI thread, then on the worker thread, in AsyncTask's
         * order.
         */
        private Bitmap blurred;
        private final BlurCallback callback;
        private int tintColor;

        public BlurTask(Activity activity, BlurCallback callback) {
            this.activity = activity;
            this.callback = callback;
            // Opaque black (0xFF000000) until onPreExecute replaces it.
            this.tintColor = -16777216;
        }

        @Override
        protected final void onPreExecute() {
            // A null screenshot leaves the tint derived from black and makes the background step
            // do nothing.
            this.blurred = ScreenshotHelper.INSTANCE.takeScreenshot(this.activity, 2, 2, true);
            int colour = -16777216;
            Bitmap bitmap = this.blurred;
            if (bitmap != null) {
                // Scaling to one pixel without filtering gives a single sampled colour of the
                // screenshot, used as the source of the tint's hue and saturation.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, false);
                colour = scaledBitmap.getPixel(0, 0);
            }
            float[] hsv = new float[3];
            Color.colorToHSV(colour, hsv);
            // Keeps hue and saturation but fixes brightness at 0.3, then sets alpha 242, so the
            // tint is always dark and nearly opaque; a black sample gives a dark grey.
            hsv[2] = 0.3f;
            this.tintColor = Color.HSVToColor(242, hsv);
        }

        // Stack blur with radius 20 (horizontal then vertical pass), then darkens with the overlay colour.
        private Void blur() {
            Bitmap bitmap = this.blurred;
            if (bitmap != null) {
                try {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // The three channel arrays below hold the horizontal pass output at this size,
                    // so large bitmaps can run out of memory, which is caught below.
                    int pixelCount = width * height;
                    int[] pixels = new int[pixelCount];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    int maxX = width - 1;
                    int maxY = height - 1;
                    int[] reds = new int[pixelCount];
                    int[] greens = new int[pixelCount];
                    int[] blues = new int[pixelCount];
                    // Source offsets for one row or one column, sized for the longer side so both
                    // passes can reuse it.
                    int[] offsets = new int[Math.max(width, height)];
                    // 441 is the sum of the kernel weights (21 * 21)
                    int[] divTable = new int[112896];
                    for (int i = 0; i < 112896; i++) {
                        divTable[i] = i / 441;
                    }
                    // Circular buffer of the 41 samples in the window (radius 20 each side plus
                    // the centre), each as red, green, blue.
                    int[][] stack = new int[41][3];

                    int row = 0;
                    int pixelIndex = 0;
                    int rowOffset = 0;
                    while (row < height) {
                        int rInSum = 0;
                        int gInSum = 0;
                        int bInSum = 0;
                        int rOutSum = 0;
                        int gOutSum = 0;
                        int bOutSum = 0;
                        int rSum = 0;
                        int gSum = 0;
                        int bSum = 0;
                        for (int i = -20; i <= 20; i++) {
                            // Priming the window: taps left of the row start clamp to index 0 and
                            // taps past the end clamp to maxX, so edges repeat the border pixel;
                            // for width 10, taps 9 to 20 all read pixel 9.
                            int pixel = pixels[pixelIndex + Math.min(maxX, Math.max(i, 0))];
                            int[] entry = stack[i + 20];
                            entry[0] = pixel >> 16 & 0xff;
                            entry[1] = pixel >> 8 & 0xff;
                            entry[2] = pixel & 0xff;
                            // Triangular weights from 1 at the ends to 21 at the centre, whose
                            // total is the 441 divisor.
                            int weight = 21 - Math.abs(i);
                            rSum += entry[0] * weight;
                            gSum += entry[1] * weight;
                            bSum += entry[2] * weight;
                            // outSum covers the left half and centre, inSum the right half;
                            // together they let the weighted sum slide one pixel using additions
                            // and subtractions only.
                            if (i > 0) {
                                rInSum += entry[0];
                                gInSum += entry[1];
                                bInSum += entry[2];
                            } else {
                                rOutSum += entry[0];
                                gOutSum += entry[1];
                                bOutSum += entry[2];
                            }
                        }
                        // Slot 20 is the centre; the oldest sample sits 21 slots ahead modulo 41,
                        // which is where the next incoming pixel is written.
                        int stackPointer = 20;
                        for (int x = 0; x < width; x++) {
                            reds[pixelIndex] = divTable[rSum];
                            greens[pixelIndex] = divTable[gSum];
                            blues[pixelIndex] = divTable[bSum];
                            // Saves the leftmost sample before its slot is overwritten with the
                            // pixel 21 to the right, because outSum still has to drop it.
                            int[] entry = stack[(stackPointer - 20 + 41) % 41];
                            int oldR = entry[0];
                            int oldG = entry[1];
                            int oldB = entry[2];
                            if (row == 0) {
                                // Offsets depend only on x and width, so they are computed during
                                // row 0 and reused for every later row; for width 100, x 90 gives
                                // min(111, 99) = 99.
                                offsets[x] = Math.min(x + 20 + 1, maxX);
                            }
                            int pixel = pixels[rowOffset + offsets[x]];
                            entry[0] = pixel >> 16 & 0xff;
                            entry[1] = pixel >> 8 & 0xff;
                            entry[2] = pixel & 0xff;
                            int newRIn = rInSum + entry[0];
                            int newGIn = gInSum + entry[1];
                            int newBIn = bInSum + entry[2];
                            // Moving one step right lowers every left-side weight by one and
                            // raises every right-side weight by one, which equals subtracting
                            // outSum and adding the updated inSum.
                            rSum = rSum - rOutSum + newRIn;
                            gSum = gSum - gOutSum + newGIn;
                            bSum = bSum - bOutSum + newBIn;
                            // After the centre advances, the new centre moves from inSum to outSum
                            // and the departed leftmost sample leaves outSum.
                            stackPointer = (stackPointer + 1) % 41;
                            int[] next = stack[stackPointer];
                            rOutSum = rOutSum - oldR + next[0];
                            gOutSum = gOutSum - oldG + next[1];
                            bOutSum = bOutSum - oldB + next[2];
                            rInSum = newRIn - next[0];
                            gInSum = newGIn - next[1];
                            bInSum = newBIn - next[2];
                            pixelIndex++;
                        }
                        rowOffset += width;
                        row++;
                    }

                    for (int column = 0; column < width; column++) {
                        // Starts twenty rows above the top; Math.max below clamps those taps to
                        // row 0, repeating the top edge.
                        int yp = width * -20;
                        int rInSum = 0;
                        int gInSum = 0;
                        int bInSum = 0;
                        int rOutSum = 0;
                        int gOutSum = 0;
                        int bOutSum = 0;
                        int rSum = 0;
                        int gSum = 0;
                        int bSum = 0;
                        for (int i = -20; i <= 20; i++) {
                            int index = Math.max(0, yp) + column;
                            int[] entry = stack[i + 20];
                            entry[0] = reds[index];
                            entry[1] = greens[index];
                            entry[2] = blues[index];
                            int weight = 21 - Math.abs(i);
                            rSum += reds[index] * weight;
                            gSum += greens[index] * weight;
                            bSum += blues[index] * weight;
                            if (i > 0) {
                                rInSum += entry[0];
                                gInSum += entry[1];
                                bInSum += entry[2];
                            } else {
                                rOutSum += entry[0];
                                gOutSum += entry[1];
                                bOutSum += entry[2];
                            }
                            if (i < maxY) {
                                yp += width;
                            }
                        }
                        int target = column;
                        int stackPointer = 20;
                        for (int y = 0; y < height; y++) {
                            // Writes the vertical result straight back into pixels with alpha
                            // forced to 0xFF, so the original alpha is discarded and the output is
                            // fully opaque.
                            pixels[target] = divTable[rSum] << 16 | 0xff000000 | divTable[gSum] << 8 | divTable[bSum];
                            int[] entry = stack[(stackPointer - 20 + 41) % 41];
                            int oldR = entry[0];
                            int oldG = entry[1];
                            int oldB = entry[2];
                            // Row offsets, already multiplied by width, are filled during column 0
                            // and reused for all columns; rows past the bottom clamp to maxY.
                            if (column == 0) {
                                offsets[y] = Math.min(y + 21, maxY) * width;
                            }
                            int index = offsets[y] + column;
                            entry[0] = reds[index];
                            entry[1] = greens[index];
                            entry[2] = blues[index];
                            int newRIn = rInSum + entry[0];
                            int newGIn = gInSum + entry[1];
                            int newBIn = bInSum + entry[2];
                            rSum = rSum - rOutSum + newRIn;
                            gSum = gSum - gOutSum + newGIn;
                            bSum = bSum - bOutSum + newBIn;
                            stackPointer = (stackPointer + 1) % 41;
                            int[] next = stack[stackPointer];
                            rOutSum = rOutSum - oldR + next[0];
                            gOutSum = gOutSum - oldG + next[1];
                            bOutSum = bOutSum - oldB + next[2];
                            rInSum = newRIn - next[0];
                            gInSum = newGIn - next[1];
                            bInSum = newBIn - next[2];
                            target += width;
                        }
                    }
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    // SRC_ATOP draws only where the destination has alpha, which after the opaque
                    // write is the whole bitmap.
                    new Canvas(this.blurred).drawColor(OVERLAY_COLOR, PorterDuff.Mode.SRC_ATOP);
                } catch (ArrayIndexOutOfBoundsException | OutOfMemoryError e) {
                    this.blurred = null;
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object obj) {
            // Runs on the UI thread; the tint was set by onPreExecute even when the bitmap is
            // null.
            this.callback.onBlurReady(this.blurred, this.tintColor);
        }

        @Override
        protected final Object doInBackground(Object[] objArr) {
            return blur();
        }
    }
}
