/*
 * Holds a navigation document read by Jackson, where the "navtype" property picks the subclass and
 * NavDoc itself serves unknown or missing types. Only annotated members bind, so JSON keys reach
 * private fields through @JsonProperty, and a few go through setters that convert, default or
 * defer values. Getters supply defaults for absent data, such as empty lists and maps, an empty
 * script set or a fresh RenderInfo, and some of them store what they create. Rendering looks up a
 * mustache template by id in the render info's mapping and renders it against this document.
 * Equality depends only on id, data source and render info.
 */
package com.prirero.android.models.navdoc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.api.PrireRoDocument;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.ThemedDocument;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.modules.meeting.data.MeetingNavDoc;
import com.prirero.android.notes.model.NoteNavDoc;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import o.Logger;
import o.TemplateRenderer;
import common.Tracer;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSubTypes({
        // Several type names share one class: three map to WebViewNavDoc, two to MessageNavDoc,
        // and "blocks_nav" maps back to NavDoc. Because visible is true, the type name is also
        // kept in the navtype field.
        @JsonSubTypes.Type(value = NoteNavDoc.class, name = "note_nav"),
        @JsonSubTypes.Type(value = MessageNavDoc.class, name = "conversation_nav"),
        @JsonSubTypes.Type(value = MessageNavDoc.class, name = "newmessage_nav"),
        @JsonSubTypes.Type(value = MeetingNavDoc.class, name = "newmeeting_nav"),
        @JsonSubTypes.Type(value = CameraNavDoc.class, name = "camera_nav"),
        @JsonSubTypes.Type(value = NavDoc.class, name = "blocks_nav"),
        @JsonSubTypes.Type(value = BlocksListNavDoc.class, name = "blocks_list_nav"),
        @JsonSubTypes.Type(value = DecoratedNavDoc.class, name = "list_nav"),
        @JsonSubTypes.Type(value = WebViewNavDoc.class, name = "webview_nav"),
        @JsonSubTypes.Type(value = WebViewNavDoc.class, name = "mail_nav"),
        @JsonSubTypes.Type(value = WebViewNavDoc.class, name = "scan_nav"),
        @JsonSubTypes.Type(value = ScannerNavDoc.class, name = "scanner_nav"),
        @JsonSubTypes.Type(value = DocumentNavDoc.class, name = "document_nav"),
        @JsonSubTypes.Type(value = MediaNavDoc.class, name = "media_nav"),
        @JsonSubTypes.Type(value = SessionsNavDoc.class, name = "sessionslist_nav"),
        @JsonSubTypes.Type(value = AgendaNavDoc.class, name = "agenda_nav"),
        @JsonSubTypes.Type(value = BottomNavDoc.class, name = "navigation_bar_nav"),
        @JsonSubTypes.Type(value = EnumNavDoc.class, name = "enum_nav")

})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, defaultImpl = NavDoc.class, property = "navtype", visible = true)
public class NavDoc extends PrireRoDocument implements Serializable, ThemedDocument {

    private static final long serialVersionUID = 4796600871401286794L;
    protected static final String TAG = "NavDoc";

    @JsonProperty("toolbar")
    private List<ToolbarItem> toolbar;

    @JsonProperty("navtype")
    private String navtype;

    // This field has no annotation; Jackson fills and reads the list through the "on" setter and
    // getter.
    private ArrayList<NavEvent> navEventSpecs;

    @JsonProperty("_ds_ctx")
    private Map<String, Object> dsContext;

    @JsonProperty("ds")
    private DataSource datasource;

    @JsonProperty("remote_ds")
    private Map<String, Object> remoteDs;

    @JsonProperty("remote_ds_filters")
    private Map<String, Object> remoteDsFilters;

    @JsonProperty("i18n")
    private Map<String, Object> i18n;

    // Built on demand from navThemeOverrideMap. Being transient, it is dropped by Java
    // serialization and rebuilt on the next read.
    private transient JsonNode navThemeOverride;

    private Map navThemeOverrideMap;

    /**
     * @deprecated only used as a fallback when "_ds_ctx" is missing.
     */
    @Deprecated
    @JsonProperty("_parent_ctx")
    private Map<String, Object> parentContext;

