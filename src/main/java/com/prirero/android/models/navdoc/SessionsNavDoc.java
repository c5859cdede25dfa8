package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Sessions list whose "render" block can hold one render setup per session type id, besides the
 * shared one.
 */
public class SessionsNavDoc extends SearchableAndFilterableNavDoc {

	private static final long serialVersionUID = -6733387726704993020L;

	private RenderableNavDoc.RowRenderInfo baseRender;
	private Map<String, RenderableNavDoc.RowRenderInfo> perSessionTypeRenders;

	@Override
	public RenderableNavDoc.RowRenderInfo getRenderInfo() {
		return baseRender != null ? baseRender : new RenderableNavDoc.RowRenderInfo();
	}

	@JsonProperty("render")
	void setRenderInfoPersistent(Object eventIdToRenderInfos) {
		ObjectMapper om = ObjectMapperFactory.create();

		perSessionTypeRenders = om.convertValue(eventIdToRenderInfos, om.getTypeFactory()
				.constructMapLikeType(Map.class, String.class,
						RenderableNavDoc.RowRenderInfo.class));
		baseRender = om.convertValue(eventIdToRenderInfos, RenderableNavDoc.RowRenderInfo.class);
	}

	@Override
	public RenderableNavDoc.RowRenderInfo getRenderInfo(String sessionTypeId) {
		// The map stays null until the "render" setter has converted a non-null value; until then
		// the empty fallback is returned.
		RenderableNavDoc.RowRenderInfo res = perSessionTypeRenders != null
				? perSessionTypeRenders.get(sessionTypeId) : null;
		return res != null ? res : new RenderableNavDoc.RowRenderInfo();
	}

	@Override
	public RowRenderType getRowRenderType(String sessionTypeId) {
		// Unlike the base class, there is no sponsor-list special case here. A session type with no
		// render of its own is drawn as the type SessionType.fromRow gives it (regular).
		String navType = getRenderInfo(sessionTypeId).getRowNavRenderType();
		return navType != null ? RowRenderType.fromString(navType) : SessionsNavFragment.SessionType
				.fromRow(Collections.singletonMap(SessionsNavFragment.AGENDA_TYPE, sessionTypeId)).rowRenderType;
	}

	@Override
	public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType) {
		// Themes are looked up by the session type's string value.
		return getRenderInfo(sessionType.typeName()).getRowThemeOverride();
	}
}
