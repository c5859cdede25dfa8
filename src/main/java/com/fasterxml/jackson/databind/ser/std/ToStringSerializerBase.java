package com.fasterxml.jackson.databind.ser.std;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatVisitorWrapper;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import o.DecodeState;
import o.ClassResolver;

/**
 * Base class for serializers that write values as JSON String values,
 * using the text produced by {@link #valueToString}.
 */
public abstract class ToStringSerializerBase
    extends StdSerializer<Object>
{
    public static final byte[] encodedStringsB;
    public static final int keyA;
    public static final byte[] encodedStringsA;
    public static final int keyB;
    private static short[] shortTable;
    private static byte[] byteTableA;
    public static final int flagMask;
    private static int offsetBase;
    private static int charBase;
    private static byte[] byteTableB;
    private static int readKey;

    public ToStringSerializerBase(Class<?> valueType) {
        super(valueType, false);
    }

    @Override
    public boolean isEmpty(SerializerProvider prov, Object value) {
        return valueToString(value).isEmpty();
    }

    /**
     * Main serialization method that will delegate actual output to configured
     * {@link #valueToString} method for conversion into textual value
     * (JSON String).
     */
    @Override
    public void serialize(Object value, JsonGenerator g, SerializerProvider provider) throws IOException {
        g.writeString(valueToString(value));
    }

    @Override
    public void serializeWithType(Object value, JsonGenerator g, SerializerProvider provider,
                                  TypeSerializer typeSer)
            throws IOException
    {
        WritableTypeId typeIdDef = typeSer.writeTypePrefix(g,
                typeSer.typeId(value, JsonToken.VALUE_STRING));
        serialize(value, g, provider);
        typeSer.writeTypeSuffix(g, typeIdDef);
    }

    /**
     * Returns a {@code string} schema node. Before that, reads or rebuilds
     * cached lookup tables through reflectively resolved classes, and throws
     * if the first entries of the two tables differ.
     */
    @Override
    public JsonNode getSchema(SerializerProvider provider, Type typeHint)
        throws JsonMappingException
    {
        try {
            Object[] tables;
            loaded: {
                refresh: {
                    try {
                        Class holder = (Class) ClassResolver.resolve(111
                                - (ViewConfiguration.getKeyRepeatTimeout() >> 16), View.MeasureSpec.getSize(0) + 16,
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
                        byte seed = (byte) encodedStringsA[25];
                        long stamp = holder.getField(decodeStringA(seed, (byte) seed, (byte) encodedStringsA[32])).getLong(null);
                        if (stamp == -1L) {
                            break refresh;
                        }
                        long limit = stamp + 1941L;
                        int classIndex = 1356420408 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        short classAddend = (short) (TextUtils.lastIndexOf("", '0') + 4);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int classLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 28;
                        int classFirstChar = TextUtils.getCapsMode("", 0, 0) - 736235450;
                        float maxVolume = AudioTrack.getMaxVolume();
                        byte classMask = (byte) (-88 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        Object[] className = new Object[1];
                        decodeChars(classIndex, classAddend, classLength, classFirstChar, classMask, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        int methodIndex = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1356420429;
                        short methodAddend = (short) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 39);
                        int methodLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 34;
                        int methodFirstChar = TextUtils.indexOf("", "", 0) - 736235446;
                        byte methodMask = (byte) (Color.alpha(0) + 6);
                        Object[] methodName = new Object[1];
                        decodeChars(methodIndex, methodAddend, methodLength, methodFirstChar, methodMask, methodName);
                        if (limit < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // the cached tables are still valid
                    float minVolume = AudioTrack.getMinVolume();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class holder = (Class) ClassResolver.resolve(111
                            - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15,
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
                    byte[] names = encodedStringsA;
                    byte seed = (byte) names[32];
                    tables = (Object[]) holder.getField(decodeStringA(seed, (byte) seed, (byte) names[25])).get(null);
                    break loaded;
                }
                // rebuild the tables from the application context
                int classIndex = 1339643227 - Color.rgb(0, 0, 0);
                short classAddend = (short) (-17 - KeyEvent.normalizeMetaState(0));
                int classLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 23;
                int classFirstChar = -736235450 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                byte classMask = (byte) (View.resolveSizeAndState(0, 0, 0) + 98);
                Object[] className = new Object[1];
                decodeChars(classIndex, classAddend, classLength, classFirstChar, classMask, className);
                Class<?> contextSource = Class.forName((String) className[0]);
                int methodIndex = TextUtils.lastIndexOf("", '0', 0) + 1356420469;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                short methodAddend = (short) (17 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                int methodLength = (byte) KeyEvent.getModifierMetaStateMask() - 30;
                int methodFirstChar = TextUtils.getOffsetAfter("", 0) - 736235448;
                byte methodMask = (byte) (7 - TextUtils.getOffsetBefore("", 0));
                Object[] methodName = new Object[1];
                decodeChars(methodIndex, methodAddend, methodLength, methodFirstChar, methodMask, methodName);
                Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return createSchemaNode("string", true);
                }
                int intValue;
                try {
                    Object[] helperArgs = {this};
                    byte helperLengthSeed = (byte) byteTableA[7];
                    byte helperValueSeed = (byte) byteTableA[32];
                    Object[] helperClassName = new Object[1];
                    decodeName(helperLengthSeed, (byte) (helperLengthSeed | 0x24), helperValueSeed, helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    byte helperMethodLengthSeed = (byte) byteTableA[7];
                    byte helperMethodPositionSeed = (byte) byteTableA[35];
                    byte helperMethodValueSeed = (byte) (flagMask & 8);
                    Object[] helperMethodName = new Object[1];
                    decodeName(helperMethodLengthSeed, helperMethodPositionSeed, helperMethodValueSeed, helperMethodName);
                    intValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, helperArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] lookupArgs = new Object[3];
                    lookupArgs[2] = 4;
                    lookupArgs[1] = intValue;
                    lookupArgs[0] = context;
                    byte lookupLengthSeed = (byte) encodedStringsB[17];
                    byte lookupValueSeed = (byte) (lookupLengthSeed + 1);
                    Class<?> lookupClass = Class.forName(decodeStringB(lookupLengthSeed, lookupValueSeed, (byte) lookupValueSeed));
                    byte lookupMethodLengthSeed = (byte) (encodedStringsB[14] - 1);
                    byte lookupMethodValueSeed = (byte) encodedStringsB[17];
                    String lookupMethod = decodeStringB(lookupMethodLengthSeed, lookupMethodValueSeed, (byte) lookupMethodValueSeed);
                    Class[] parameterTypes = new Class[3];
                    byte typeLengthSeed = (byte) byteTableA[25];
                    byte typePositionSeed = (byte) typeLengthSeed;
                    Object[] typeName = new Object[1];
                    decodeName(typeLengthSeed, typePositionSeed, (byte) typePositionSeed, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    tables = (Object[]) lookupClass.getMethod(lookupMethod, parameterTypes).invoke(null, lookupArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ClassResolver.resolve(110 - TextUtils.indexOf("", '0', 0, 0),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16,
                        (char) TextUtils.getTrimmedLength(""));
                byte[] names = encodedStringsA;
                byte seed = (byte) names[32];
                holder.getField(decodeStringA(seed, (byte) seed, (byte) names[25])).set(null, tables);
                long longValue;
                try {
                    int sourceClassIndex = (byte) KeyEvent.getModifierMetaStateMask() + 1356420409;
                    short sourceClassAddend = (short) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3);
                    int sourceClassLength = TextUtils.lastIndexOf("", '0', 0, 0) - 26;
                    int sourceClassFirstChar = TextUtils.indexOf("", "", 0, 0) - 736235450;
                    byte sourceClassMask = (byte) (-89 - Gravity.getAbsoluteGravity(0, 0));
                    Object[] sourceClassName = new Object[1];
                    decodeChars(sourceClassIndex, sourceClassAddend, sourceClassLength, sourceClassFirstChar, sourceClassMask, sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    int sourceMethodIndex = 1356420429 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    short sourceMethodAddend = (short) (android.os.Process.getGidForName("") + 40);
                    int sourceMethodLength = KeyEvent.getDeadChar(0, 0) - 34;
                    int sourceMethodFirstChar = TextUtils.indexOf("", "", 0) - 736235446;
                    byte sourceMethodMask = (byte) (5 - ExpandableListView.getPackedPositionChild(0L));
                    Object[] sourceMethodName = new Object[1];
                    decodeChars(sourceMethodIndex, sourceMethodAddend, sourceMethodLength, sourceMethodFirstChar, sourceMethodMask, sourceMethodName);
                    longValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = longValue;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class stampHolder = (Class) ClassResolver.resolve(110
                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        TextUtils.indexOf("", '0', 0, 0) + 17, (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                byte[] stampNames = encodedStringsA;
                byte stampSeed = (byte) stampNames[25];
                stampHolder.getField(decodeStringA(stampSeed, (byte) stampSeed, (byte) stampNames[32])).set(null, stamp);
            }
            int secondValue = ((int[]) tables[1])[0];
            int firstValue = ((int[]) tables[0])[0];
            if (firstValue != secondValue) {
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {tables};
                    int resolveIndex = 1172 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    firstResult = ((Class) ClassResolver.resolve(resolveIndex,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 21,
                            (char) View.getDefaultSize(0, 0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstResult);
                Object secondResult;
                try {
                    Object[] args = {tables};
                    int resolveIndex = 1172 - View.MeasureSpec.getSize(0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    secondResult = ((Class) ClassResolver.resolve(resolveIndex,
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 21,
                            (char) (ViewConfiguration.getTouchSlop() >> 8)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                throw new RuntimeException(String.valueOf(firstValue));
            }
            return createSchemaNode("string", true);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor, JavaType typeHint) throws JsonMappingException {
        visitStringFormat(visitor, typeHint);
    }

    /*
    /**********************************************************************
    /* Abstract methods for sub-classes
    /**********************************************************************
     */
    
    /**
     * Abstract method to be implemented by sub-classes for converting
     * actual Object into String representation, to use as JSON String
     * value.
     */
    public abstract String valueToString(Object value);
    static {
        flagMask = 127;
        offsetBase = 188687513;
        charBase = -1879335350;
        byteTableB = new byte[] {};
        readKey = -1541829024;
        encodedStringsB = new byte[] {};
        

        keyA = 116;
        byteTableA = new byte[] {};
        keyB = 139;
        encodedStringsA = new byte[] {};
        
    }
    /**
     * Rebuilds a string from {@link #byteTableB} or, when that is missing,
     * from {@link #shortTable}, and stores it in {@code result[0]}.
     */
    private static void decodeChars(int index, short addend, int length, int firstChar, byte mask, Object[] result){
        DecodeState output = new DecodeState();
        StringBuilder buf = new StringBuilder();
        int j = length + (int) (readKey ^ 0x697ff95a4198e51L);
        boolean oneByte = j == -1;
        // a length of -1 means the real length is read from the table
        if(oneByte) {
            byte[] table = byteTableB;
            if(table != null) {
                byte[] byteTableBClear = new byte[table.length];
                for(int i = 0;i<byteTableBClear.length;i++)
                    byteTableBClear[i] = (byte) (table[i]^0x697ff95a4198e51L);
                table = byteTableBClear;
            }
            if(table != null)
                j=(byte) ((byte)(byteTableB[index + (int)(offsetBase ^ 0x697ff95a4198e51L)]^0x697ff95a4198e51L)+(int)(readKey^0x697ff95a4198e51L));
            else
                j=(short) ((short)(shortTable[index + (int)(offsetBase ^ 0x697ff95a4198e51L)]^0x697ff95a4198e51L)+(int)(readKey^0x697ff95a4198e51L));
        }
        if(j>0) {
            output.index = index + j - 2 + (int) (offsetBase ^ 0x697ff95a4198e51L) + (oneByte ? 1:0);
            output.temp = (char) (firstChar + (int) (charBase ^ 0x697ff95a4198e51L));
            buf.append(output.temp);
            output.temp1=output.temp;
            byte[] table = byteTableB;
            if(table != null){
                byte[] byteTableBClear = new byte[table.length];
                for(int i = 0;i<byteTableBClear.length;i++)
                    byteTableBClear[i] = (byte) (table[i]^0x697ff95a4198e51L);
                table = byteTableBClear;
            }
            boolean isUseArr = table!=null;
            output.i=1;
            while(output.i<j) {
                if(isUseArr)
                    output.temp = (char) (output.temp1 + ((byte) (((byte) (byteTableB[output.index--]^0x697ff95a4198e51L))+addend)^mask));
                else
                    output.temp = (char) (output.temp1+((short)(((short)(shortTable[output.index--]^0x697ff95a4198e51L))+addend)^mask));
                buf.append(output.temp);
                output.temp1=output.temp;
                output.i++;
            }
        }
        result[0] = buf.toString();
    }
    /**
     * Rebuilds a string from {@link #byteTableA} and stores it in {@code result[0]}.
     */
    private static void decodeName(byte lengthSeed, byte positionSeed, byte valueSeed, Object[] result){
        byte[] name = byteTableA;
        int value = valueSeed + 97;
        int position = positionSeed + 4;
        int size = 23 - lengthSeed * 7;
        byte[] out = new byte[size];
        int count = -1;
        int last = size - 1;
        if(name == null)
        {
            value = position + last - 4;
            count = -1;
            position++;
        }
        while(true){
            count++;
            out[count]=(byte)value;
            if (count==last) {
                result[0]= new String(out, 0);
                return;
            }
            value = value + name[position] - 4;
            position++;
        }
    }
    /**
     * Rebuilds a string from {@link #encodedStringsA}.
     */
    private static String decodeStringA(short positionSeed, int lengthSeed, byte valueSeed){
        byte[] name = encodedStringsA;
        int size = 31 - lengthSeed * 26;
        int position = 8 - positionSeed * 4;
        int value = 119 - valueSeed * 54;
        byte[] out = new byte[size];
        int last = size - 1;
        int count;
        int step;
        if(name == null)
        {
            step = last;
            count = 0;
            value = position;
        }
        else
        {
            out[0]=(byte)value;
            count = 1;
            if (last == 0) return new String(out, 0);
            step = name[position];
        }
        while(true){
            position+=1;
            value = value + step + 2;
            out[count]=(byte)value;
            if (count==last)
                break;
            count+=1;
            step = name[position];
        }
        return new String(out, 0);
    }
    /**
     * Rebuilds a string from {@link #encodedStringsB}.
     */
    private static String decodeStringB(short lengthSeed, int valueSeed, byte positionSeed){
        int position = 48 - positionSeed * 45;
        int size = 46 - lengthSeed * 26;
        byte[] name = encodedStringsB;
        int value = valueSeed * 38 + 73;
        byte[] out = new byte[size];
        int last = size - 1;
        int count = 0;
        if(name == null)
        {
            value = value + -last - 13;
        }
        while(true){
            position+=1;
            out[count]=(byte)value;
            if (count==last)
                return new String(out, 0);
            byte step = name[position];
            count+=1;
            value = value + -step - 13;
        }
    }
    /**
     * Throws the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