    // Null when "render" is absent, so read it through getRenderInfo.
    @JsonProperty("render")
    private RenderInfo baseRender;

    @JsonProperty("title")
    private String title;

    // A Boolean, so an absent value stays null, and isFullscreen passes false as the default.
    // topBarHidden, by contrast, is a primitive that starts as false.
    @JsonProperty("fullscreen")
    private Boolean fullscreen;

    @JsonProperty("topbarhidden")
    private boolean topBarHidden;

    @JsonProperty("analytic_params")
    private Map<String, Object> analyticParams;

    @JsonProperty("nav_bar_actions")
    private ArrayList<NavigationBarAction> navigationBarActions;

    // Stays -1 until a tab index is set directly or through "_tab_id".
    private int bottomNavIndex = -1;

    @JsonProperty("features")
    private HashMap<String, Object> features;

    @JsonProperty("use_grid_layout")
    private boolean useGridLayout;

    @JsonProperty("events")
    private LifecycleAppScripts lifecycleAppScripts;

    public static class LifecycleAppScripts implements Serializable {
        private static final long serialVersionUID = -6307979783165044917L;

        /**
         * Shared instance whose three scripts are all null, returned by getLifecycleAppScripts
         * when "events" is absent.
         */
        public final static LifecycleAppScripts EMPTY = new LifecycleAppScripts();

        @JsonProperty("on_load")
        private AppScriptInfo onLoad;

        @JsonProperty("on_appear")
        private AppScriptInfo onAppear;

        @JsonProperty("on_disappear")
        private AppScriptInfo onDisappear;

        public AppScriptInfo getOnLoad() {
            return onLoad;
        }

        public AppScriptInfo getOnAppear() {
            return onAppear;
        }

        public AppScriptInfo getOnDisappear() {
            return onDisappear;
        }
    }

    public NavDoc() {
        super();
    }

    @Override
    public String getId() {
        // A null id becomes the empty string, so isNavPresenters can call equals directly and log
        // and breadcrumb text never show "null".
        final String id = super.getId();
        return id == null? "" : id;
    }

    public CharSequence render(final String mustachId) {
        // Takes the template text from the render info's mapping by id and renders it with this
        // document as the value source.
        return TemplateRenderer.render(getMustacheTemplate(mustachId), this);
    }

    @JsonProperty("on")
    public ArrayList<NavEvent> getNavEventSpecs() {
        // Creates and keeps an empty list on first call, so the result is never null and additions
        // persist.
        if (navEventSpecs == null) {
            navEventSpecs = new ArrayList<>();
        }
        return navEventSpecs;
    }

    /**
     * Setter for Jackson; entries that cannot be converted are logged and skipped.
     */
    @JsonProperty("on")
    public void setNavEventSpecs(final ArrayList<Object> navEvents) {
        // Each entry is converted separately. An entry that makes convertValue throw
        // IllegalArgumentException is logged and skipped without losing the rest. Entries are
        // appended, so a second call adds to the existing list.
        for (final Object spec : navEvents) {
            try {
                final NavEvent navEvent = ObjectMapperFactory.mapper().convertValue(spec, NavEvent.class);
                // The list is created only when an entry converts, so empty input leaves the field
                // null until the getter creates it.
                if (navEventSpecs == null) {
                    navEventSpecs = new ArrayList<>();
                }

                navEventSpecs.add(navEvent);
            } catch (IllegalArgumentException e) {
                Logger.w(TAG, "Unable to parse NavEvent for " + getId(), e);
            }
        }
    }

    public LifecycleAppScripts getLifecycleAppScripts() {
        return lifecycleAppScripts == null ? LifecycleAppScripts.EMPTY : lifecycleAppScripts;
    }

    public DataSource getDataSource() {
        return datasource;
    }

    public Map<String, Object> getRemoteDs() {
        return remoteDs;
    }

    public Map<String, Object> getRemoteDsFilters() { return remoteDsFilters; }

    public String getDataSourceMapping(final String key) {
        // Requires a data source: with no "ds" value, datasource is null and this call throws
        // NullPointerException.
        return datasource.getMapping(key);
    }

