/*
 * Builds six fixed toolbar presets once, when the class is first loaded, as public static lists of
 * AnnotationToolbarItem entries that other code reads by field name. Each preset after the first
 * splits more tools out of their groups, so the entry counts grow from 4 to 5, 6, 8, 10 and
 * finally 26, where every tool stands alone and no group remains. Only the static block fills the
 * lists and instances hold no state, so every reader shares the same six list objects.
 */
package o;

import com.prirero.givdemo15.R.id;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset layouts for the annotation creation toolbar. Each entry is either a group id with the
 * item ids it holds, or a single item id shown on its own.
 */
public final class ToolbarItemGroups {
   /**
    * Holds 4 entries, matching its initial capacity, which is only a sizing hint; it is an
    * ordinary mutable ArrayList, so any code that adds to or removes from it changes it for every
    * later reader.
    */
   public static final List<AnnotationToolbarItem> READ_ITEMS = new ArrayList<>(4);
   /**
    * Holds 5 entries, differing from READ_ITEMS by moving the writing tools out of the markup
    * group into a group of their own.
    */
   public static final List<AnnotationToolbarItem> WRITE_ITEMS = new ArrayList<>(5);
   /**
    * Holds 6 entries, adding a multimedia group that takes the image, stamp, camera and sound
    * tools out of the writing group.
    */
   public static final List<AnnotationToolbarItem> AUDIO_ITEMS = new ArrayList<>(6);
   /**
    * Holds 8 entries, with eraser, undo and redo taken out of their groups and listed as single
    * entries.
    */
   public static final List<AnnotationToolbarItem> ICON_ITEMS = new ArrayList<>(8);
   /**
    * Holds 10 entries, where note, freetext and signature also stand alone and the markup group
    * takes in the callout tool.
    */
   public static final List<AnnotationToolbarItem> MEDIA_ITEMS = new ArrayList<>(10);
   /**
    * Holds 26 single entries, more than its initial capacity of 20, so the ArrayList grows while
    * the static block fills it.
    */
   public static final List<AnnotationToolbarItem> REMOTE_ITEMS = new ArrayList<>(20);

   /**
    * Carries no state, since every preset lives in the static fields and the static block fills
    * them during class initialization, before any of them can be read through this class.
    */
   public ToolbarItemGroups() {
   }

