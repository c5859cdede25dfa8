/*
 * Builds request JSON and encrypts payloads through one shared instance that Holder creates when
 * getInstance is first called. buildJson combines a token with the branding and scheme of the
 * current config, which starts as BrandingConfig.DEFAULT; encrypt is static and needs no instance.
 */
package o;

import android.util.Base64;

import java.security.PublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageEncoder implements ApiCallbacks {
   private static final String TAG = "MailRequestManager";
   public BrandingConfig config;

   private MessageEncoder() {
      this.config = BrandingConfig.DEFAULT;
   }

   MessageEncoder(byte marker) {
      this();
   }

   /**
    * Returns null instead of throwing when any put fails, so callers must check for null.
    */
   public final JSONObject buildJson(String token) {
      JSONObject json;
      try {
         json = new JSONObject();
         json.put("token", token);
         json.put("branding", this.config.getBranding());
         json.put("scheme", this.config.getScheme());
      } catch (JSONException e) {
         Logger.warn(TAG, "createJson - " + e.toString());
         return null;
      }

      return json;
   }

   /**
    * Encrypts payload.toString() with the parsed key and Base64-encodes the result with default
    * flags; any failure, including a bad key string, is logged and returns an empty string.
    */
   public static String encrypt(MailPayload payload, String publicKey) {
      try {
         PublicKey key = KeyCrypto.parsePublicKey(publicKey);
         return Base64.encodeToString(KeyCrypto.encrypt(payload.toString(), key), 0);
      } catch (Exception e) {
         Logger.error(TAG, "encryptMessage: " + e.toString());
         return "";
      }
   }

   public static final class Holder {
      private static final MessageEncoder INSTANCE = new MessageEncoder((byte) 0);

      public static MessageEncoder getInstance() {
         return INSTANCE;
      }
   }
}