    public Map<String, Object> getDsContext() {
        // A null check, not an empty check, picks the source, so an empty "_ds_ctx" map still wins
        // over "_parent_ctx". With neither present, an immutable empty map is returned.
        if (dsContext != null) {
            return dsContext;
        } else if (parentContext != null) {
            return parentContext;
        }

        return Collections.emptyMap();
    }

    public String getMustacheTemplate(final String id) {
        return CouchTyper.toStringOrEmpty(getMustacheTemplates().get(id));
    }

    public Map<String, Object> getMustacheTemplates() {
        return getRenderInfo().getMustacheTemplates();
    }

    public String getTitle() {
        // A null or empty title gives an empty result; otherwise the title is rendered as a
        // template against the "i18n" values.
        if (TextUtils.isEmpty(title)) {
            return "";
        } else {
            return TemplateRenderer.render(title, new RenderValues(i18n));
        }
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public boolean isFullscreen() {
        return CouchTyper.toBoolean(fullscreen, false);
    }

    public boolean isTopBarHidden() {
        return topBarHidden;
    }

    public ArrayList<NavigationBarAction> getNavigationBarActions() {
        // This getter and getFeatures both store the container they create, so callers may add to
        // it.
        if (navigationBarActions == null) {
            navigationBarActions = new ArrayList<>();
        }
        return navigationBarActions;
    }

    public HashMap<String, Object> getFeatures() {
        if (features == null) {
            features = new HashMap<>();
        }
        return features;
    }

    public boolean useGridLayout() {
        return useGridLayout;
    }

    public String getBreadcrumbName() {
        // For title "Home" and id "main" this gives "Home (main)"; with no title it gives "
        // (main)".
        return getTitle() + " (" + getId() + ")";
    }

    public NavDirectionsType getNavDirectionsType() {
        // The calling subclass name is recorded in the tracer before the lookup. The lookup uses
        // the raw id field, which may be null here, unlike getId().
        Tracer.get().put("CallingClass", getClass().getSimpleName());
        return NavDirectionsType.find(id, navtype);
    }

    public String getNavtype() {
        return navtype;
    }

    public Map<String, Object> getI18n() {
        return i18n;
    }

    @JsonIgnore
    public JsonNode getNavThemeOverride() {
        // Returns MissingNode when no "theme" was set. Otherwise the map is converted once and the
        // node cached, and setNavThemeOverrideMap does not clear that cache.
        if (navThemeOverrideMap == null) {
            return MissingNode.getInstance();
        } else if (navThemeOverride == null) {
            navThemeOverride = ObjectMapperFactory.mapper().convertValue(navThemeOverrideMap, JsonNode.class);
        }
        return navThemeOverride;
    }

    @JsonProperty("theme")
    public void setNavThemeOverrideMap(Map navThemeOverrideMap) {
        this.navThemeOverrideMap = navThemeOverrideMap;
    }

    public RenderInfo getRenderInfo() {
        // A missing render block yields a new, unstored RenderInfo on each call, so changes made
        // to it are lost.
        return baseRender == null ? new RenderInfo() : baseRender;
    }

    public List<ToolbarItem> getToolbar() {
        if (toolbar == null) {
            // The empty list is immutable, so callers must not add to it.
            return Collections.emptyList();
        }

        return toolbar;
    }

    public SourceLoader getSourceLoader() {
        // Returns null when no "ds" was given instead of building a loader.
        return getDataSource() == null ? null : SourceLoader.forDataSource(getDataSource(), getId());
    }

    public Map<String, Object> getAnalyticParams() {
        return analyticParams;
    }

    public int getBottomNavIndex() {
        return bottomNavIndex;
    }

    public void setBottomNavIndex(int bottomNavIndex) {
        this.bottomNavIndex = bottomNavIndex;
    }

    @JsonProperty("_tab_id")
    void setBottomNavIndex(final Object id) {
        this.bottomNavIndex = CouchTyper.toInt(id, -1);
    }

    public boolean isNavPresenters() {
        return getId().equals("nav_presenters");
    }

    @Override
    public String toString() {
        // navThemeOverride is printed as cached, so it shows null until getNavThemeOverride has
        // built it.
        return "NavDoc{" +
                "toolbar=" + toolbar +
                ", navtype='" + navtype + '\'' +
                ", navEventSpecs=" + navEventSpecs +
                ", dsContext=" + dsContext +
                ", datasource=" + datasource +
                ", i18n=" + i18n +
                ", navThemeOverride=" + navThemeOverride +
                ", navThemeOverrideMap=" + navThemeOverrideMap +
                ", parentContext=" + parentContext +
                ", baseRender=" + baseRender +
                ", title='" + title + '\'' +
                ", fullscreen=" + fullscreen +
                ", topBarHidden=" + topBarHidden +
                ", analyticParams=" + analyticParams +
                ", navigationBarActions=" + navigationBarActions +
                ", bottomNavIndex=" + bottomNavIndex +
                ", features=" + features +
                ", useGridLayout=" + useGridLayout +
                ", lifecycleAppScripts=" + lifecycleAppScripts +
                ", id='" + id + '\'' +
                ", revision='" + revision + '\'' +
                ", mustacheTemplates" + getRenderInfo().getMustacheTemplates() + "'" +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the two consistent;
        // Arrays.hashCode accepts null entries.
        List<Object> hashList = new ArrayList<>(Arrays.asList(id, datasource, baseRender));

        return Arrays.hashCode(hashList.toArray());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof NavDoc)) {
            return false;
        }

