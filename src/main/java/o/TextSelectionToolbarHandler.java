/*
 * Toolbar mode that shows a context toolbar over the current text selection and routes the
 * toolbar's item clicks to actions on that selection. The selection comes from
 * textSelectionController, which is public and not set by the constructor. While it is null or
 * holds no selection, showToolbarIfVisible does nothing and onToolbarItemClicked still reports the
 * click as handled. Clicks go to the superclass first, and only items it leaves unclaimed reach
 * the dispatch on item id. Copy, share and speak also pass an action name and the selection's page
 * index, the write field, to a uf.c() chain.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5;
import com.pspdfkit.internal.kp;
import com.pspdfkit.internal.t5;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.utils.PdfUtils;
import com.prirero.givdemo15.R;

import io.reactivex.internal.functions.Functions;

import java.util.List;

public final class TextSelectionToolbarHandler extends ToolbarMode {
    /**
     * Every use of this controller sits behind a null check, either its own or the combined test
     * at the head of the click dispatch.
     */
    public TextSelectionController textSelectionController;

    public TextSelectionToolbarHandler(PdfFragment pdfFragment) {
        super(pdfFragment);
    }

    @Override
    public final void onModeExit() {
        super.onModeExit();
        kp.a();
    }

    public final void showToolbarIfVisible() {
        if (this.textSelectionController != null && this.textSelectionController.getTextSelection() != null) {
            TextSelection textSelection = this.textSelectionController.getTextSelection();
            if (textSelection != null) {
                // Rects of the selection held in AudioAttributesCompatParcelizer; an empty list
                // leaves the toolbar hidden.
                List list = textSelection.AudioAttributesCompatParcelizer;
                if (!list.isEmpty()) {
                    // A single bounding rect that covers every selected rect is used to place the
                    // toolbar.
                    RectF createPdfRectUnion = PdfUtils.createPdfRectUnion(list);
                    RectF rectF = new RectF();
                    // Fills rectF with the visible part of page textSelection.write.
                    this.fragment.getVisiblePdfRect(rectF, textSelection.write);
                    // Bottom and top are passed in swapped order, so for rects whose top value
                    // exceeds bottom each copy puts its smaller y first, as the ordered
                    // comparisons in RectF.intersect expect. With no overlap the selection is
                    // outside the visible area and the toolbar stays hidden. intersect changes
                    // only the throwaway copy.
                    if (!new RectF(rectF.left, rectF.bottom, rectF.right, rectF.top).intersect(new RectF(createPdfRectUnion.left, createPdfRectUnion.bottom, createPdfRectUnion.right, createPdfRectUnion.top))) {
                        return;
                    }
                    // Anchors at the union's horizontal center and its larger y edge: left 100,
                    // right 300, bottom 500 and top 520 give (200, 520).
                    showToolbar(textSelection.write, (createPdfRectUnion.left + createPdfRectUnion.right) / 2.0f, Math.max(createPdfRectUnion.bottom, createPdfRectUnion.top));
                }
            }
        }
    }

    @Override
    public final boolean onToolbarItemClicked(ToolbarItem toolbarItem) {
        // Items the superclass claims end the dispatch here, before any selection lookup.
        if (super.onToolbarItemClicked(toolbarItem)) {
            return true;
        }
        TextSelection textSelection;
        if (this.textSelectionController != null) {
            textSelection = this.textSelectionController.getTextSelection();
        } else {
            textSelection = null;
        }
        // With no controller or no selection the click still counts as handled; only a missing
        // context returns false.
        if (this.textSelectionController != null && textSelection != null) {
            int i = toolbarItem.itemId;
            Context context = this.fragment.getContext();
            if (context != null) {
                // Each nested test hands off to the next id, and the first match runs its action
                // and returns true.
                if (i != R.id.pspdf__text_selection_toolbar_item_share) {
                    if (i != R.id.pspdf__text_selection_toolbar_item_copy) {
                        if (i != R.id.pspdf__text_selection_toolbar_item_highlight) {
                            if (i != R.id.pspdf__text_selection_toolbar_item_instantHighlightComment) {
                                if (i != R.id.pspdf__text_selection_toolbar_item_redact) {
                                    if (i != R.id.pspdf__text_selection_toolbar_item_strikeout) {
                                        if (i != R.id.pspdf__text_selection_toolbar_item_underline) {
                                            if (i != R.id.pspdf__text_selection_toolbar_item_speak) {
                                                if (i != R.id.pspdf__text_selection_toolbar_item_search) {
                                                    if (i != R.id.pspdf__text_selection_toolbar_item_link) {
                                                        if (i != R.id.pspdf__text_selection_toolbar_item_paste_annotation) {
                                                            // An id that matches none of the items is still
                                                            // consumed.
                                                            return true;
                                                        }
                                                        if (this.textSelectionController != null) {
                                                            t5 pasteManager = this.fragment.getInternal().getPasteManager();
                                                            // Paste runs only when a paste manager exists and
                                                            // its a() check passes; otherwise the click is
                                                            // consumed with nothing done.
                                                            if (pasteManager != null && pasteManager.a()) {
                                                                RectF createPdfRectUnion = PdfUtils.createPdfRectUnion(textSelection.AudioAttributesCompatParcelizer);
                                                                // Targets page write at the horizontal middle of the
                                                                // selection's top edge, so left 100, right 300 and
                                                                // top 520 give (200, 520). The returned object
                                                                // receives three Functions constants through
                                                                // RemoteActionCompatParcelizer, and no value from it
                                                                // is kept.
                                                                pasteManager.a(textSelection.write, new PointF((createPdfRectUnion.right + createPdfRectUnion.left) / 2.0f, createPdfRectUnion.top)).RemoteActionCompatParcelizer(Functions.AudioAttributesCompatParcelizer(), Functions.IconCompatParcelizer, Functions.AudioAttributesCompatParcelizer);
                                                                // Leaves the mode in the same way as this class's
                                                                // onModeExit, with the superclass exit and then
                                                                // kp.a().
                                                                super.onModeExit();
                                                                kp.a();
                                                                return true;
                                                            }
                                                            return true;
                                                        }
                                                        return true;
                                                    } else if (this.textSelectionController != null) {
                                                        // Link creation and search are delegated to the
                                                        // controller.
                                                        this.textSelectionController.createLinkAboveSelectedText();
                                                        return true;
                                                    } else {
                                                        return true;
                                                    }
                                                } else if (this.textSelectionController != null) {
                                                    this.textSelectionController.searchSelectedText();
                                                    return true;
                                                } else {
                                                    return true;
                                                }
                                            } else {
                                                // Passes the context and the selected text, the read
                                                // field, to kp.a, then tags the action as "tts".
                                                kp.a(context, textSelection.read);
                                                uf.c().a("perform_text_selection_action").a("action", "tts").a("page_index", textSelection.write).a();
                                                return true;
                                            }
                                        } else {
                                            this.textSelectionController.underlineSelectedText();
                                            return true;
                                        }
                                    } else {
                                        this.textSelectionController.strikeoutSelectedText();
                                        return true;
                                    }
                                } else {
                                    this.textSelectionController.redactSelectedText();
                                    return true;
                                }
                            } else {
                                this.textSelectionController.highlightSelectedTextAndBeginCommenting();
                                return true;
                            }
                        } else {
                            // Highlight, highlight with comment, redact, strikeout and underline
                            // each call the matching controller method and return true.
                            this.textSelectionController.highlightSelectedText();
                            return true;
                        }
                    } else {
                        // Hands the selected text, an empty string and the context to e5.a. The
                        // exitActiveMode call after it is made only in this copy branch.
                        e5.a(textSelection.read, "", context, 2132017785);
                        this.textSelectionController.exitActiveMode();
                        uf.c().a("perform_text_selection_action").a("action", "clipboard").a("page_index", textSelection.write).a();
                        return true;
                    }
                } else if (!TextUtils.isEmpty(textSelection.read)) {
                    String str = textSelection.read;
                    if (!TextUtils.isEmpty(str)) {
                        // Wraps the share intent in a chooser with no title and starts it from the
                        // fragment's context.
                        context.startActivity(Intent.createChooser(ShareTextHelper.createShareIntent(str), null));
                    }
                    uf.c().a("perform_text_selection_action").a("action", "share").a("page_index", textSelection.write).a();
                    return true;
                } else {
                    return true;
                }
            }
            // Reached only when the fragment has no context, leaving the click unhandled.
            return false;
        }
        return true;
    }

    @Override
    public final int getMenuId() {
        return R.id.pspdf__text_selection_toolbar;
    }
}
