// Stand-in for PSPDFKit (not served here): the kinds of form field (com.pspdfkit.forms.FormType).
package com.pspdfkit.forms;

public enum FormType {
    TEXT, LISTBOX
}
