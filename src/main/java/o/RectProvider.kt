/*
 * Supplies a Rect of bounds on request; implementers choose its coordinates.
 */
package o

import android.graphics.Rect

interface RectProvider {
   fun bounds(): Rect
}
