/*
 * Extends Framedata with setters for the fin flag, the opcode and the payload; setting a payload
 * may throw InvalidDataException.
 */
package o;

import com.mixpanel.android.java_websocket.exceptions.InvalidDataException;
import com.mixpanel.android.java_websocket.framing.Framedata;

import java.nio.ByteBuffer;

public interface WritableFrame extends Framedata
{
    void setFin(boolean p0);
    
    void setOpcode(final Opcode p0);
    
    void setPayload(final ByteBuffer p0) throws InvalidDataException;
}
