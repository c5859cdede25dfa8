package o;

/**
 * Every helper it creates shares the one passphrase array held here, not a copy.
 */
public final class CipherOpenHelperFactory implements OpenHelper.Factory {

    /**
     * The stored passphrase.
     */
    private final byte[] passphrase;
    private final DatabaseHooks.Hook databaseHook;

    /**
     * Should the passphrase be cleared when the first database is opened using this factory.
     */
    private final boolean clearPassphrase;

    /**
     * Callers should not expect the array to keep its contents after the first successful open.
     */
    public CipherOpenHelperFactory(byte[] passphrase) {
        this(passphrase, null);
    }

    private CipherOpenHelperFactory(byte[] passphrase, DatabaseHooks.Hook databaseHook) {
        this(passphrase, databaseHook, (byte) 0);
    }

    /**
     * The overload tag only selects this constructor; clearing is forced on whatever the
     * arguments.
     */
    private CipherOpenHelperFactory(byte[] passphrase, DatabaseHooks.Hook databaseHook, byte overloadTag) {
        // Save the password for later when we actually want to create the DB.
        this.passphrase = passphrase;

        this.databaseHook = databaseHook;

        // The passphrase is always cleared
        this.clearPassphrase = true;
    }

    @Override
    public final OpenHelper create(OpenHelper.Configuration config) {
        return new CipherOpenHelper(config, passphrase, databaseHook, clearPassphrase);
    }
}
