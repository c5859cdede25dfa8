/*
 * Builder for border style settings that adds nothing to ToolConfiguration.Builder.
 */
package o;

public interface BorderStyleEditor extends ToolConfiguration.Builder {

}
