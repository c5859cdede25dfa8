/*
 * Builds trace-context propagators from Config. createInjector and createExtractor turn the
 * configured style lists, in order, into composites over the Datadog, B3 and Haystack header
 * codecs. Injection writes every configured style into one carrier, while extraction stops at the
 * first fully extracted context. Static helpers parse range-checked IDs and URL-encode or decode
 * header values in UTF-8.
 */
package o;

import com.datadog.trace.api.Config;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TracePropagation implements Runnable {
    public SpanHooks.Listener.Callback listener;

    public TracePropagation() {
    }

    @Override
    public final void run() {

    }

    public TracePropagation(SpanHooks.Listener.Callback arg) {
        this.listener = arg;
    }

    public interface Injector {
        void inject(SpanContextData context, HeaderWriter carrier);
    }

    public interface Extractor  {
        TagContext extract(HeaderReader carrier);

    }

    public final static class CompositeInjector implements Injector {

        private final List<Injector> injectors;

        public CompositeInjector(List<Injector> injectors) {

            this.injectors = injectors;
        }
        @Override
        public void inject(SpanContextData context, HeaderWriter carrier) {

            // Each injector writes to the same carrier in list order; an empty list writes
            // nothing.
            for (Injector injector : this.injectors) {
                injector.inject(context, carrier);
            }
        }
    }

    public final static class CompositeExtractor implements Extractor  {

        private final List<Extractor> extractors;

        public CompositeExtractor(List<Extractor> extractors) {

            this.extractors = extractors;
        }

        @Override
        public TagContext extract(HeaderReader carrier) {
            // An ExtractedContext from any extractor ends the loop. Other results, including null,
            // are replaced by the next extractor's, so without an ExtractedContext the last
            // extractor's result is returned, and an empty list gives null.
            TagContext context = null;
            for (Extractor extractor : this.extractors) {
                context = extractor.extract(carrier);
                if (context != null && ((context instanceof ExtractedContext))) break;

            }
            return context;
        }
    }

    public static Injector createInjector(Config config) {

        List<Injector> injectors = new ArrayList();

        // Styles become injectors in config order. A repeated style adds a repeated injector, and
        // a style with no branch here adds nothing.
        for (Config.PropagationStyle style : config.propagationStylesToInject) {
            if (style == Config.PropagationStyle.DATADOG) {
                injectors.add(new DatadogHeaderCodec.Injector());
            } else if (style == Config.PropagationStyle.B3) {

                injectors.add(new B3HeaderCodec.Injector());
            } else if (style == Config.PropagationStyle.HAYSTACK) {
                injectors.add(new HaystackHeaderCodec.Injector());
            }
        }
        Injector injector = new CompositeInjector(injectors);

        return injector;
    }

    public static Extractor createExtractor(Config config, Map<String, String> tags) {
        List<Extractor> extractors = new ArrayList<Extractor>();

        // Same style-to-codec mapping as createInjector, with every extractor receiving the same
        // tags map.
        for (Config.PropagationStyle style : config.propagationStylesToExtract) {
            if (style == Config.PropagationStyle.DATADOG) {
                extractors.add(new DatadogHeaderCodec.Extractor(tags));
            } else if (style == Config.PropagationStyle.B3) {

                extractors.add(new B3HeaderCodec.Extractor(tags));
            } else if (style == Config.PropagationStyle.HAYSTACK) {
                extractors.add(new HaystackHeaderCodec.Extractor(tags));
            }
        }
        Extractor extractor = new CompositeExtractor(extractors);

        return extractor;
    }

    /**
     * Parses in the given radix and rejects values below IdLimits.MIN or above IdLimits.MAX. For
     * example, "ff" in radix 16 gives 255.
     */
    static BigInteger parseId(String idStr, int radix) throws IllegalArgumentException {
        BigInteger id = new com.datadog.opentracing.StringCachingBigInteger(idStr, radix);
        if (id.compareTo(IdLimits.MIN) < 0 || id.compareTo(IdLimits.MAX) > 0) {
            throw new IllegalArgumentException(
                    "ID out of range, must be between 0 and 2^64-1, got: " + idStr);
        }
        return id;
    }

    static String urlEncode(String value) {
        String encoded;
        try {
            // Uses form encoding, so "a b" becomes "a+b"; if UTF-8 is reported unsupported, the
            // value is returned as given.
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = value;
        }
        return encoded;
    }

    static String urlDecode(String value) {
        String decoded;
        try {
            // Reverses urlEncode, so "a+b" decodes to "a b"; on an unsupported encoding, the input
            // is returned unchanged.
            decoded = URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            decoded = value;
        }
        return decoded;
    }
}
