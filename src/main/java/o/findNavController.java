package o;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Maintains an ordered list of {@link ModelDataLoaderFactory}s and uses them to build
 * {@link ModelDataLoader}s for a given model class and data class.
 */
public final class findNavController {

 /**
  * The placeholder argument is not stored; it only gives the private constructor a signature that
  * differs from the public one.
  */
 private static final Placeholder PLACEHOLDER = new Placeholder();
 // Returned instead of null when entries had to be skipped; it never handles any model.
 private static final ModelDataLoader<Object, Object> EMPTY_LOADER = new NullLoader();

 /** Contains all known factories in the order they were registered. */
 public final List<Entry<?, ?>> entries = new ArrayList<>();

 /**
  * Set of known factories for which we're currently creating loaders. This is used to make sure we don't
  * recursively build the same factory.
  */
 private final Set<Entry<?, ?>> activeEntries = new HashSet<>();
 /** Pool of throwable lists handed to loaders that combine several loaders. */
 private final ExceptionPools.Pool<List<Throwable>> listPool;

 private findNavController(ExceptionPools.Pool<List<Throwable>> pool, Placeholder placeholder) {
  this.listPool = pool;
 }

 public findNavController(ExceptionPools.Pool<List<Throwable>> pool) {
  this(pool, PLACEHOLDER);
 }

 /**
  * Removes the factories registered for the given modelClass and dataClass and adds the given
  * {@link ModelDataLoaderFactory} to the end of the list.
  *
  * @return the removed factories
  */
 public final <Model, Data> List<ModelDataLoaderFactory<? extends Model, ? extends Data>> append(
  Class<Model> modelClass, Class<Data> dataClass,
  ModelDataLoaderFactory<? extends Model, ? extends Data> factory) {
   List<ModelDataLoaderFactory<? extends Model, ? extends Data>>
     removed;
  // Removing and adding under one lock means no build call sees the pair with its old factories
  // taken but the new one not yet added.
  synchronized (this) {
   removed = takeFactories(modelClass, dataClass);
   add(modelClass, dataClass, factory);
  }
  return removed;
 }

 private <Model, Data> void add(
  Class<Model> modelClass,
  Class<Data> dataClass,
  ModelDataLoaderFactory<? extends Model, ? extends Data> factory) {
  Entry<Model, Data> entry = new Entry<>(modelClass, dataClass, factory);
  // Adding at the end keeps registration order, which is the order buildAll and build report
  // loaders in.
  entries.add(entries.size(), entry);
 }

