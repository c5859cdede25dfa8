package o;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.prirero.android.utils.analytics.properties.NavProperty;

/**
 * Builds an analytics event that carries one NavProperty, created in the constructor. The
 * property's name comes from decode, a two-character grid substitution followed by an XOR pass.
 * Its connection mode comes from NetworkStatus.getConnectionType. The character grid and the grid
 * size are not used as stored: each is first mapped through a method found at run time by
 * ReflectionClasses.loadClass and decodeMethodName. Static counters shared by all instances move
 * forward modulo 128 on each call, and their parity chooses between branches, so results depend on
 * the order of calls across instances.
 */
public final class NavPropertyDecoder extends NavAnalyticsEvent {
    public static final byte[] NAME_BYTES = {};
    public static final int NAME_SEED;
    /**
     * The four counters always hold values from 0 to 127 after an update, because each is set from
     * a sum taken modulo 128. Only their parity steers branches.
     */
    private static int decodeCounter;
    private static int decodeSeed;
    private static int flowCounter;
    private static int flowSeed;
    /**
     * A square grid, stored row by row with gridSize columns. Each entry is mapped through a
     * reflective call before use, and the mapped copy is built fresh on each call, so this array
     * is never changed.
     */
    private static char[] charTable;
    /**
     * Mapped through a reflective call to give gridSize, the width of the grid.
     */
    private static char gridKey;

    static {
        NAME_SEED = 117;
        decodeCounter = 0;
        decodeSeed = 1;
        flowCounter = 0;
        flowSeed = 1;
        charTable = new char[]{};
        gridKey = '\u1ada';
    }

    public NavPropertyDecoder() {
        super("");
        // Each new instance adds exactly one property to the event.
        buildProperty();
    }

