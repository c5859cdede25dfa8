/*
 * Lets an animator drive a PointF property with one Float fraction. Each set maps the fraction to
 * a point along a path and writes that point into the wrapped property.
 */
package app;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * Float property in the range of the path's length fraction that moves a point along a path.
 */
public final class PathPositionProperty<T> extends Property {
   private final Property<T, PointF> pointProperty;
   private final PathMeasure pathMeasure;
   private final float pathLength;
   private final float[] position = new float[2];
   /**
    * Reused on every set, so the wrapped property always receives this same PointF instance.
    */
   private final PointF point = new PointF();
   private float currentValue;

   public PathPositionProperty(Property<T, PointF> property, Path path) {
      super(Float.class, property.getName());
      this.pointProperty = property;
      this.pathMeasure = new PathMeasure(path, false);
      // Measured once at construction; each set scales its fraction by this stored length.
      this.pathLength = this.pathMeasure.getLength();
   }

   @Override
   public final void set(Object object, Object value) {
      Float fraction = (Float) value;
      this.currentValue = fraction.floatValue();
      // For example, with length 200 and fraction 0.25, the point is taken at distance 50. The
      // tangent output is skipped by passing null.
      this.pathMeasure.getPosTan(this.pathLength * fraction.floatValue(), this.position, (float[])null);
      this.point.x = this.position[0];
      this.point.y = this.position[1];
      this.pointProperty.set((T) object, this.point);
   }

   @Override
   public final Object get(Object object) {
      // Returns the last fraction passed to set, not a value read from the object; it is 0 before
      // any set.
      return this.currentValue;
   }
}
