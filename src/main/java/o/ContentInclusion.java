/*
 * Immutable pair of a map from AuthorState to string lists and one AuthorState; the map is stored
 * as given, not copied.
 */
package o;

import com.pspdfkit.annotations.note.AuthorState;

import java.util.List;
import java.util.Map;

public final class ContentInclusion {
   public final Map<AuthorState, List<String>> contents;
   public final AuthorState state;

   public ContentInclusion(Map<AuthorState, List<String>> contents, AuthorState state) {
      this.contents = contents;
      this.state = state;
   }
}