    private void buildProperty() {
        NavProperty property = new NavProperty();
        byte key = (byte) (118 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        char[] encoded = {};
        int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 8;
        Object[] result = new Object[1];
        // result is a one-slot out parameter; decode stores its String in result[0].
        decode(key, encoded, length, result);
        // Interning makes equal names share one String instance.
        property.name = ((String) result[0]).intern();
        assignConnectionType(property);
        super.addProperty(property);
        // Moves flowCounter forward for the next instance. The branch that assignConnectionType
        // takes next is chosen from this value.
        int next = flowSeed + 53;
        flowCounter = next % 128;
        int parity = next % 2;
    }

    private static void assignConnectionType(NavProperty property) {
        // Starting from flowCounter 0, the sum is 11, which is odd; buildProperty then sets
        // flowCounter to 64. From 64 the sum is 75, also odd, and flowCounter goes back to 0. So
        // when instances are built one after another, the else branch is the one that runs.
        int next = flowCounter + 11;
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            property.connectionMode = NavProperty.ConnectionModeType.fromValue(NetworkStatus.getConnectionType());
            try {
                ((NavPropertyDecoder) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            property.connectionMode = NavProperty.ConnectionModeType.fromValue(NetworkStatus.getConnectionType());
        }
    }

    // Decodes the encoded characters into a string and stores it in result[0].
    private static void decode(byte key, char[] input, int length, Object[] result) {
        // Every Throwable from the steps below is rethrown unchanged through sneakyThrow, so the
        // method declares no checked exceptions.
        try {
            CipherState state = new CipherState();
            char[] table = NavPropertyDecoder.charTable;
            // If charTable is null, table stays null and nothing is mapped.
            if (table != null) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                int index = 0;
                while (true) {
                    // The 31/55 test is simply index < tableLength. Each grid character goes
                    // through the reflective method, which takes an int and returns a Character,
                    // and the result is stored in the copy.
                    if ((index < tableLength ? 31 : 55) != 31) {
                        // From here on, table refers to the mapped copy and not to charTable.
                        table = decodedTable;
                        break;
                    }
                    char tableChar = table[index];
                    char decodedChar;
                    try {
                        Object[] args = {(int) tableChar};
                        // The helper class is found through ReflectionClasses. Its arguments come
                        // from platform calls with fixed results: Color.alpha(0) is 0, indexOf on
                        // an empty string returns -1, and makeMeasureSpec(0, 0) is 0.
                        Class decoderClass = (Class) ReflectionClasses.loadClass(591 - Color.alpha(0),
                                TextUtils.indexOf("", '0', 0, 0) + 4, (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                        byte nameIndex = (byte) 0;
                        byte nameOffset = (byte) nameIndex;
                        decodedChar = (Character) decoderClass.getMethod(decodeMethodName(nameIndex, nameOffset, (byte) nameOffset), int.class).invoke(null, args);
                    } catch (Throwable throwable) {
                        // Method.invoke wraps any exception raised inside the called method in
                        // InvocationTargetException. Unwrapping the cause means callers see the
                        // original exception. The reflective blocks below follow the same pattern.
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    decodedTable[index] = decodedChar;
                    index++;
                }
            }
            byte nameIndex;
            char gridSize;
            char[] output;
            int oddLength;
            Exception failure;
            try {
                // gridSize is the mapped form of gridKey. Every row and column computed below
                // depends on it.
                char keyChar = gridKey;
                try {
                    Object[] args = {(int) keyChar};
                    int classOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 591;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class decoderClass = (Class) ReflectionClasses.loadClass(classOffset,
                            (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 3,
                            (char) (ViewConfiguration.getTouchSlop() >> 8));
                    nameIndex = (byte) 0;
                    byte nameOffset = (byte) nameIndex;
                    gridSize = (Character) decoderClass.getMethod(decodeMethodName(nameIndex, nameOffset, (byte) nameOffset), int.class).invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                // The output has the requested length, whatever the length of input.
                output = new char[length];
                oddLength = length % 2;
            } catch (Exception exception) {
                failure = exception;
                throw failure;
            }
            int count;
            // Characters are handled in pairs, so an odd length leaves a last character to handle
            // alone. With decodeCounter at its initial 0 the sum is 99, which is odd. For length 9
            // this gives count 8 and output[8] = input[8] - key.
            if (oddLength != 0) {
                int next = decodeCounter + 99;
                decodeSeed = next % 128;
                if (next % 2 == 0) {
                    count = length + 0;
                    output[count] = (char) (input[count] >>> key);
                } else {
                    count = length - 1;
                    output[count] = (char) (input[count] - key);
                }
            } else {
                // With an even length, every character belongs to a pair.
                count = length;
            }
            // Pairs are processed only when count is at least 2.
            if ((count > 1 ? 0 : 1) == 0) {
                int next = decodeCounter + 97;
                decodeSeed = next % 128;
                int parity = next % 2;
                state.index = 0;
                // Each pass handles the pair at state.index and state.index + 1, then moves
                // forward by two.
                while (state.index < count) {
                    int step = decodeSeed + 9;
                    decodeCounter = step % 128;
                    int stepParity = step % 2;
                    int position;
                    Exception error;
                    try {
                        position = state.index;
                    } catch (Exception exception) {
                        error = exception;
                        throw error;
                    }
                    char first = input[position];
                    try {
                        state.firstChar = first;
                    } catch (Exception exception) {
                        failure = exception;
                        throw failure;
                    }
                    char firstChar;
                    char secondChar;
                    try {
                        state.secondChar = input[state.index + 1];
                        firstChar = state.firstChar;
                        secondChar = state.secondChar;
                    } catch (Exception exception) {
                        error = exception;
                        throw error;
                    }
                    // When both characters of a pair are the same, neither is looked up in the
                    // grid. In the odd branch each is lowered by key: with key 3, the pair 'e','e'
                    // becomes 'b','b'.
                    if (firstChar == secondChar) {
                        int branch = decodeCounter + 69;
                        decodeSeed = branch % 128;
                        if (branch % 2 == 0) {
                            output[state.index] = (char) (state.firstChar << key);
                            output[state.index >> 1] = (char) (state.secondChar * key);
                        } else {
                            output[state.index] = (char) (state.firstChar - key);
                            output[state.index + 1] = (char) (state.secondChar - key);
                        }
                    } else {
                        // A character's value is split into a grid row and column by dividing by
                        // gridSize. With gridSize 5, the value 12 is row 2, column 2.
                        state.firstRow = state.firstChar / gridSize;
                        state.firstColumn = state.firstChar % gridSize;
                        state.secondRow = state.secondChar / gridSize;
                        int column;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = (int) gridSize;
                            args[1] = state;
                            args[0] = state;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int classOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 475;
                            int classLength = KeyEvent.normalizeMetaState(0) + 3;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            // The reflective call gets the state and gridSize and returns the
                            // column that is compared with state.secondColumn below.
                            column = (Integer) ((Class) ReflectionClasses.loadClass(classOffset, classLength,
                                    (char) (52712
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))))
                                    .getMethod(decodeMethodName(nameIndex, (byte) (nameIndex | 0x37), nameIndex), Object.class, Object.class, int.class,
                                    Object.class).invoke(null, args);
                        } catch (Throwable throwable) {
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw throwable;
                        }
                        // When the columns match, the second row moves up one with wrap-around.
                        // With gridSize 5, row 0 becomes (0 + 5 - 1) % 5 = 4.
                        if (column == state.secondColumn) {
                            int branch = decodeCounter + 37;
                            decodeSeed = branch % 128;
                            int branchParity = branch % 2;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) gridSize;
                                args[2] = (int) gridSize;
                                args[1] = state;
                                args[0] = state;
                                ((Class) ReflectionClasses.loadClass(KeyEvent.normalizeMetaState(0) + 94,
                                        TextUtils.indexOf("", "") + 17,
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                        .getMethod(decodeMethodName(nameIndex, (byte) (nameIndex | 0x38), nameIndex), Object.class, Object.class,
                                        int.class, int.class).invoke(null, args);
                            } catch (Throwable throwable) {
                                Throwable cause = throwable.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw throwable;
                            }
                            state.secondRow = (state.secondRow + gridSize - 1) % gridSize;
                            // A row and column pair maps to the flat table index row * gridSize +
                            // column.
                            int firstPosition = state.firstRow * gridSize + state.firstColumn;
                            int secondPosition = state.secondRow * gridSize + state.secondColumn;
                            output[state.index] = table[firstPosition];
                            output[state.index + 1] = table[secondPosition];
                        } else if ((state.firstRow == state.secondRow ? 1 : 0) != 1) {
                            int firstPosition = state.firstRow * gridSize + state.secondColumn;
                            int secondPosition = state.secondRow * gridSize + state.firstColumn;
                            output[state.index] = table[firstPosition];
                            output[state.index + 1] = table[secondPosition];
                        } else {
                            // When the rows match, both columns move left one with wrap-around, so
                            // with gridSize 5 column 0 becomes 4.
                            state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize;
                            state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize;
                            int firstPosition = state.firstRow * gridSize + state.firstColumn;
                            int secondPosition = state.secondRow * gridSize + state.secondColumn;
                            output[state.index] = table[firstPosition];
                            output[state.index + 1] = table[secondPosition];
                        }
                    }
                    state.index += 2;
                }
            }
            // The XOR runs over all length characters, including any odd last character, after the
            // pair step.
            for (int i = 0; i < length; i++) {
                output[i] ^= 0x359a;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a byte array of size 1 - lengthKey * 3. The first byte comes from offset, and each
     * later byte comes from the one before minus the next NAME_BYTES entry, starting at 4 - index
     * * 2. Every call here passes lengthKey 0, so size is 1, the loop returns after the first
     * byte, and NAME_BYTES is never read. String(bytes, 0) takes each byte's low 8 bits as a char.
     */
    private static String decodeMethodName(int index, byte offset, short lengthKey) {
        int value = 121 - offset;
        int size = 1 - lengthKey * 3;
        byte[] source = NAME_BYTES;
        int sourceIndex = 4 - index * 2;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        // With no source, the start value is mirrored around the last position and reading begins
        // one entry later.
        if (source == null) {
            value = -value + last;
            sourceIndex++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                return new String(bytes, 0);
            }
            byte delta = source[sourceIndex];
            position++;
            value = -delta + value;
            sourceIndex++;
        }
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, propagates as it is
     * without being declared. The RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the superclass's hashCode, skipping any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
