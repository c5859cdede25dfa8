/*
 * Describes a run of text on one page: its text, page index, character range and at least one
 * rect. create checks the page index, then reads the text and rects for a range from a
 * PageTextProvider. Blocks sort by page, then by start position when neither has a filter,
 * otherwise by their bounding boxes.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class TextBlock implements Comparable {
   private String text;
   public final int pageIndex;
   public final Range range;
   public final List<RectF> pageRects;
   private TextBlockFilter filter;

   public final int compareTo(Object other) {
      // The cast makes a comparison with anything but a TextBlock throw ClassCastException.
      return this.comparePosition((TextBlock)other);
   }

   public TextBlock(String text, int pageIndex, Range range, List<RectF> pageRects, TextBlockFilter filter) {
      // An empty rect list is rejected, and a null list throws NullPointerException at size().
      if(pageRects.size() == 0) {
         throw new IllegalArgumentException("Provided pageRects list is empty. Cant\'t create a TextBlock without at least one rect.");
      } else {
         this.text = text;
         this.pageIndex = pageIndex;
         this.range = range;
         // unmodifiableList wraps the given list without copying it, so later changes made by the
         // caller still show through.
         this.pageRects = Collections.unmodifiableList(pageRects);
         this.filter = filter;
      }
   }

   public static TextBlock create(PageTextProvider document, int pageIndex, Range range) {
      ik.a(document, "document");
      ik.a(range, "range");
      // With 10 pages, index 10 or higher throws; indexes 0 to 9 pass.
      if(pageIndex >= document.getPageCount()) {
         throw new IllegalArgumentException(String.format(Locale.getDefault(), "pageIndex %d exceeds document page count of %d.", new Object[]{Integer.valueOf(pageIndex), Integer.valueOf(document.getPageCount())}));
      } else {
         // If the range yields no rects, the constructor call below throws
         // IllegalArgumentException.
         List<RectF> rects = document.getPageTextRects(pageIndex, range.getStartPosition(), range.getLength(), true);
         String pageText = document.getPageText(pageIndex, range.getStartPosition(), range.getLength());
         // Blocks built here have no filter, so they sort by start position within a page.
         return new TextBlock(pageText, pageIndex, range, rects, (TextBlockFilter)null);
      }
   }

   public final String toString() {
      StringBuilder builder = va.a(v.a("TextBlock{text='"), this.text, '\'', ", pageIndex=");
      builder.append(this.pageIndex);
      builder.append(", range=");
      builder.append(this.range);
      builder.append(", pageRects=");
      builder.append(this.pageRects);
      builder.append('}');
      return builder.toString();
   }

   public final int comparePosition(TextBlock other) {
      if(other.pageIndex == this.pageIndex) {
         if(this.filter == null && other.filter == null) {
            // Example: starts of 40 and 15 give 25, so this block sorts after the other.
            return this.range.getStartPosition() - other.range.getStartPosition();
         } else {
            // With a filter set, order by the blocks' bounding rects instead of text position
            RectF bounds = lf.a(this.pageRects);
            RectF otherBounds = lf.a(other.pageRects);
            // If either bottom is greater than the other's top, the result is other.top minus
            // this.top; otherwise it is this.left minus other.left. Example: this top 100, bottom
            // 50 and other top 300, bottom 250 give 250 > 100, so the result is 200. The int cast
            // truncates, so differences under 1 give 0.
            return otherBounds.bottom > bounds.top || bounds.bottom > otherBounds.top?(int)(otherBounds.top - bounds.top):(int)(bounds.left - otherBounds.left);
         }
      } else {
         // On different pages the page order decides first; for example, page 3 against page 1
         // gives 2.
         return this.pageIndex - other.pageIndex;
      }
   }
}
