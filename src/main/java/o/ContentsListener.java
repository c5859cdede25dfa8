/*
 * Declares the handlers for edit, grid, QnA, search and share clicks.
 */
package o;

public interface ContentsListener {
   public interface Listener {
      void onEditClicked();

      void onGridClicked();

      void onQnAClicked();

      void onSearchClicked();

      void onShareClicked();
   }
}
