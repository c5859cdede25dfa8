// Stand-in for SQLCipher's compiled statement base (see SupportFactory): the binds o.CursorUtils makes, handed to the
// platform's SQLite program it wraps.
package net.sqlcipher.database;

public class SQLiteProgram {
    private final android.database.sqlite.SQLiteProgram program;

    public SQLiteProgram(android.database.sqlite.SQLiteProgram program) {
        this.program = program;
    }

    public void bindNull(int index) {
        program.bindNull(index);
    }

    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }
}
