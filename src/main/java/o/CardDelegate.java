/*
 * Declares the operations a card implementation provides, each taking the CardView it acts on: a
 * static setup step, per-card initialization with background color, radius and elevations, then
 * getters and setters for those values, minimum sizes, corner-overlap and state-change hooks, and
 * padding updates.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardDelegate
{
    /**
     * Takes no card, so it is for setup shared by all cards rather than one.
     */
    void initStatic();
    
    /**
     * Maximum elevation is given apart from elevation and is read back through getMaxElevation.
     */
    void initialize(final CardView cardView, final Context context, final ColorStateList backgroundColor, final float radius, final float elevation, final float maxElevation);
    
    float getMinWidth(final CardView cardView);
    
    float getMinHeight(final CardView cardView);
    
    ColorStateList getBackgroundColor(final CardView cardView);
    
    float getRadius(final CardView cardView);
    
    void setRadius(final CardView cardView, final float radius);
    
    float getElevation(final CardView cardView);
    
    void setElevation(final CardView cardView, final float elevation);
    
    float getMaxElevation(final CardView cardView);
    
    void onPreventCornerOverlap(final CardView cardView);
    
    void onStateChanged(final CardView cardView);
    
    void setBackgroundColor(final CardView cardView, final ColorStateList color);
    
    void setMinHeight(final CardView cardView, final float minHeight);
    
    void updatePadding(final CardView cardView);
}
