package o;

import android.database.Cursor;
import android.database.CursorWindow;

import net.sqlcipher.database.SQLiteProgram;

/**
 * Helpers for binding values to SQLCipher programs and for filling cursor windows.
 */
public final class CursorUtils {

	private static final String[] COUNT_STAR_PROJECTION = { "count(*)" };

	/**
	 * Bind the object *value* to the program at position *i* ("bind" here
	 * refers to the Prepared Statement, not the List<String> of arguments).
	 *
	 * @param i position in the Prepared Statement's bind argument List<String>
	 * @param value value to use for binding to position *i*
	 */
	public static void bindValue(SQLiteProgram program, int i, Object value) {
		if (value == null) {
			program.bindNull(i);
		} else if (value instanceof Double || value instanceof Float) {
			program.bindDouble(i, ((Number) value).doubleValue());
		} else if (value instanceof Number) {
			program.bindLong(i, ((Number) value).longValue());
		} else if (value instanceof Boolean) {
			Boolean bool = (Boolean) value;
			// SQLite has no boolean type, so true binds as 1 and false as 0.
			if (bool) {
				program.bindLong(i, 1);
			} else {
				program.bindLong(i, 0);
			}
		} else if (value instanceof byte[]){
			program.bindBlob(i, (byte[]) value);
		} else {
			// Any other object is bound as the text returned by its toString.
			program.bindString(i, value.toString());
		}
	}

	/**
	 * Fills the specified cursor window by iterating over the contents of the cursor.
	 * The window is filled until the cursor is exhausted or the window runs out
	 * of space.
	 *
	 * The original position of the cursor is left unchanged by this operation.
	 *
	 * @param cursor The cursor that provides the data.
	 * @param startPos The start position for filling the window.
	 * @param window The window to fill.
	 */
	public static void fillWindow(Cursor cursor, int startPos,
								  CursorWindow window) {

		// When startPos is outside [0, count), the method returns before the window is cleared, so
		// the window keeps its earlier contents.
		if (startPos < 0 || startPos >= cursor.getCount()) {
			return;
		}
		int oldpos = cursor.getPosition();
		int numColumns = cursor.getColumnCount();
		window.clear();
		window.setStartPosition(startPos);
		window.setNumColumns(numColumns);
		if (cursor.moveToPosition(startPos)) {
			rows:
			do {
				//Try to allocate another line. If it succeeds, work to fill
				//the columns. If it doesn't succeed, we're done.
				if (window.allocRow()) {
					for (int i = 0; i < numColumns; i++) {
						boolean putSuccess;
						switch (cursor.getType(i)) {
							case Cursor.FIELD_TYPE_NULL:
								// Cells are addressed by absolute row, which matches the start
								// position set above. startPos advances by one per row.
								putSuccess = window.putNull(startPos, i);
								break;
							case Cursor.FIELD_TYPE_BLOB:
								byte[] bytes = cursor.getBlob(i);
								if (bytes != null) {
									putSuccess = window.putBlob(bytes, startPos, i);
								} else {
									putSuccess = window.putNull(startPos, i);
								}
								break;
							case Cursor.FIELD_TYPE_INTEGER:
								putSuccess = window.putLong(cursor.getLong(i), startPos, i);
								break;
							case Cursor.FIELD_TYPE_FLOAT:
								putSuccess = window.putDouble(cursor.getDouble(i), startPos, i);
								break;
							default:
								String value = cursor.getString(i);
								if (value != null) {
									putSuccess = window.putString(value, startPos, i);
								} else {
									putSuccess = window.putNull(startPos, i);
								}
								break;
						}
						if (!putSuccess) {
							// When a value does not fit, the partly written row is freed so the
							// window does not keep a row with missing columns.
							window.freeLastRow();
							break rows;
						}
					}
					startPos += 1;
				} else {
					break;
				}
			} while (cursor.moveToNext());
		}
		// This also runs when moveToPosition fails, so the caller's cursor position is always
		// restored.
		cursor.moveToPosition(oldpos);
	}
}
