package common;

import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.io.IOException;
import java.io.Writer;

/** The app's mustache lambdas: each gets the section's context object along with its fragment. */
public interface TemplateEngine {

    interface Lambda extends Mustache.Lambda {
        void execute(Template.Fragment fragment, Object context, Writer writer) throws IOException;

        @Override
        default void execute(Template.Fragment fragment, Writer writer) throws IOException {
            execute(fragment, fragment.context(), writer);
        }
    }
}
