// Stand-in for PSPDFKit (not served here): the text a user selected on a page (com.pspdfkit.datastructures.TextSelection).
package com.pspdfkit.datastructures;

public class TextSelection {
}
