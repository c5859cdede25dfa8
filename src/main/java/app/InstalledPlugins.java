/*
 * Builds a fixed plugin registry once, at class load, and serves typed lookups from it.
 */
package app;

import java.util.ArrayList;
import java.util.List;

public final class InstalledPlugins {
   private static final Plugins.Registry providers;

   public static <T extends Plugin> T get(Class<T> classToCreate) {
      return providers.get(classToCreate);
   }

   static {
      List<Plugin> plugins = new ArrayList<>();
      // OptionalPlugin is listed before DefaultPlugin, and only when available.
      // DefaultPlugin.init() runs before its instance is created.
      if (OptionalPlugin.isAvailable()) {
         plugins.add(new OptionalPlugin());
      }

      DefaultPlugin.init();
      plugins.add(new DefaultPlugin());
      providers = new Plugins.Registry(plugins);
   }
}