   static {
      // Java runs static initializers in textual order, so the six field initializers above have
      // already created the lists when this block starts; moving the block above them would make
      // every add fail on a null list. This first READ_ITEMS entry is a markup group of 14 ids
      // that folds note, instant comment marker, both freetext tools, signature and the four media
      // tools in with the text markup tools.
      READ_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_markup, new int[]{id.pspdf__annotation_creation_toolbar_item_highlight, id.pspdf__annotation_creation_toolbar_item_squiggly, id.pspdf__annotation_creation_toolbar_item_strikeout, id.pspdf__annotation_creation_toolbar_item_underline, id.pspdf__annotation_creation_toolbar_item_redaction, id.pspdf__annotation_creation_toolbar_item_note, id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, id.pspdf__annotation_creation_toolbar_item_freetext, id.pspdf__annotation_creation_toolbar_item_freetext_callout, id.pspdf__annotation_creation_toolbar_item_signature, id.pspdf__annotation_creation_toolbar_item_image, id.pspdf__annotation_creation_toolbar_item_stamp, id.pspdf__annotation_creation_toolbar_item_camera, id.pspdf__annotation_creation_toolbar_item_sound}));
      // Drawing group of 10 ids ending with the eraser; WRITE_ITEMS and AUDIO_ITEMS reuse exactly
      // this id list.
      READ_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{id.pspdf__annotation_creation_toolbar_item_ink_pen, id.pspdf__annotation_creation_toolbar_item_ink_highlighter, id.pspdf__annotation_creation_toolbar_item_magic_ink, id.pspdf__annotation_creation_toolbar_item_line, id.pspdf__annotation_creation_toolbar_item_line_arrow, id.pspdf__annotation_creation_toolbar_item_square, id.pspdf__annotation_creation_toolbar_item_circle, id.pspdf__annotation_creation_toolbar_item_polygon, id.pspdf__annotation_creation_toolbar_item_polyline, id.pspdf__annotation_creation_toolbar_item_eraser}));
      // The single-argument constructor makes an entry with no member ids, and the picker is added
      // this way in every preset.
      READ_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_picker));
      // Undo and redo share one group in READ_ITEMS, WRITE_ITEMS and AUDIO_ITEMS, while
      // ICON_ITEMS, MEDIA_ITEMS and REMOTE_ITEMS add them as two separate entries.
      READ_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{id.pspdf__annotation_creation_toolbar_item_undo, id.pspdf__annotation_creation_toolbar_item_redo}));
      // The WRITE_ITEMS markup group is cut down to the five text markup tools, the same five ids
      // AUDIO_ITEMS and ICON_ITEMS use.
      WRITE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_markup, new int[]{id.pspdf__annotation_creation_toolbar_item_highlight, id.pspdf__annotation_creation_toolbar_item_squiggly, id.pspdf__annotation_creation_toolbar_item_strikeout, id.pspdf__annotation_creation_toolbar_item_underline, id.pspdf__annotation_creation_toolbar_item_redaction}));
      // Writing group of 9 ids holding the tools taken out of the markup group, with instant
      // comment marker placed before note, the reverse of their order in READ_ITEMS.
      WRITE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_writing, new int[]{id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, id.pspdf__annotation_creation_toolbar_item_note, id.pspdf__annotation_creation_toolbar_item_freetext, id.pspdf__annotation_creation_toolbar_item_freetext_callout, id.pspdf__annotation_creation_toolbar_item_signature, id.pspdf__annotation_creation_toolbar_item_image, id.pspdf__annotation_creation_toolbar_item_stamp, id.pspdf__annotation_creation_toolbar_item_camera, id.pspdf__annotation_creation_toolbar_item_sound}));
      WRITE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{id.pspdf__annotation_creation_toolbar_item_ink_pen, id.pspdf__annotation_creation_toolbar_item_ink_highlighter, id.pspdf__annotation_creation_toolbar_item_magic_ink, id.pspdf__annotation_creation_toolbar_item_line, id.pspdf__annotation_creation_toolbar_item_line_arrow, id.pspdf__annotation_creation_toolbar_item_square, id.pspdf__annotation_creation_toolbar_item_circle, id.pspdf__annotation_creation_toolbar_item_polygon, id.pspdf__annotation_creation_toolbar_item_polyline, id.pspdf__annotation_creation_toolbar_item_eraser}));
      WRITE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_picker));
      WRITE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{id.pspdf__annotation_creation_toolbar_item_undo, id.pspdf__annotation_creation_toolbar_item_redo}));
      // AUDIO_ITEMS starts from the WRITE_ITEMS layout and differs only in how the writing tools
      // are split.
      AUDIO_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_markup, new int[]{id.pspdf__annotation_creation_toolbar_item_highlight, id.pspdf__annotation_creation_toolbar_item_squiggly, id.pspdf__annotation_creation_toolbar_item_strikeout, id.pspdf__annotation_creation_toolbar_item_underline, id.pspdf__annotation_creation_toolbar_item_redaction}));
      // The writing group shrinks to 5 ids because image, stamp, camera and sound move into the
      // multimedia group added two lines below.
      AUDIO_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_writing, new int[]{id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, id.pspdf__annotation_creation_toolbar_item_note, id.pspdf__annotation_creation_toolbar_item_freetext, id.pspdf__annotation_creation_toolbar_item_freetext_callout, id.pspdf__annotation_creation_toolbar_item_signature}));
      AUDIO_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{id.pspdf__annotation_creation_toolbar_item_ink_pen, id.pspdf__annotation_creation_toolbar_item_ink_highlighter, id.pspdf__annotation_creation_toolbar_item_magic_ink, id.pspdf__annotation_creation_toolbar_item_line, id.pspdf__annotation_creation_toolbar_item_line_arrow, id.pspdf__annotation_creation_toolbar_item_square, id.pspdf__annotation_creation_toolbar_item_circle, id.pspdf__annotation_creation_toolbar_item_polygon, id.pspdf__annotation_creation_toolbar_item_polyline, id.pspdf__annotation_creation_toolbar_item_eraser}));
      // Multimedia group with the four ids in the order they had at the end of the writing group;
      // ICON_ITEMS and MEDIA_ITEMS add this same id list.
      AUDIO_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{id.pspdf__annotation_creation_toolbar_item_image, id.pspdf__annotation_creation_toolbar_item_stamp, id.pspdf__annotation_creation_toolbar_item_camera, id.pspdf__annotation_creation_toolbar_item_sound}));
      AUDIO_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_picker));
      AUDIO_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_undo_redo, new int[]{id.pspdf__annotation_creation_toolbar_item_undo, id.pspdf__annotation_creation_toolbar_item_redo}));
      // ICON_ITEMS keeps the 5-id markup group and 5-id writing group from AUDIO_ITEMS unchanged.
      ICON_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_markup, new int[]{id.pspdf__annotation_creation_toolbar_item_highlight, id.pspdf__annotation_creation_toolbar_item_squiggly, id.pspdf__annotation_creation_toolbar_item_strikeout, id.pspdf__annotation_creation_toolbar_item_underline, id.pspdf__annotation_creation_toolbar_item_redaction}));
      ICON_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_writing, new int[]{id.pspdf__annotation_creation_toolbar_item_instant_comment_marker, id.pspdf__annotation_creation_toolbar_item_note, id.pspdf__annotation_creation_toolbar_item_freetext, id.pspdf__annotation_creation_toolbar_item_freetext_callout, id.pspdf__annotation_creation_toolbar_item_signature}));
      // Drawing group of 9 ids, the earlier drawing group without the eraser, which is added as
      // its own entry further down.
      ICON_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{id.pspdf__annotation_creation_toolbar_item_ink_pen, id.pspdf__annotation_creation_toolbar_item_ink_highlighter, id.pspdf__annotation_creation_toolbar_item_magic_ink, id.pspdf__annotation_creation_toolbar_item_line, id.pspdf__annotation_creation_toolbar_item_line_arrow, id.pspdf__annotation_creation_toolbar_item_square, id.pspdf__annotation_creation_toolbar_item_circle, id.pspdf__annotation_creation_toolbar_item_polygon, id.pspdf__annotation_creation_toolbar_item_polyline}));
      ICON_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{id.pspdf__annotation_creation_toolbar_item_image, id.pspdf__annotation_creation_toolbar_item_stamp, id.pspdf__annotation_creation_toolbar_item_camera, id.pspdf__annotation_creation_toolbar_item_sound}));
      // Eraser, picker, undo and redo each become a single entry, and these last four entries
      // repeat unchanged at the end of MEDIA_ITEMS.
      ICON_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_eraser));
      ICON_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_picker));
      ICON_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_undo));
      ICON_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_redo));
      // MEDIA_ITEMS markup group holds the five text markup ids plus the freetext callout, 6 in
      // all, making the callout the only non-markup tool kept in this group.
      MEDIA_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_markup, new int[]{id.pspdf__annotation_creation_toolbar_item_highlight, id.pspdf__annotation_creation_toolbar_item_squiggly, id.pspdf__annotation_creation_toolbar_item_strikeout, id.pspdf__annotation_creation_toolbar_item_underline, id.pspdf__annotation_creation_toolbar_item_redaction, id.pspdf__annotation_creation_toolbar_item_freetext_callout}));
      // Note, freetext and signature become single entries here, and instant comment marker is not
      // added anywhere in MEDIA_ITEMS.
      MEDIA_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_note));
      MEDIA_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_freetext));
      MEDIA_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_signature));
      // Same 9-id drawing group as ICON_ITEMS, with the eraser again kept outside it.
      MEDIA_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_drawing, new int[]{id.pspdf__annotation_creation_toolbar_item_ink_pen, id.pspdf__annotation_creation_toolbar_item_ink_highlighter, id.pspdf__annotation_creation_toolbar_item_magic_ink, id.pspdf__annotation_creation_toolbar_item_line, id.pspdf__annotation_creation_toolbar_item_line_arrow, id.pspdf__annotation_creation_toolbar_item_square, id.pspdf__annotation_creation_toolbar_item_circle, id.pspdf__annotation_creation_toolbar_item_polygon, id.pspdf__annotation_creation_toolbar_item_polyline}));
      // Same four-id multimedia group as AUDIO_ITEMS and ICON_ITEMS, placed after the drawing
      // group.
      MEDIA_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_group_multimedia, new int[]{id.pspdf__annotation_creation_toolbar_item_image, id.pspdf__annotation_creation_toolbar_item_stamp, id.pspdf__annotation_creation_toolbar_item_camera, id.pspdf__annotation_creation_toolbar_item_sound}));
      MEDIA_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_eraser));
      MEDIA_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_picker));
      MEDIA_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_undo));
      MEDIA_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_redo));
      // REMOTE_ITEMS uses only the single-argument constructor, listing markup and writing tools,
      // then drawing, then media, then eraser, picker, undo and redo; this follows the READ_ITEMS
      // member order with instant comment marker left out and the media tools moved after the
      // drawing tools.
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_highlight));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_squiggly));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_strikeout));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_underline));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_redaction));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_note));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_freetext));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_freetext_callout));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_signature));
      // The drawing tools stop at polyline, as in the 9-id groups of ICON_ITEMS and MEDIA_ITEMS,
      // because the eraser is added later in the list.
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_ink_pen));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_ink_highlighter));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_magic_ink));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_line));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_line_arrow));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_square));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_circle));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_polygon));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_polyline));
      // Media tools come after the drawing tools, the same relative place the multimedia group has
      // in AUDIO_ITEMS, ICON_ITEMS and MEDIA_ITEMS.
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_image));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_stamp));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_camera));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_sound));
      // Eraser, picker, undo and redo close the list in the same order as the last four entries of
      // ICON_ITEMS and MEDIA_ITEMS.
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_eraser));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_picker));
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_undo));
      // Last add of the static block, after which REMOTE_ITEMS holds 26 entries and every list is
      // complete.
      REMOTE_ITEMS.add(new AnnotationToolbarItem(id.pspdf__annotation_creation_toolbar_item_redo));
   }
}
