/*
 * Reads a navigation document's "render" block and turns it into a row render type, an inflater, a
 * row-info calculator and an optional theme override. Jackson fills RowRenderInfo through the
 * "navtype", "row_type", "theme" and "params" setters. getRenderInfo falls back to an empty
 * RowRenderInfo, so nothing downstream of it sees null. The chosen RowRenderType then supplies the
 * inflater and calculator for this document. Here the per-row and per-session overloads ignore
 * their argument and return the document-wide value.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.HashMap;
import java.util.Map;

import o.BaseRowInflater;
import o.RowInfoCalculator;

public class RenderableNavDoc extends NavDoc {

	private static final long serialVersionUID = -7129980483868348038L;

	@JsonProperty("render")
	private RowRenderInfo rowRender;

	@Override
	public RowRenderInfo getRenderInfo() {
		// When no "render" block was read, a new empty RowRenderInfo is built on every call, so
		// changes made to it are not kept.
		return rowRender != null ? rowRender : new RowRenderInfo();
	}

	private String getRowRenderTypeString() {
		return getRenderInfo().getRowNavRenderType();
	}

	public RowRenderType getRowRenderType() {

		final String navRenderType = getRowRenderTypeString();

		// "person_row" is drawn as a sponsor row only on the document whose id is
		// "nav_sponsorlist". Any other combination passes the string to RowRenderType.fromString.
		if ("person_row".equals(navRenderType) && "nav_sponsorlist".equals(id)) {
			return RowRenderType.SponsorRow;
		} else {
			return RowRenderType.fromString(navRenderType);
		}
	}

	public BaseRowInflater<?, ?> getInflater() {
		return getRowRenderType().getInflater(this);
	}

	public RowInfoCalculator<? extends RowInfo> getRowInfoCalculator() {
		return getRowRenderType().getRowInfoCalculator(this);
	}

	/**
	 * The argument is unused here; SessionsNavDoc overrides this to pick a type per session type.
	 */
	public RowRenderType getRowRenderType(String perRowInfoId) {
		return getRowRenderType();
	}

	public JsonNode getRowThemeOverride() {
		return getRenderInfo().getRowThemeOverride();
	}

	public NavDoc.RenderInfo getRenderInfo(String perRowInfoId) {
		return getRenderInfo();
	}

	public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType) {
		return getRowThemeOverride();
	}

	public static class RowRenderInfo extends RenderInfo {

		private static final long serialVersionUID = -3362539197741511351L;

		/**
		 * Both "navtype" and "row_type" write this field, so whichever setter runs last wins.
		 */
		private String rowNavRenderType;

		public String getRowNavRenderType() {
			return rowNavRenderType;
		}

		@JsonProperty("navtype")
		public void setRowNavRenderType(String rowNavRenderType) {
			this.rowNavRenderType = rowNavRenderType;
		}

		private Map rowThemeOverrideMap;
		/**
		 * Being transient, this cache is null after Java deserialization and is rebuilt from the
		 * map on the next read.
		 */
		private transient JsonNode rowThemeOverride;

		@JsonIgnore
		public JsonNode getRowThemeOverride() {

			// With no theme map a MissingNode is returned instead of null, so callers can read
			// paths from the result without a null check.
			if (rowThemeOverrideMap == null) {
				return MissingNode.getInstance();
			}

			if (rowThemeOverride == null) {
				rowThemeOverride = ObjectMapperFactory.create().convertValue(rowThemeOverrideMap,
						JsonNode.class);
			}

			return rowThemeOverride;
		}

		@JsonProperty("theme")
		void setRowThemeOverride(Map rowThemeOverride) {
			this.rowThemeOverrideMap = rowThemeOverride;
		}

		@JsonProperty("row_type")
		public void setRowNavRenderTypeApi(String rowNavRenderType) {
			this.rowNavRenderType = rowNavRenderType;
		}

		// Takes theme and mapping from the nested "params" object
		@JsonProperty("params")
		public void setRowNavRenderTypeParams(RowRenderInfoParams params) {
			// Both values replace what a top-level "theme" key may already have set. The mapping
			// goes into the inherited mustacheTemplates field.
			this.rowThemeOverrideMap = params.theme;
			this.mustacheTemplates = params.mapping;
		}

		@JsonProperty("theme")
		Map getRowThemeOverridePersistent() {
			return rowThemeOverrideMap;
		}
	}

	/**
	 * Contents of a render block's nested "params" object.
	 */
	static class RowRenderInfoParams {

		/**
		 * Both maps default to empty, so a "params" object lacking "mapping" or "theme" yields
		 * empty maps rather than null.
		 */
		@JsonProperty("mapping")
		public Map<String, Object> mapping = new HashMap<String, Object>();

		@JsonProperty("theme")
		public Map<String, Object> theme = new HashMap<String, Object>();

		private RowRenderInfoParams() {}
	}

}
