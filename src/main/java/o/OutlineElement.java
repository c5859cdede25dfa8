/*
 * Immutable outline entry with title, color, style, enabled flag, action, tag and child entries,
 * with a nested Builder holding defaults for each field. Equality and hashing use only title,
 * color, style and action, so two entries differing only in enabled, tag or children compare
 * equal.
 */
package o;

import com.pspdfkit.internal.ik;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OutlineElement {
   public final boolean enabled;
   public final int style;
   public final int color;
   public final String title;
   public final OutlineElementAction action;
   public final String tag;
   public final List<OutlineElement> children;

   // The trailing byte only separates this public constructor from the private one.
   public OutlineElement(String title, int color, int style, boolean enabled, OutlineElementAction action, String tag, List children, byte unused) {
      this(title, color, style, enabled, action, tag, children);
   }

   /**
    * Stores the children list reference as given, without copying it.
    */
   private OutlineElement(String title, int color, int style, boolean enabled, OutlineElementAction action, String tag, List<OutlineElement> children) {
      this.title = title;
      this.color = color;
      this.style = style;
      this.children = children;
      this.action = action;
      this.tag = tag;
      this.enabled = enabled;
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof OutlineElement)) {
         return false;
      } else {
         OutlineElement that = (OutlineElement)o;
         if(this.color != that.color) {
            return false;
         } else if(this.style != that.style) {
            return false;
         } else if(!Objects.equals(this.action, that.action)) {
            return false;
         } else {
            return Objects.equals(this.title, that.title);
         }
      }
   }

   public int hashCode() {
      // Relies on title being non-null, which the Builder checks; a null action hashes as 0.
      int result = this.title.hashCode();
      result = 31 * result + this.color;
      result = 31 * result + this.style;
      result = 31 * result + (this.action != null?this.action.hashCode():0);
      return result;
   }

   public String toString() {
      return "OutlineElement{action=" + this.action + ", title=\'" + this.title + '\'' + ", color=" + this.color + ", style=" + this.style + '}';
   }

   /**
    * Fields are public and mutable; defaults are disabled, style 0, no action, no tag and an empty
    * immutable child list.
    */
   public static final class Builder {
      public boolean isEnabled = false;
      public int style = 0;
      public int color = -16777216;
      public OutlineElementAction action = null;
      public String tag = null;
      public List<OutlineElement> children = Collections.emptyList();
      public String title;

      public Builder(String title) {
         ik.a((Object) title, "title");
         this.title = title;
      }
   }
}
