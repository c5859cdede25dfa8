/*
 * Lazily builds one Jackson ObjectMapper and hands it out through several static accessors that
 * all end in getObjectMapper. The first call creates the factory instance, then createMapper
 * configures the mapper with Kotlin support, lenient parsing, a snake_case naming strategy that
 * keeps a leading underscore, and the module whose modifier wraps SpotManRowNavDoc
 * deserialization. Both static fields are written only while the class lock is held, so concurrent
 * first calls still build a single mapper. Every caller shares that mapper, so changing its
 * configuration after it is handed out affects all users.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

/**
 * Singleton factory for the Jackson ObjectMapper instance
 *
 * Ensures processor/reflector caching is done on minimum amount of object mappers
 */
public class ObjectMapperFactory {

    private ObjectMapperFactory() {
        // No-OP
    }

    private static ObjectMapperFactory instance;

    private static ObjectMapper mapper;

    /**
     * Locks on the class object, the same monitor that getObjectMapper holds, so the nested call
     * from there re-enters without blocking.
     */
    public static ObjectMapperFactory getInstance() {
        synchronized(ObjectMapperFactory.class) {
            if (instance == null) {
                instance = new ObjectMapperFactory();
            }

            return instance;
        }
    }

    public static ObjectMapper getObjectMapper() {
        synchronized(ObjectMapperFactory.class) {
            // Makes sure instance exists before createMapper is called on it; getInstance takes
            // the class lock again, which Java allows because this thread already owns it.
            if (instance == null) {
                getInstance();
            }

            // Built only on the first call; later calls return the same object, so all accessors
            // share its caches and configuration.
            if (mapper == null) {
                mapper = instance.createMapper();
            }

            return mapper;
        }
    }

    // the names callers ask for the shared mapper by
    public static ObjectMapper getMapper() { return getObjectMapper(); }
    public static ObjectMapper mapper() { return getObjectMapper(); }
    public static ObjectMapper objectMapper() { return getObjectMapper(); }
    /**
     * Despite their names, create and of return the shared mapper, not a new one.
     */
    public static ObjectMapper create() { return getObjectMapper(); }
    public static ObjectMapper of() { return getObjectMapper(); }
    public static ObjectMapper parser() { return getObjectMapper(); }
    public static ObjectMapper getImmutableMapper() { return getObjectMapper(); }

    /**
     * Called only from getObjectMapper while the class lock is held. It assigns the static field
     * itself as well as returning the mapper, so the caller's assignment stores the same object.
     */
    private ObjectMapper createMapper() {
        synchronized (this) {

            // then add required modifications
            mapper = new ObjectMapper();
            mapper.registerModule(new KotlinModule());

            // Avoid ambiguity if possible
            mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, Boolean.FALSE);
            // Unknown JSON properties are ignored instead of failing, so payloads may add fields
            // without breaking reads.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, Boolean.FALSE);
            // These three parser features accept non-standard JSON: unquoted field names, comments
            // and single-quoted strings.
            mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, Boolean.TRUE);
            mapper.configure(JsonParser.Feature.ALLOW_COMMENTS, Boolean.TRUE);
            mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, Boolean.TRUE);
            // NavDoc's defaultImpl does not fit typed row lists (SpotManRowNavDoc, RowNavDoc): rows
            // without a navtype are read as the declared type
            mapper.configure(MapperFeature.USE_BASE_TYPE_AS_DEFAULT_IMPL, Boolean.TRUE);

            // Serialization settings
            mapper.getSerializationConfig().withPropertyInclusion(JsonInclude.Value.empty().withValueInclusion(JsonInclude.Include.NON_NULL));
            // Applies snake_case names that keep a leading underscore; see
            // PrireRoJsonNamingStrategy below.
            mapper.setPropertyNamingStrategy(new PrireRoJsonNamingStrategy());

            final VisibilityChecker<?> visibilityChecker = mapper.getSerializationConfig().getDefaultVisibilityChecker();
            visibilityChecker.withVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
            visibilityChecker.withFieldVisibility(JsonAutoDetect.Visibility.ANY);
            mapper.setVisibilityChecker((VisibilityChecker<?>) visibilityChecker);

            // For handling custom parsing
            SimpleModule module = new SimpleModule();
            // The modifier must be set before registerModule, because registration copies the
            // module's settings into the mapper at that moment.
            module.setDeserializerModifier(new ObjectMapperFactory$1());
            mapper.registerModule(module);

            return mapper;
        }
    }

    /**
     * Extends Jackson's lower-case-with-underscores strategy so that a Java name beginning with an
     * underscore keeps it in JSON.
     */
    static class PrireRoJsonNamingStrategy extends PropertyNamingStrategy.LowerCaseWithUnderscoresStrategy {

        private static final long serialVersionUID = -1588956539856794316L;

        @Override
        public String translate(String propertyName) {
            final String translation = super.translate(propertyName);

            // Example: the parent turns "_fooBar" into "foo_bar" by skipping the first underscore,
            // and this line gives "_foo_bar", while "fooBar" stays "foo_bar". The name must be
            // non-empty because its first char is read.
            return propertyName.charAt(0) == '_' ? '_' + translation : translation;
        }
    }
}
