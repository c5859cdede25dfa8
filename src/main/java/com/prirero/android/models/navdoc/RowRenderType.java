package com.prirero.android.models.navdoc;

import com.prirero.givdemo15.R;

import java.util.function.Supplier;

import app.Session2RowCalculator;
import app.Session2RowInflater;
import o.BaseRowInflater;
import o.GenericRowRenderer;
import o.MessageRowCreator;
import o.MessageRowRenderer;
import o.PersonRowCreator;
import o.PersonRowRenderer;
import o.RowInfoCalculator;
import o.SponsorRowFactory;
import o.SponsorRowRenderer;
import o.SyncStatusRenderer;
import o.TextRenderer;
import o.TextRowInfoFactory;

/**
 * How the rows of a RenderableNavDoc are drawn: the render "navtype"/"row_type" string, the row layout
 * (and the cell layout used in grid mode), the inflater that binds the views and the calculator that
 * turns a row's values into its RowInfo (null: such rows are not pre-calculated).
 */
public enum RowRenderType {
    PersonRow("person_row", R.layout.row_person, R.layout.cell_person, PersonRowRenderer::new, PersonRowCreator::new),
    SponsorRow("sponsor_row", R.layout.row_person, R.layout.cell_sponsor, SponsorRowRenderer::new, SponsorRowFactory::new),
    ConversationRow("conversation_row", R.layout.row_conversation, 0, GenericRowRenderer::new, null),
    ConversationMessageRow("message_row", R.layout.row_message, R.layout.cell_message, MessageRowRenderer::new, MessageRowCreator::new),
    RegularSession2Row("session_regular2_row", R.layout.row_session_regular2, 0, Session2RowInflater::new, Session2RowCalculator::new),
    MasterSession2Row("session_master2_row", R.layout.row_session_master2, 0, Session2RowInflater::new, Session2RowCalculator::new),
    TrackSession2Row("session_track2_row", R.layout.row_session_track2, 0, Session2RowInflater::new, Session2RowCalculator::new),
    SpotManProfileRow("spotman_profile_row", R.layout.row_spotman_profile, 0, GenericRowRenderer::new, null),
    SpotManNewProfileRow("spotman_new_profile_row", R.layout.row_spotman_new_profile, 0, GenericRowRenderer::new, null),
    SpotManItemRow("spotman_item_row", R.layout.row_spotman_item, 0, GenericRowRenderer::new, null),
    SpotManHeaderRow("spotman_header_row", R.layout.row_spotman_header, 0, GenericRowRenderer::new, null),
    SpotManSectionHeaderRow("spotman_section_header_row", R.layout.row_spotman_section_header, 0, GenericRowRenderer::new, null),
    SyncRow("sync_row", R.layout.row_sync, 0, SyncStatusRenderer::new, null),
    TextRow("text_row", R.layout.row_text, 0, TextRenderer::new, TextRowInfoFactory::new),
    TextRowApi("text_api_row", R.layout.row_text_api, 0, TextRenderer::new, TextRowInfoFactory::new);

    private final String navString;
    private final int rowLayout;
    private final int cellLayout;
    private final Supplier<? extends BaseRowInflater<?, ?>> inflater;
    private final Supplier<? extends RowInfoCalculator<?>> calculator;
    // The layout rows are inflated with: the row layout, or the cell layout once a grid asked for it.
    private int resourceId;

    RowRenderType(String navString, int rowLayout, int cellLayout,
                  Supplier<? extends BaseRowInflater<?, ?>> inflater,
                  Supplier<? extends RowInfoCalculator<?>> calculator) {
        this.navString = navString;
        this.rowLayout = rowLayout;
        this.cellLayout = cellLayout;
        this.inflater = inflater;
        this.calculator = calculator;
        this.resourceId = rowLayout;
    }

    /** The type named by a render block; text rows when the name is missing or unknown. */
    public static RowRenderType fromString(String navString) {
        for (RowRenderType type : values()) {
            if (type.navString.equals(navString)) {
                return type;
            }
        }
        return TextRow;
    }

    public String getNavString() {
        return navString;
    }

    public int getResourceId() {
        return resourceId;
    }

    /** The tag that marks a recycled view as inflated for this type. */
    public int getRowType() {
        return ordinal();
    }

    public void renderRowLayout() {
        resourceId = rowLayout;
    }

    /** Types without a cell layout keep their row layout in a grid. */
    public void renderCellLayout() {
        resourceId = cellLayout != 0 ? cellLayout : rowLayout;
    }

    /** A new inflater for this type, loaded with navDoc. */
    public BaseRowInflater<?, ?> getInflater(RenderableNavDoc navDoc) {
        final BaseRowInflater<?, ?> rowInflater = inflater.get();
        rowInflater.load(navDoc, this);
        return rowInflater;
    }

    /** A new calculator for this type, set up with navDoc's templates; null when the type has none. */
    @SuppressWarnings("rawtypes")
    public RowInfoCalculator getRowInfoCalculator(RenderableNavDoc navDoc) {
        if (calculator == null) {
            return null;
        }
        final RowInfoCalculator<?> rowCalculator = calculator.get();
        rowCalculator.init(navDoc, this);
        return rowCalculator;
    }
}
