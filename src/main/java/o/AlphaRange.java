/*
 * Alpha bounds and default for a tool configuration, with a chaining builder that sets the
 * default.
 */
package o;

public interface AlphaRange extends ToolConfiguration {
    float getMinAlpha();

    float getMaxAlpha();

    float getDefaultAlpha();

    interface Editor<T> extends ToolConfiguration.Builder<T> {
        T setDefaultAlpha(float alpha);
    }
}
