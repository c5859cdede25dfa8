package o;

/**
 * Two-way mapping between names and integer IDs.
 */
public interface ResourceIdLookup {

    /**
     * Returns the ID associated with the given name
     */
    int getIdByName(String name);

    /**
     * Checks whether the given name is known
     */
    boolean hasName(String name);

    /**
     * Returns the name associated with the given ID
     */
    String getNameById(int id);
}