 /**
  * Remove and return all factories for the given modelClass and dataClass pair.
  */
 private <Model, Data>
 List<ModelDataLoaderFactory<? extends Model, ? extends Data>>
 takeFactories(
  Class<Model> modelClass,
  Class<Data> dataClass) {
  synchronized (this) {
   List<ModelDataLoaderFactory<? extends Model, ? extends Data>>
     factories = new ArrayList<>();
   for (Iterator<Entry<?, ?>> iterator = entries.iterator(); iterator.hasNext(); ) {
    Entry<?, ?> entry = iterator.next();
    // Matching uses isAssignableFrom, so an entry registered for a supertype is also taken. For
    // example, an (Object, InputStream) entry is removed by append(String.class,
    // InputStream.class).
    if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
     iterator.remove();
     // Entries are added by #add from type-checked calls.
     @SuppressWarnings("unchecked")
     ModelDataLoaderFactory<? extends Model, ? extends Data> factory =
       (ModelDataLoaderFactory<? extends Model, ? extends Data>) entry.factory;
     factories.add(factory);
    }
   }
   return factories;
  }
 }

 /**
  * Returns all {@link ModelDataLoader}s capable of handling the given model class in
  * the relative order they were registered.
  */
 final <Model> List<ModelDataLoader<Model, ?>> buildAll(
  Class<Model> modelClass) {
  synchronized (this) {
   try {
    List<ModelDataLoader<Model, ?>> loaders =
      new ArrayList<>();
    for (Entry<?, ?> entry : entries) {
     // Avoid stack overflow recursively creating loaders by skipping entries that are
     // already being built earlier in the chain.
     if (activeEntries.contains(entry)) {
      continue;
     }
     // Check for compatibility with the request.
     if (entry.modelClass.isAssignableFrom(modelClass)) {
      // The entry is marked before its factory runs because the factory receives this registry and
      // may call back into it on the same thread. The lock is reentrant, and the mark stops the
      // same entry from being built again.
      activeEntries.add(entry);
      // OK to force the type here because we checked the model class, so modelClass is a Class<Model>.
      @SuppressWarnings("unchecked")
      ModelDataLoader<Model, ?> loader =
        Objects.requireNonNull((ModelDataLoader<Model, ?>) entry.factory.build(this), "Argument must not be null");
      loaders.add(loader);
      activeEntries.remove(entry);
     }
    }
    return loaders;
   } catch (Throwable t) {
    // The whole set is cleared, not only this entry, because nested calls share it. An entry left
    // marked after a throw would be skipped by every later build.
    activeEntries.clear();
    throw t;
   }
  }
 }

 /** Returns all data classes that we have a {@link ModelDataLoaderFactory} for. */
 final List<Class<?>> getDataClasses(
  Class<?> modelClass) {
  synchronized (this) {
   List<Class<?>> result = new ArrayList<>();
   for (Entry<?, ?> entry : entries) {
    // Only the model class is checked. Each data class appears once, in the order of its first
    // matching registration.
    if (!result.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
     result.add(entry.dataClass);
    }
   }
   return result;
  }
 }


 /**
  * Creates a new {@link ModelDataLoader} for the given model and data class using the registered
  * {@link ModelDataLoaderFactory}s that handle the given model and data class.
  */
 public final <Model, Data> ModelDataLoader<Model, Data> build(
  Class<Model> modelClass, Class<Data> dataClass) {
  synchronized (this) {
   try {
    List<ModelDataLoader<Model, Data>> loaders =
      new ArrayList<>();
    boolean ignoredAnyEntries = false;
    for (Entry<?, ?> entry : entries) {
     // Avoid stack overflow recursively creating loaders by skipping entries that are
     // already being built earlier in the chain.
     if (activeEntries.contains(entry)) {
      // This flag records that an entry was skipped, so an empty result can tell recursion apart
      // from nothing being registered.
      ignoredAnyEntries = true;
      continue;
     }
     // Check for compatibility with the current request.
     if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
      activeEntries.add(entry);
      // OK to force the type here because we checked both classes, so modelClass and dataClass
      // are Class<Model> and Class<Data>.
      @SuppressWarnings("unchecked")
      ModelDataLoader<Model, Data> loader =
        Objects.requireNonNull(
          (ModelDataLoader<Model, Data>) entry.factory.build(this), "Argument must not be null");
      loaders.add(loader);
      activeEntries.remove(entry);
     }
    }

    // Several matches are wrapped in one MultiModelDataLoader that shares listPool. A single match
    // is returned unwrapped.
    if (loaders.size() > 1) {

     return new MultiModelDataLoader<Model, Data>(loaders, listPool);
    } else if (loaders.size() == 1) {
     ModelDataLoader<Model, Data> result = loaders.get(0);
     return result;
    } else if (ignoredAnyEntries) {
     // Entries were skipped because they are being built further up the chain.
     @SuppressWarnings("unchecked")
     ModelDataLoader<Model, Data> empty = (ModelDataLoader<Model, Data>) EMPTY_LOADER;
     // The cast is unchecked. NullLoader never reads its model, and it never returns a request.
     return empty;
    } else {
     // No registered factory handles this model and data class.
     throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
    }
   } catch (Throwable t) {
    activeEntries.clear();
    throw t;
   }
  }
 }

 /**
  * handles always returns false and buildLoadRequest always returns null, whatever the model.
  */
 static final class NullLoader implements ModelDataLoader<Object, Object> {
  @Override
  public ModelDataLoader.LoadRequest<Object> buildLoadRequest(Object model, int width, int height, LoadOptions options) {
   return null;
  }

  @Override
  public boolean handles(Object
                                               model) {
   return false;
  }
 }

 /**
  * equals and hashCode are not overridden, so activeEntries compares entries by identity. Two
  * registrations of the same pair count as distinct entries.
  */
 public static final class Entry<Model, Data> {
  final Class<Model> modelClass;
  final Class<Data> dataClass;
  final ModelDataLoaderFactory<? extends Model, ? extends Data> factory;

  public Entry(Class<Model> modelClass, Class<Data> dataClass, ModelDataLoaderFactory<? extends Model, ? extends Data> factory) {
   this.modelClass = modelClass;
   this.dataClass = dataClass;
   this.factory = factory;
  }

 }

 static final class Placeholder {}
}
