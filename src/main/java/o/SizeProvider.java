/*
 * Supplies current, minimum and maximum sizes; only this package can subclass it.
 */
package o;

import android.util.Size;

public abstract class SizeProvider
{
    SizeProvider() {
    }
    
    public abstract Size getMaxSize();
    
    public abstract Size getMinSize();
    
    public abstract Size getSize();
}
