package o;

import com.samskivert.mustache.Template;

/** Names with a meaning of their own in a template lookup (the engine keeps its own copies protected). */
final class TemplateNames {
    /** Returned by a fetcher when the name is absent. */
    static final Object NOT_FOUND = Template.NO_FETCHER_FOUND;
    /** "{{.}}": the context itself. */
    static final String SELF_NAME = ".";
    /** "{{this}}": the context itself. */
    static final String SELF_ALIAS = "this";

    private TemplateNames() {
    }
}