        NavDoc objNavDoc = (NavDoc) obj;
        return Objects.equals(id, objNavDoc.id) &&
                Objects.equals(datasource, objNavDoc.datasource) &&
                Objects.equals(baseRender, objNavDoc.baseRender);
    }

    // Field detection is off here, so pagination binds through its field annotation and mustache
    // templates only through the "mapping" setter.
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    public static class RenderInfo implements Serializable {

        private static final long serialVersionUID = -5080584483079433489L;

        @JsonProperty("pagination")
        private PaginationTemplates paginationTemplates;

        Map<String, Object> mustacheTemplates;

        public PaginationTemplates getPaginationTemplates() {
            // Missing pagination gives a new PaginationTemplates on each call, whose getters all
            // return null.
            return paginationTemplates == null ? new PaginationTemplates() : paginationTemplates;
        }

        public Map<String, Object> getMustacheTemplates() {
            // Without "mapping" an unmodifiable empty map is returned, so template lookups find
            // nothing instead of failing on null.
            return mustacheTemplates == null ? Collections.unmodifiableMap(Collections.emptyMap()) : mustacheTemplates;
        }

        @JsonProperty("mapping")
        public void setMustacheTemplates(Map<String, Object> templates) {
            this.mustacheTemplates = templates;
        }

        /**
         * Holds string settings under the listed JSON keys; each stays null when its key is
         * absent.
         */
        public static class PaginationTemplates implements Serializable {
            private static final long serialVersionUID = -6243139660675517042L;

            @JsonProperty("key")
            private String key;

            @JsonProperty("title")
            private String title;

            @JsonProperty("startpage_key")
            private String startPageKey;

            @JsonProperty("start_time")
            private String startTime;

            @JsonProperty("end_time")
            private String endTime;

            @JsonProperty("day_start")
            private String dayStart;

            @JsonProperty("day_end")
            private String dayEnd;

            @JsonProperty("timeframe_start")
            private String timeframeStart;

            @JsonProperty("timeframe_end")
            private String timeframeEnd;

            @JsonProperty("selected_start_time")
            private String selectedStartTime;

            public String getKey() {
                return key;
            }

            public String getTitle() {
                return title;
            }

            public String getStartPageKey() {
                return startPageKey;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getDayStart() {
                return dayStart;
            }

            public String getDayEnd() {
                return dayEnd;
            }

            public String getTimeframeStart() {
                return timeframeStart;
            }

            public String getTimeframeEnd() {
                return timeframeEnd;
            }

            public String getSelectedStartTime() {
                return selectedStartTime;
            }
        }

    }
}
