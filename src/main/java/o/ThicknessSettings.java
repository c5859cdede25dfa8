/*
 * Settings contract exposing minimum, maximum and default thickness, plus a builder that can set
 * the default.
 */
package o;

public interface ThicknessSettings extends BaseSettings
{
    float getMinThickness();
    
    float getMaxThickness();
    
    float getDefaultThickness();
    
    public interface Builder<T> extends BaseSettings.Builder<T>
    {
        T setDefaultThickness(final float p0);
    }
}
