package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.internal.ParcelableSparseArray;

import java.util.ArrayList;
import java.util.List;

import common.BadgeUtils;
import common.BadgeUpdater;
import o.CipherState;
import o.ClassResolver;
import o.MenuBuilder;
import common.MenuPresenter;
import common.NavigationBarMenuView;
import common.OnBackPressedCallbackHandle;
import common.SubMenuBuilder;

public class NavigationBarPresenter implements MenuPresenter {
    public static final byte[] lookupNameData = {};
    public static final int lookupNameSeed;
    public static final byte[] fieldNameData;
    public static final int fieldNameSeed;
    private static byte[] nameData;
    public static final int nameSeed;
    private static char decodeKeyChar;
    private static long decodeKeyLong;
    private static int decodeKeyInt;
    NavigationBarMenuView menuView;
    int selectedId;
    public boolean isUpdateSuspended = false;

    static {
        lookupNameSeed = 118;
        fieldNameData = new byte[]{};
        fieldNameSeed = 111;
        nameData = new byte[]{};
        nameSeed = 231;
        decodeKeyChar = '\u6a34';
        decodeKeyLong = 1023693444532574000L;
        decodeKeyInt = -1740466384;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
        this.menuView.menu = menuBuilder;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        return false;
    }

    static class SavedState implements Parcelable {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public final SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
        int selectedId;
        ParcelableSparseArray menuStates;

        @Override
        public int describeContents() {
            return 0;
        }

        SavedState() {
        }

        SavedState(Parcel parcel) {
            this.selectedId = parcel.readInt();
            this.menuStates = (ParcelableSparseArray) parcel.readParcelable(getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.selectedId);
            parcel.writeParcelable(this.menuStates, 0);
        }
    }

    @Override
    public final boolean expandItemActionView(OnBackPressedCallbackHandle onBackPressedCallbackHandle) {
        return false;
    }

    @Override
    public final boolean collapseItemActionView(OnBackPressedCallbackHandle onBackPressedCallbackHandle) {
        return false;
    }

