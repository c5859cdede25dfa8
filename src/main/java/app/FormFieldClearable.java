/*
 * Two boolean methods: whether a form field can be cleared, and clearing it.
 */
package app;

public interface FormFieldClearable {

    boolean canClearFormField();

    boolean clearFormField();
}
