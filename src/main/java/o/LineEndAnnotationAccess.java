/*
 * Groups all the builder interfaces, line-end setter included, under one type.
 */
package o;

public interface LineEndAnnotationAccess extends AppearanceDefaults.Builder, DefaultsBuilder, PresetBuilder, StrokeDefaults.Builder, InteriorDefaults.Builder, ToolDefaultsBuilder, LineEndsProvider.Setter {
}