    @Override
    public final int getId() {
        try {
            Object[] state;
            done: {
                cacheCheck: {
                    // Reuse the cached state while its stored stamp is still valid.
                    try {
                        int classId = 111 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int classLength = 16 - Color.alpha(0);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class holderClass = (Class) ClassResolver.resolve(classId, classLength,
                                (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                        byte fieldIndex = fieldNameData[32];
                        byte fieldOffset = fieldIndex;
                        long cachedValue = holderClass.getField(decodeFieldName(fieldIndex, fieldOffset, fieldOffset)).getLong(null);
                        if (cachedValue == -1L) {
                            break cacheCheck;
                        }
                        long threshold = cachedValue + 1971L;
                        char[] lookupState = {};
                        char[] lookupClassChars = {};
                        float minVolume = AudioTrack.getMinVolume();
                        int lookupOffset = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                        char lookupMask = (char) Color.red(0);
                        char[] lookupKey = {};
                        Object[] lookupClassName = new Object[1];
                        decodeChars(lookupState, lookupClassChars, lookupOffset, lookupMask, lookupKey, lookupClassName);
                        Class<?> lookupClass = Class.forName((String) lookupClassName[0]);
                        char[] methodState = {};
                        char[] methodChars = {};
                        int methodOffset = 1169837847 - TextUtils.indexOf("", '0', 0, 0);
                        char methodMask = (char) (ExpandableListView.getPackedPositionGroup(0L) + 32663);
                        char[] methodKey = {};
                        Object[] lookupMethodName = new Object[1];
                        decodeChars(methodState, methodChars, methodOffset, methodMask, methodKey, lookupMethodName);
                        if (threshold < ((Long) lookupClass.getDeclaredMethod((String) lookupMethodName[0]).invoke(null)).longValue()) {
                            break cacheCheck;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class holderClass = (Class) ClassResolver.resolve(112
                            - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                            16 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    byte fieldIndex = fieldNameData[25];
                    byte fieldOffset = fieldIndex;
                    state = (Object[]) holderClass.getField(decodeFieldName(fieldIndex, fieldOffset, fieldOffset)).get(null);
                    break done;
                }
                char[] contextState = {};
                char[] contextClassChars = {};
                int contextOffset = TextUtils.indexOf("", '0', 0) + 1;
                char contextMask = (char) (47159 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                char[] contextKey = {};
                Object[] contextClassName = new Object[1];
                decodeChars(contextState, contextClassChars, contextOffset, contextMask, contextKey, contextClassName);
                Class<?> contextSource = Class.forName((String) contextClassName[0]);
                char[] accessorState = {};
                char[] accessorChars = {};
                int accessorOffset = ViewConfiguration.getLongPressTimeout() >> 16;
                char accessorMask = (char) (Color.red(0) + 56561);
                char[] accessorKey = {};
                Object[] accessorName = new Object[1];
                decodeChars(accessorState, accessorChars, accessorOffset, accessorMask, accessorKey, accessorName);
                Context context = (Context) contextSource.getMethod((String) accessorName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return selectedId;
                }
                int code;
                try {
                    Object[] arguments = {this};
                    byte classOffset = (byte) (nameSeed & 0x3d);
                    byte classLength = nameData[7];
                    byte classValue = nameData[25];
                    Object[] helperClassName = new Object[1];
                    decodeName(classOffset, classLength, classValue, helperClassName);
                    Class<?> helperClass = Class.forName((String) helperClassName[0]);
                    byte methodOffset = nameData[35];
                    byte methodLength = nameData[7];
                    Object[] helperMethodName = new Object[1];
                    decodeName(methodOffset, methodLength, methodLength, helperMethodName);
                    code = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = code;
                    arguments[0] = context;
                    byte classIndex = (byte) -lookupNameData[14];
                    byte classLength = classIndex;
                    Class<?> providerClass = Class.forName(decodeLookupName(classIndex, classLength, classLength));
                    byte methodIndex = lookupNameData[61];
                    byte methodLength = methodIndex;
                    String methodName = decodeLookupName(methodIndex, methodLength, methodLength);
                    Class[] parameterTypes = new Class[3];
                    byte typeOffset = nameData[25];
                    byte typeValue = nameData[32];
                    Object[] typeName = new Object[1];
                    decodeName(typeOffset, typeOffset, typeValue, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) providerClass.getMethod(methodName, parameterTypes).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class stateHolder = (Class) ClassResolver.resolve(111
                        - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                        16 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                byte stateFieldIndex = fieldNameData[25];
                byte stateFieldOffset = stateFieldIndex;
                stateHolder.getField(decodeFieldName(stateFieldIndex, stateFieldOffset, stateFieldOffset)).set(null, state);
                long latest;
                try {
                    char[] sourceState = {};
                    char[] sourceClassChars = {};
                    int sourceOffset = TextUtils.lastIndexOf("", '0', 0) + 1;
                    char sourceMask = (char) TextUtils.getTrimmedLength("");
                    char[] sourceKey = {};
                    Object[] sourceClassName = new Object[1];
                    decodeChars(sourceState, sourceClassChars, sourceOffset, sourceMask, sourceKey, sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    char[] methodState = {};
                    char[] methodChars = {};
                    int methodOffset = 1169837848 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    char methodMask = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 32662);
                    char[] methodKey = {};
                    Object[] sourceMethodName = new Object[1];
                    decodeChars(methodState, methodChars, methodOffset, methodMask, methodKey, sourceMethodName);
                    latest = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = latest;
                Class stampHolder = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L) + 111,
                        TextUtils.indexOf("", "", 0, 0) + 16, (char) Drawable.resolveOpacity(0, 0));
                byte stampFieldIndex = fieldNameData[32];
                byte stampFieldOffset = stampFieldIndex;
                stampHolder.getField(decodeFieldName(stampFieldIndex, stampFieldOffset, stampFieldOffset)).set(null, stamp);
            }
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List results = new ArrayList<>();
                Object first;
                try {
                    Object[] arguments = {state};
                    int classId = Color.green(0) + 1172;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    first = ((Class) ClassResolver.resolve(classId,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 21,
                            (char) TextUtils.indexOf("", "", 0, 0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(first);
                Object second;
                try {
                    Object[] arguments = {state};
                    second = ((Class) ClassResolver.resolve(-16776044 - Color.rgb(0, 0, 0),
                            21 - MotionEvent.axisFromString(""), (char) TextUtils.indexOf("", "", 0, 0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(second);
                throw new RuntimeException(String.valueOf(actual));
            }
            return selectedId;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState();
        savedState.selectedId = this.menuView.selectedId;
        SparseArray<BadgeDrawable> sparseArray = this.menuView.badgeDrawables;
        ParcelableSparseArray parcelableSparseArray = new ParcelableSparseArray();
        for (int i = 0; i < sparseArray.size(); i++) {
            int keyAt = sparseArray.keyAt(i);
            BadgeDrawable valueAt = sparseArray.valueAt(i);
            if (valueAt != null) {
                parcelableSparseArray.put(keyAt, valueAt.savedState);
            } else {
                throw new IllegalArgumentException("badgeDrawable cannot be null");
            }
        }
        savedState.menuStates = parcelableSparseArray;
        return savedState;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof SavedState) {
            NavigationBarMenuView navigationBarMenuView = this.menuView;
            SavedState savedState = (SavedState) parcelable;
            int restoredId = savedState.selectedId;
            int size = navigationBarMenuView.menu.size();
            for (int index = 0; index < size; index++) {
                MenuItem item = navigationBarMenuView.menu.getItem(index);
                if (restoredId == item.getItemId()) {
                    navigationBarMenuView.selectedId = restoredId;
                    navigationBarMenuView.selectedIndex = index;
                    item.setChecked(true);
                    break;
                }
            }
            SparseArray<BadgeDrawable> createBadgeDrawables = BadgeUtils.Companion.createBadgeDrawables(this.menuView.getContext(), savedState.menuStates);
            NavigationBarMenuView updatedMenuView = this.menuView;
            updatedMenuView.badgeDrawables = createBadgeDrawables;
            BadgeUpdater[] badgeUpdaters = updatedMenuView.badgeUpdaters;
            if (badgeUpdaters != null) {
                for (BadgeUpdater badgeUpdater : badgeUpdaters) {
                    badgeUpdater.update(createBadgeDrawables.get(badgeUpdater.getId()));
                }
            }
        }
    }

    @Override
    public final void setCallback(MenuPresenter.Callback callback) {
    }

    @Override
    public final void updateMenuView(boolean z) {
        if (this.isUpdateSuspended) {
            return;
        }
        if (z) {
            this.menuView.show();
            return;
        }
        this.menuView.hide();
    }

    // Decodes a string from the given char tables with a rolling key and stores it in out[0].
    private static void decodeChars(char[] state, char[] input, int offset, char mask, char[] key, Object[] out) {
        CipherState cipherState = new CipherState();
        char[] keyCopy = (char[]) key.clone();
        char[] stateCopy = (char[]) state.clone();
        keyCopy[0] = (char) (mask ^ keyCopy[0]);
        stateCopy[2] += (char) offset;
        int length = input.length;
        char[] output = new char[length];
        cipherState.index = 0;
        while (cipherState.index < length) {
            int nextIndex = (cipherState.index + 2) % 4;
            int lastIndex = (cipherState.index + 3) % 4;
            cipherState.value = (char) ((keyCopy[cipherState.index % 4] * 32718 + stateCopy[nextIndex]) % 65535);
            stateCopy[lastIndex] = (char) ((keyCopy[lastIndex] * 32718 + stateCopy[nextIndex]) / 65535);
            keyCopy[lastIndex] = cipherState.value;
            int position = cipherState.index;
            char encoded = input[cipherState.index];
            output[position] = (char) (int) (keyCopy[lastIndex] ^ encoded ^ (decodeKeyLong ^ 0xe34e3c398429730L)
                    ^ (int) (decodeKeyInt ^ 0xe34e3c398429730L)
                    ^ (char) (int) (decodeKeyChar ^ 0xe34e3c398429730L));
            cipherState.index++;
        }
        out[0] = new String(output);
    }

    // Builds a field name from running sums over fieldNameData.
    private static String decodeFieldName(short lengthSeed, byte offsetSeed, short valueSeed) {
        int value = 119 - valueSeed * 54;
        int length = lengthSeed * 26 + 5;
        int dataIndex = offsetSeed * 4 + 4;
        byte[] data = fieldNameData;
        byte[] decoded = new byte[length];
        int position;
        if (data == null) {
            int start = dataIndex;
            position = 0;
            dataIndex++;
            value = length + start + 2;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            if (++position == length) {
                return new String(decoded, 0);
            }
            byte delta = data[dataIndex];
            dataIndex++;
            value = value + delta + 2;
        }
    }

    // Builds a class or method name from running sums over lookupNameData.
    private static String decodeLookupName(short offsetSeed, short lengthSeed, int valueSeed) {
        int dataIndex = offsetSeed * 27 + 4;
        int value = valueSeed * 25 + 82;
        int length = lengthSeed * 53 + 28;
        byte[] data = lookupNameData;
        byte[] decoded = new byte[length];
        int position;
        if (data == null) {
            dataIndex++;
            position = 0;
            value = length + value;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            if (++position == length) {
                return new String(decoded, 0);
            }
            byte delta = data[dataIndex];
            dataIndex++;
            value = delta + value;
        }
    }

    // Builds a class or method name from running sums over nameData and stores it in out[0].
    private static void decodeName(byte offsetSeed, byte lengthSeed, int valueSeed, Object[] out) {
        byte[] data = nameData;
        int length = 23 - lengthSeed * 7;
        int dataIndex = offsetSeed + 4;
        int value = 106 - valueSeed;
        byte[] decoded = new byte[length];
        int running = length - 1;
        done: {
            int delta;
            int position;
            int end;
            if (data == null) {
                delta = value;
                position = 0;
                end = running;
            } else {
                int current = 0;
                decoded[current] = (byte) value;
                position = current + 1;
                if (current == running) {
                    break done;
                }
                delta = data[dataIndex];
                end = running;
                running = value;
            }
            while (true) {
                dataIndex++;
                int current = position;
                running = running + delta - 4;
                decoded[current] = (byte) running;
                position = current + 1;
                if (current == end) {
                    break;
                }
                delta = data[dataIndex];
            }
        }
        out[0] = new String(decoded, 0);
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
