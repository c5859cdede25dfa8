/*
 * Keeps analytics identity and event state in SharedPreferences: distinct ids, a
 * tracked-integration flag, a waiting array of queued messages and a JSON object of super
 * properties, all loaded lazily from the prefs future on first use. Instance getters synchronize
 * on the object and call loadState until it succeeds, and saveState writes all four state values
 * back in one asynchronous edit. A string copy of another preferences file is cached under a
 * class-wide lock and refreshed by a change listener that loadCachedPrefs registers.
 * getAllPrefsAsLongs reads a third preferences file and converts each value to a long.
 */
package o;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AnalyticsStore {
   /**
    * Class-wide lock guarding cachedPrefs and cacheStale for every instance, separate from the
    * per-instance lock used for identity state.
    */
   private static final Object LOCK = new Object();
   // True until the cached preference map has been loaded for the first time.
   private static boolean cacheStale = true;
   private String eventsDistinctId;
   private final Future<SharedPreferences> listenedPrefs;
   private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
   private String peopleDistinctId;
   /**
    * Set only after loadState reads prefs successfully; while it is false, each getter tries the
    * load again.
    */
   boolean loaded;
   private boolean trackedIntegration;
   private Map<String, String> cachedPrefs;
   /**
    * Queued messages parsed from "waiting_array"; null when absent or unparsable, and saveState
    * then removes the stored key.
    */
   JSONArray waitingArray;
   final Future<SharedPreferences> prefs;
   final Future<SharedPreferences> allPrefs;
   JSONObject superProperties;

   public AnalyticsStore(Future<SharedPreferences> listenedPrefs, Future<SharedPreferences> prefs, Future<SharedPreferences> allPrefs) {
      this.listenedPrefs = listenedPrefs;
      this.prefs = prefs;
      this.allPrefs = allPrefs;
      this.superProperties = null;
      this.cachedPrefs = null;
      this.loaded = false;
      // The listener rebuilds the whole cache on any key change rather than updating the one
      // changed key.
      this.prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
         @Override
         public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            synchronized(AnalyticsStore.LOCK) {
               AnalyticsStore.this.loadCachedPrefs();
               clearCacheStale();
            }
         }
      };
   }

   /**
    * Returns null unless both a waiting array and a people id are stored. Each queued object gets
    * "$distinct_id" set to that id, and entries that are not JSON objects are logged and dropped,
    * so a stored array of three items with one number yields a two-item result. The key is then
    * removed so the same messages are not taken twice; on a parse failure the method returns
    * before removal and the key remains.
    */
   public static JSONArray takeWaitingArray(SharedPreferences prefs) {
      JSONArray ret = null;
      String existingPeopleId = prefs.getString("people_distinct_id", (String)null);
      String storedWaitingArray = prefs.getString("waiting_array", (String)null);
      if(storedWaitingArray != null && existingPeopleId != null) {
         JSONArray waitingArray = null;

         try {
            waitingArray = new JSONArray(storedWaitingArray);
         } catch (JSONException e) {
            DebugLog.warning();
            return null;
         }

         ret = new JSONArray();

         for(int i = 0; i < waitingArray.length(); ++i) {
            try {
               JSONObject message = waitingArray.getJSONObject(i);
               message.put("$distinct_id", existingPeopleId);
               ret.put(message);
            } catch (JSONException e) {
               DebugLog.error();
            }
         }

         SharedPreferences.Editor prefsEditor = prefs.edit();
         prefsEditor.remove("waiting_array");
         applyEditor(prefsEditor);
      }

      return ret;
   }

   /**
    * apply() writes asynchronously; every write in this class goes through here.
    */
   static void applyEditor(SharedPreferences.Editor prefsEditor) {
      prefsEditor.apply();
   }

   /**
    * Returns the cached map itself; a reload assigns a new map, so a map returned earlier is not
    * updated by later reloads.
    */
   public final Map<String, String> getCachedPrefs() {
      synchronized(LOCK) {
         // The stale flag is static, so the first instance to load clears it for all; later
         // instances load only because their own map is still null.
         if(cacheStale || this.cachedPrefs == null) {
            this.loadCachedPrefs();
            clearCacheStale();
         }
      }

      return this.cachedPrefs;
   }

   public final String getEventsDistinctId() {
      synchronized(this) {
         if(!this.loaded) {
            this.loadState();
         }

         return this.eventsDistinctId;
      }
   }

   public final String getPeopleDistinctId() {
      synchronized(this) {
         if(!this.loaded) {
            this.loadState();
         }

         return this.peopleDistinctId;
      }
   }

   public final boolean isTrackedIntegration() {
      synchronized(this) {
         if(!this.loaded) {
            this.loadState();
         }

         return this.trackedIntegration;
      }
   }

   /**
    * Loads first so that saveState writes the stored ids back instead of the unset null fields.
    */
   public final void markTrackedIntegration() {
      synchronized(this) {
         if(!this.loaded) {
            this.loadState();
         }

         this.trackedIntegration = true;
         this.saveState();
      }
   }

   /**
    * Super properties overwrite any key of the same name already in properties; a value that put
    * rejects is logged and skipped.
    */
   public final void copySuperPropertiesInto(JSONObject properties) {
      synchronized(this) {
         JSONObject superProperties = this.getSuperProperties();
         Iterator superIter = superProperties.keys();

         while(superIter.hasNext()) {
            String key = (String)superIter.next();

            try {
               properties.put(key, superProperties.get(key));
            } catch (JSONException e) {
               DebugLog.error();
            }
         }

      }
   }

   /**
    * Each value is turned into text and parsed as a long, so a stored int 5 and a stored string
    * "5" both become 5L. If the prefs future is interrupted or fails, an empty map is returned.
    */
   public final Map<String, Long> getAllPrefsAsLongs() {
      Map<String, Long> map = new HashMap<>();

      try {
         Map<String, ?> prefs = ((SharedPreferences)this.allPrefs.get()).getAll();

         for(Map.Entry<String, ?> entry : prefs.entrySet()) {
            map.put(entry.getKey(), Long.valueOf(entry.getValue().toString()));
         }
      } catch (InterruptedException e) {
         ;
      } catch (ExecutionException e) {
         ;
      }

      return map;
   }

   /**
    * Not synchronized itself; copySuperPropertiesInto calls it under the instance lock.
    */
   final JSONObject getSuperProperties() {
      if(this.superProperties == null) {
         this.loadSuperProperties();
      }

      return this.superProperties;
   }

   /**
    * Always returns false, so the result carries no information.
    */
   static boolean clearCacheStale() {
      cacheStale = false;
      return false;
   }

   /**
    * A fresh map is assigned before reading, so if the prefs future fails the cache is left empty
    * rather than keeping old values. Unregistering before registering keeps the listener
    * registered once however often this runs. Values are stored as their toString text, so a
    * boolean true becomes "true".
    */
   private void loadCachedPrefs() {
      this.cachedPrefs = new HashMap();

      try {
         SharedPreferences prefs = (SharedPreferences)this.listenedPrefs.get();
         prefs.unregisterOnSharedPreferenceChangeListener(this.prefsListener);
         prefs.registerOnSharedPreferenceChangeListener(this.prefsListener);
         Map<String, ?> all = prefs.getAll();
         Iterator iterator = all.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            Object value = entry.getValue();
            this.cachedPrefs.put(key, value.toString());
         }
      } catch (ExecutionException e) {
         e.getCause();
         DebugLog.error();
      } catch (InterruptedException e) {
         DebugLog.error();
      }

   }

   /**
    * A missing key parses as the empty object "{}". The finally block leaves superProperties
    * non-null on every path, falling back to an empty object on any failure, so getSuperProperties
    * never returns null.
    */
   private void loadSuperProperties() {
      try {
         String props = (prefs.get()).getString("super_properties", "{}");
         DebugLog.verbose();
         this.superProperties = new JSONObject(props);
      } catch (ExecutionException e) {
         e.getCause();
         DebugLog.error();
      } catch (InterruptedException e) {
         DebugLog.error();
      } catch (JSONException e) {
         DebugLog.warning();
         this.saveSuperProperties();
      } finally {
         if (this.superProperties == null) {
            this.superProperties = new JSONObject();
         }
      }
   }

   final void saveSuperProperties() {
      if(this.superProperties == null) {
         DebugLog.warning();
      } else {
         String props = this.superProperties.toString();
         DebugLog.verbose();

         try {
            SharedPreferences.Editor editor = ((SharedPreferences)this.prefs.get()).edit();
            editor.putString("super_properties", props);
            applyEditor(editor);
         } catch (ExecutionException e) {
            e.getCause();
            DebugLog.error();
         } catch (InterruptedException e) {
            DebugLog.error();
         }

      }
   }

   /**
    * If the prefs future fails, loaded stays false and no field changes, so the next getter call
    * tries again.
    */
   void loadState() {
      SharedPreferences prefs = null;

      try {
         prefs = (SharedPreferences)this.prefs.get();
      } catch (ExecutionException e) {
         e.getCause();
         DebugLog.error();
      } catch (InterruptedException e) {
         DebugLog.error();
      }

      if(prefs != null) {
         this.eventsDistinctId = prefs.getString("events_distinct_id", (String)null);
         this.peopleDistinctId = prefs.getString("people_distinct_id", (String)null);
         this.trackedIntegration = prefs.getBoolean("tracked_integration", false);
         this.waitingArray = null;
         String storedWaitingArray = prefs.getString("waiting_array", (String)null);
         if(storedWaitingArray != null) {
            try {
               this.waitingArray = new JSONArray(storedWaitingArray);
            } catch (JSONException e) {
               DebugLog.warning();
            }
         }

         // A first run with no stored events id gets a random UUID, saved at once so the same id
         // is reused on later loads.
         if(this.eventsDistinctId == null) {
            this.eventsDistinctId = UUID.randomUUID().toString();
            this.saveState();
         }

         this.loaded = true;
      }
   }

   /**
    * SharedPreferences treats putString with a null value as removing that key, so an unset people
    * id clears the stored one.
    */
   void saveState() {
      try {
         SharedPreferences.Editor prefsEditor = ((SharedPreferences)this.prefs.get()).edit();
         prefsEditor.putString("events_distinct_id", this.eventsDistinctId);
         prefsEditor.putString("people_distinct_id", this.peopleDistinctId);
         if(this.waitingArray == null) {
            prefsEditor.remove("waiting_array");
         } else {
            prefsEditor.putString("waiting_array", this.waitingArray.toString());
         }

         prefsEditor.putBoolean("tracked_integration", this.trackedIntegration);
         applyEditor(prefsEditor);
      } catch (ExecutionException e) {
         e.getCause();
         DebugLog.error();
      } catch (InterruptedException e) {
         DebugLog.error();
      }

   }
}
