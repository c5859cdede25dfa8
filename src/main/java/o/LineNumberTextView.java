/*
 * An editable text view that works out, for each visual line, whether it starts a paragraph and
 * which number it carries, counting on from the start number held by its NumberedText model.
 * setText builds that model and shows its first text. onDraw recomputes the numbering into
 * LineInfo only when the line count or the start number has changed since the last pass. The key
 * and context-menu overrides just pass through to the superclass.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class LineNumberTextView extends BaseEditText {
    private int lastLineCount;
    private NumberedText numberedText;
    private int lastStartNumber;
    private LineInfo lineInfo;

    public LineNumberTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        requestFocus();
        this.lineInfo = new LineInfo();
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        UiUtils.styleView(getContext(), this);
    }

    /**
     * Shows the model's first entry with the cursor at 0; if that entry is null, the current
     * editable text is set again and the previous selection is kept.
     */
    public void setText(String str) {
        NumberedText numberedtext = new NumberedText(str);
        this.numberedText = numberedtext;
        CharSequence text = numberedtext.texts.get(0);
        int i = 0;
        int selectionStart;
        int selectionEnd;
        if (text != null) {
            selectionEnd = 0;
            selectionStart = 0;
        } else {
            selectionStart = getSelectionStart();
            selectionEnd = getSelectionEnd();
        }
        if (text == null) {
            text = getEditableText();
        }
        setText(text);
        // i is the old start, or 0 when that start is outside 0..length; it is used only when the
        // selection is collapsed.
        if (selectionStart >= 0 && selectionStart <= length()) {
            i = selectionStart;
        }
        if (i < 0 || i > length()) {
            return;
        }
        if (selectionEnd != selectionStart) {
            setSelection(selectionStart, selectionEnd);
        } else {
            setSelection(i);
        }
    }

    @Override // android.widget.TextView, android.view.View
    public void onDraw(Canvas canvas) {
        NumberedText numberedtext = this.numberedText;
        // Recomputes only when the line count or the start number has changed, so ordinary redraws
        // skip the per-line scan.
        if (numberedtext != null && (this.lastLineCount != getLineCount() || this.lastStartNumber != numberedtext.startNumbers[0])) {
            this.lastStartNumber = this.numberedText.startNumbers[0];
            this.lastLineCount = getLineCount();
            LineInfo lineinfo = this.lineInfo;
            int i = this.lastStartNumber;
            int i2 = this.lastLineCount;
            Layout layout = getLayout();
            String charSequence = getText().toString();
            // zArr marks visual lines whose last character is a newline, meaning lines that end a
            // paragraph.
            boolean[] zArr = new boolean[i2];
            lineinfo.lineEndFlags = new boolean[i2];
            lineinfo.cumulativeLineCounts = new int[i2];
            if (!TextUtils.isEmpty(charSequence)) {
                // Flag the first visual line of every paragraph, then number lines per paragraph
                for (int i3 = 0; i3 < i2; i3++) {
                    // getLineEnd is exclusive, so the character before it is the last one on line
                    // i3; non-empty text keeps that index at least 0.
                    zArr[i3] = charSequence.charAt(layout.getLineEnd(i3) - 1) == '\n';
                    if (zArr[i3]) {
                        int i4 = i3 - 1;
                        while (i4 >= 0 && !zArr[i4]) {
                            i4--;
                        }
                        lineinfo.lineEndFlags[i4 + 1] = true;
                    }
                }
                // The last visual line is flagged too, whether or not the text ends with a
                // newline.
                lineinfo.lineEndFlags[i2 - 1] = true;
                // Each flagged line bumps the counter before it is stored, so numbers start at
                // lastStartNumber + 1; e.g. start 0 with flags true,false,true gives 1,1,2.
                int i5 = 0;
                while (true) {
                    boolean[] zArr2 = lineinfo.lineEndFlags;
                    if (i5 >= zArr2.length) {
                        break;
                    }
                    if (zArr2[i5]) {
                        i++;
                    }
                    lineinfo.cumulativeLineCounts[i5] = i;
                    i5++;
                }
            } else {
                // Empty text gets a single entry numbered 1, which relies on the layout reporting
                // at least one line.
                lineinfo.lineEndFlags[0] = false;
                lineinfo.cumulativeLineCounts[0] = 1;
            }
        }
        super.onDraw(canvas);
    }

    @Override // android.widget.TextView, android.view.View
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    @Override // android.widget.TextView, android.view.View
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        return super.onKeyUp(i, keyEvent);
    }

    @Override // android.widget.TextView
    public boolean onTextContextMenuItem(int i) {
        return super.onTextContextMenuItem(i);
    }
}
