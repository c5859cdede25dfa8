/*
 * Chainable builder contract: withName and build both return a NamedBuilder.
 */
package o;

public interface NamedBuilder {
    public NamedBuilder withName(String arg);

    public NamedBuilder build();
}
