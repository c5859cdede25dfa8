/*
 * Holds a non-null token and user account and renders them as one semicolon-joined string.
 */
package app;

public final class AuthCredentials {
   private String token;
   private String userAccount;

   public AuthCredentials(String token, String userAccount) {
      // The token is checked first, so when both are null the token message is the one thrown.
      if(null == token) {
         throw new RuntimeException("Token is NUll!");
      } else if(null == userAccount) {
         throw new RuntimeException("UserAccount is NULL!");
      } else {
         this.token = token;
         this.userAccount = userAccount;
      }
   }

   public final String toString() {
      return this.token + ';' + this.userAccount;
   }
}
