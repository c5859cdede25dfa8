/*
 * Shows events and invitations in a RecyclerView, grouped under section header rows by category.
 * updateRows is the main entry point. It rebuilds the shared static category maps, sorts the
 * incoming rows with InfoComparator, inserts one header before the first row of each category, and
 * copies the result into both allRows and shownRows. setFilterText and setFilterType build a map
 * from each row to whether it should be visible. applyChanges then inserts or removes single rows
 * in shownRows at their sorted positions. The two static maps are shared by every adapter instance
 * and are read by the comparator, so they must be filled before any sort.
 */
package app;

import o.DecodeState;
import o.CategoryRowPair;
import o.ClassResolver;
import o.ImageLoader;
import o.Logger;


import o.Translations;
import o.MainApplication;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.eventlist.EventListViewModel;
import com.prirero.android.eventlist.data.EventRowInfo;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.prirero.android.models.Invitation;
import com.prirero.android.models.InvitationResponse;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EventListAdapter extends RecyclerModelAdapter<EventRowInfo> {
    /**
     * Fixed seeds set by initSeeds and mixed into the index and count arithmetic in decodeInto.
     */
    private static int seedA;
    /**
     * Fallback table that decodeInto reads when encodedBytes is null; initSeeds never assigns it.
     */
    private static short[] encodedShorts;
    private static byte[] encodedBytes;
    private static int seedB;
    private static int seedC;
    /**
     * Delta table read by decodeTableString; each byte is subtracted from the running output
     * value.
     */
    public static final byte[] stringTable = {};
    public static final int literalBase = 65;

    static {
        // The seeds must be in place before any constructor calls decodeInto. keyHolder is
        // captured once, at class load, and the constructor later uses its application context to
        // open preferences.
        initSeeds();
        keyHolder = MainApplication.instance;
    }

    /**
     * Raw Comparator used by Collections.sort in updateRows; it casts both arguments to
     * EventRowInfo and delegates to compareRows.
     */
    public static final class InfoComparator implements Comparator {
        @Override
        public final int compare(Object obj1, Object obj2) {
            return compareRows((EventRowInfo) obj1, (EventRowInfo) obj2);
        }

        /**
         * Orders rows by the order of their category first. Inside one category, header rows go
         * before other rows, and other rows are ordered by title. For example, rows in categories
         * of order 1001 and 1002 give -1, whatever their titles are.
         */
        public static int compareRows(EventRowInfo row1, EventRowInfo row2) {
            int category1 = row1.getCategory(categories, categoryRows).order;
            int category2 = row2.getCategory(categories, categoryRows).order;
            if (category1 == category2) {
                // keep headers at the top
                if (row1.type == EventRowInfo.Type.HEADER) {
                    return -1;
                } else if (row2.type == EventRowInfo.Type.HEADER) {
                    return 1;
                }
                // Both rows are non-headers here, so they are ordered lexicographically by title.
                // A title of "Alpha" goes before "Beta".
                return row1.title.compareTo(row2.title);

            }
            // The categories differ on this path, so the result is -1 or 1 in ascending order of
            // category order. With the built-in categories, SELECTED (-1) sorts first and UNKNOWN
            // (9999) sorts last.
            int o1Group = row1.getCategory(categories, categoryRows).order;
            int o2Group = row2.getCategory(categories, categoryRows).order;
            if (o1Group < o2Group) {
                return -1;
            } else if (o1Group == o2Group) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    private static MainApplication keyHolder;

    /**
     * Callbacks to the owner. refresh is called by applyChanges after every entry it processes.
     */
    public interface Listener {
        void onClick(View view, EventRowInfo EventRowInfo);

        void onLongClick(View view, EventRowInfo EventRowInfo);

        void refresh();
    }

    private Listener listener;

    /**
     * Rows actually displayed. They are a subset of allRows, kept in comparator order by insertRow
     * and deleteRow, and they determine getItemCount and each position.
     */
    private List<EventRowInfo> shownRows = new ArrayList<>();
    /**
     * Every row, with headers already inserted, as built by the last updateRows. Filtering always
     * starts from this list, so rows hidden by one filter can come back under the next.
     */
    private List<EventRowInfo> allRows = new ArrayList<>();

    /**
     * Static, so every adapter instance shares it. It is keyed by category id, and its iteration
     * order follows the sorted list given to seedCategories.
     */
    private static LinkedHashMap<String, InvitationResponse.Category>
            categories = new LinkedHashMap<>();
    /**
     * One header row per category, except the selected category, stored next to its category.
     * interleaveByOrder and matchSections both iterate it in map order.
     */
    private static LinkedHashMap<String, CategoryRowPair<InvitationResponse.Category, EventRowInfo>>
            categoryRows = new LinkedHashMap<>();

    /**
     * Read once in the constructor. It controls whether the subtitle view is shown for non-header
     * rows.
     */
    private boolean showDescriptions;

    public EventListAdapter(Listener listener) {
        this.listener = listener;

        // The five arguments for decodeInto come from platform values combined with fixed
        // constants. The decoded string comes back in objArr[0] and is used, interned, as the
        // preference key.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(keyHolder.getApplicationContext());
        short s = (short) ((ViewConfiguration.getJumpTapTimeout() >> 16) - 120);
        int i2 = -53199944 - Color.green(0);
        byte b = (byte) TextUtils.indexOf((CharSequence) "", "");
        int i3 = View.getDefaultSize(0, 0) - 115;
        long l = ViewConfiguration.getGlobalActionKeyTimeout();
        int i = -749038442 - (l < 0L ? -1 : (l == 0L ? 0 : 1));
        Object[] objArr = new Object[1];
        decodeInto(s, i2, b, i3, i,
                objArr);
        showDescriptions = prefs.getBoolean(((String) objArr[0]).intern(), false);

        // Passing null seeds only the six built-in categories. Because the maps are static, this
        // also discards categories loaded by any earlier updateRows.
        seedCategories(null);
    }

    /**
     * Appends the six built-in categories to the given list (a null list becomes a new one), so a
     * caller's list is modified in place. It then sorts the list by Category's natural ordering
     * and refills both static maps from it. If ids repeat, the later entry replaces the earlier
     * one in each map.
     */
    private static void seedCategories(List<InvitationResponse.Category> seedData) {
        if (seedData == null) {
            seedData = new ArrayList<>();
        }

        seedData.add(
                buildCategory(EventListViewModel.EventTimeStatus.SELECTED, -1));
        seedData.add(
                buildCategory(EventListViewModel.EventTimeStatus.TESTING, 1000));
        seedData.add(
                buildCategory(EventListViewModel.EventTimeStatus.CURRENT, 1001));
        seedData.add(
                buildCategory(EventListViewModel.EventTimeStatus.UPCOMING, 1002));
        seedData.add(
                buildCategory(EventListViewModel.EventTimeStatus.PAST, 1003));
        seedData.add(
                buildCategory(EventListViewModel.EventTimeStatus.UNKNOWN, 9999));

        // The sort must come before the maps are filled, because LinkedHashMap keeps insertion
        // order and later loops depend on that order.
        Collections.sort(seedData);
        categories.clear();
        categoryRows.clear();
        for (InvitationResponse.Category category : seedData) {
            categories.put(category.id, category);
            // Built-in ids are lowercase enum names, so "selected" upper-cases to SELECTED and
            // gets no header row; every other category gets one.
            if (!category.id.toUpperCase().equals(EventListViewModel.EventTimeStatus.SELECTED.name())) {
                categoryRows.put(category.id,
                        new CategoryRowPair<>(category, rowFromCategory(category)));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerModelAdapter.ViewHolder holder, int position) {
        // Rows come from shownRows, so the position must be valid for the filtered list, not for
        // allRows.
        EventViewHolder vh = (EventViewHolder) holder;
        EventRowInfo info = shownRows.get(position);
        vh.titleView.setText(info.title);

        // Header rows bind only their title; the date, location, icon and click views are left as
        // they are.
        if (info.type == EventRowInfo.Type.HEADER) {
            return;
        }

        DateTimeFormatter formatter = DateTimeFormat.shortDate();
        String timeText = "";
        // The comparison is by reference against the shared unknown marker. If either end is
        // unknown, the dates text is left empty.
        boolean unspecified = info.startTime == PrireRoEvent.Companion.getUNKNOWN_DATE_TIME()
                || info.endTime == PrireRoEvent.Companion.getUNKNOWN_DATE_TIME();

        if (!unspecified) {
            if (info.timeZone != null) {
                // With a zone, both dates print in the event's own zone; without one, the
                // formatter uses Joda's default zone.
                formatter = formatter.withZone(info.timeZone);
            }
            // Builds the text as the start short date, then " - ", then the end short date.
            timeText = new StringBuilder().append(formatter.print(info.startTime))
                    .append(" - ")
                    .append(formatter.print(info.endTime))
                    .toString();
        }
        vh.datesView.setText(timeText);

        String venueCity = "";

        // The city is read from a nested "venue" map. A missing venue, a non-map value or a
        // non-String city throws here; the exception is logged and the city is left blank.
        try {
            if (info.event != null) {
                venueCity = (String) ((LinkedHashMap) info.event.getEventDescription().get("venue")).get("city");
            } else if (info.invitation != null) {
                venueCity = (String) ((LinkedHashMap) info.invitation.venue).get("city");
            }
        } catch (Exception e) {
            Logger.log("Couldn't get venue location", new Object[0]);
            venueCity = "";
        }
        vh.locationView.setText(venueCity);

        // The overlay is visible only for invitation rows; rows built from events hide it.
        final int overlayVisibility = info.invitation != null ? View.VISIBLE : View.GONE;
        vh.notInstalledOverlay.setVisibility(overlayVisibility);

        bindIcon(vh, info);

        // New listeners are attached on every bind and capture the current position and row, so a
        // recycled view never keeps the previous row's handlers.
        vh.itemView.setOnClickListener(
                new RowClickListener(this, position, info)
        );

        vh.itemView.setOnLongClickListener(
                new RowLongClickListener(this, position, info)
        );

        // The subtitle view is shown only when the preference is set. A null subtitle becomes an
        // empty string so the old text from a recycled view is cleared.
        if (showDescriptions) {
            vh.usernameView.setVisibility(View.VISIBLE);

            if (info.subtitle != null) {
                vh.usernameView.setText(info.subtitle);
            } else {
                vh.usernameView.setText("");
            }
        } else {
            vh.usernameView.setVisibility(View.GONE);
        }
    }

    /**
     * View type 2 inflates the row layout, and any other value inflates the header layout, each by
     * raw resource id. Both are wrapped in the same holder type.
     */
    private static EventViewHolder createEventViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View rowView = LayoutInflater.from(parent.getContext())
                    .inflate(2131624367, parent, false);
            EventViewHolder holder = new EventViewHolder(rowView);
            return holder;
        } else {
            View headerView = LayoutInflater.from(parent.getContext())
                    .inflate(2131624368, parent, false);
            return new EventViewHolder(headerView);
        }
    }

    /**
     * The URL and eid are taken from the event when there is one, otherwise from the invitation,
     * so every non-header row needs one of the two. The base URL gets "/api/v1/" appended before
     * EventUrls builds the icon address; a base of "node" becomes "node/api/v1/". With no base URL
     * nothing is loaded.
     */
    private static void bindIcon(EventViewHolder vh, EventRowInfo info) {
        String imageUrl;
        if (info.event != null) {
            imageUrl = info.event.getNodeUrl();
        } else {
            imageUrl = info.invitation.nodeUrl;
        }
        String eid;
        if (info.event != null) {
            eid = info.event.getEid();
        } else {
            eid = info.invitation.eid;
        }
        if (imageUrl != null) {
            String appIconUrl = EventUrls.iconUrl(
                    new StringBuilder().append(imageUrl).append("/api/v1/").toString(), eid);
            ImageLoader.load(appIconUrl,
                    vh.eventIcon);
        }
    }

    public final void onRowClick(EventRowInfo info, View view) {
        listener.onClick(view, info);
    }

    /**
     * Returns false, so Android treats the long click as not consumed.
     */
    public final boolean onRowLongClick(EventRowInfo info, View view) {
        listener.onLongClick(view, info);
        return false;
    }

    @Override
    public int getItemCount() {
        return shownRows.size();
    }

    @Override
    public RecyclerModelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EventViewHolder holder;
        holder = createEventViewHolder(parent, viewType);
        return holder;
    }

    /**
     * Returns null for a null event. The title is localized from the description's "title" entry
     * when it is present, and is the eid otherwise.
     */
    public static EventRowInfo rowFromEvent(PrireRoEvent event) {
        if (event != null) {
            EventRowInfo row = new EventRowInfo(EventRowInfo.Type.EVENT, event.getEid(), event.getPid());
            row.event = event;

            if (event.getEventDescription().containsKey("title")) {
                row.title = Translations.getInstance()
                        .localize("title", event.getEventDescription());
            } else {
                row.title = event.getEid();
            }
            event.getImgUrl();

            row.startTime = event.getStartDateTime();
            row.endTime = event.getEndDateTime();
            row.timeZone = event.getTimeZone();
            event.isEventLocked();
            // Category id and stage drive the row's category and time status, which in turn decide
            // its section and whether status filters keep it.
            row.categoryKey = event.getCategoryId();
            row.stageStatus = EventRowInfo.StageStatus.fromValue(event.getStage());
            return row;
        } else {
            return null;
        }
    }

    /**
     * Builds an invitation row. Title and subtitle are empty when absent, and otherwise localized
     * from a Map made by converting the whole invitation with Jackson.
     */
    public static EventRowInfo rowFromInvitation(Invitation invite) {
        EventRowInfo row = new EventRowInfo(EventRowInfo.Type.INVITATION,
                invite.eid, invite.pid);
        ObjectMapper mapper = ObjectMapperFactory.getMapper();
        row.invitation = invite;
        row.title = invite.title == null ? "" :
                Translations.getInstance().localize("title", mapper.convertValue(invite, Map.class));
        row.subtitle = invite.subtitle == null ? "" :
                Translations.getInstance().localize("subtitle", mapper.convertValue(invite, Map.class));
        // Invitation dates are in epoch seconds and are converted to milliseconds: 1,700,000,000 s
        // becomes 1,700,000,000,000 ms.
        row.startTime = new DateTime(TimeUnit.SECONDS.toMillis(invite.startDate));
        row.endTime = new DateTime(TimeUnit.SECONDS.toMillis(invite.endDate));

        if (invite.timezone != null) {
            // DateTimeZone.forID throws IllegalArgumentException for an unknown id, so a bad zone
            // string fails the whole row.
            row.timeZone = DateTimeZone.forID(invite.timezone);
        }

        row.categoryKey = invite.categoryId;
        row.stageStatus = EventRowInfo.StageStatus.fromValue(invite.stage);
        return row;
    }

    /**
     * The id is the lowercase enum name and the order is the given sort value. The name is
     * localized under "eventslist.sections." plus a key. For example, UPCOMING gives id "upcoming"
     * and key "eventslist.sections.future_events". SELECTED and UNKNOWN both use "unknown".
     */
    private static InvitationResponse.Category buildCategory(EventListViewModel.EventTimeStatus status, int sort) {
        InvitationResponse.Category category = new InvitationResponse.Category();
        category.id = status.name().toLowerCase();
        category.order = sort;

        String resKey;

        switch (status) {
            case CURRENT:
                resKey = "ongoing_events";
                break;
            case TESTING:
                resKey = "testing_event";
                break;
            case PAST:
                resKey = "past_events";
                break;
            case UPCOMING:
                resKey = "future_events";
                break;
            default:
                resKey = "unknown";
        }

        category.name = Translations.getInstance()
                .getString("eventslist.sections." + resKey);
        return category;
    }

    /**
     * Builds the section header row for a category. Its categoryKey is the category id, so it
     * resolves to the same category as its rows.
     */
    private static EventRowInfo rowFromCategory(InvitationResponse.Category category) {
        EventRowInfo row = new EventRowInfo(category.id);
        row.title = category.getName();
        row.categoryKey = category.id;
        return row;
    }

    /**
     * The text is stored first because filterRows reads the field; the new visibility map is then
     * applied row by row.
     */
    public final void setFilterText(String s) {
        filterText = s;
        applyChanges(filterRows());
    }

    /**
     * The status filter is stored, and visibility is recomputed together with the current text
     * filter.
     */
    public final void setFilterType(EventListFilterLayout.FilterType type) {
        filterType = type;
        applyChanges(filterRows());
    }

    /**
     * Starts from the status map and looks only at the rows it marks visible. With empty or null
     * text, those rows stay visible. Otherwise a non-header row stays visible only if its title or
     * subtitle contains the text, ignoring case; for example, "jazz" matches "Jazz Night". Header
     * rows keep their status value.
     */
    private Map<EventRowInfo, Boolean> filterRows() {
        Map<EventRowInfo, Boolean> newData = rowsForStatus();
        List<EventRowInfo> rows = visibleRows(newData);

        if (TextUtils.isEmpty(filterText)) {
            for (EventRowInfo row : rows) {
                newData.put(row, Boolean.TRUE);
            }
            return newData;
        }

        for (EventRowInfo row : rows) {
            // Header rows are skipped, so a header stays visible even when every row beneath it is
            // filtered out by text.
            if (!(row.type != EventRowInfo.Type.HEADER)) continue;

            String text = row.title != null ? row.title : "";
            String userText = row.subtitle != null ? row.subtitle : "";

            if (!text.toLowerCase().contains(filterText.toLowerCase()) &&
                    !userText.toLowerCase().contains(filterText.toLowerCase())) {
                newData.put(row, Boolean.FALSE);
            } else {
                newData.put(row, Boolean.TRUE);
            }
        }
        return newData;
    }

    /**
     * Does nothing if the row is already shown. Otherwise it is inserted before the first shown
     * row it sorts ahead of, or appended, which keeps shownRows in comparator order. For example,
     * with shown orders [header 1001, A 1001, header 1002], row B of 1001 is compared and gives 1,
     * positive, then -1, so it lands at position 2.
     */
    private void insertRow(EventRowInfo newRow) {
        if (shownRows.contains(newRow)) {
            return;
        }

        int insertPosition = shownRows.size();

        for (int i = 0; i < shownRows.size(); i++) {
            if (InfoComparator.compareRows(newRow, shownRows.get(i)) < 0) {
                insertPosition = i;
                break;
            }
        }

        shownRows.add(insertPosition, newRow);
        // Notifying by position lets RecyclerView animate only the inserted row instead of
        // rebinding the whole list.
        notifyItemInserted(insertPosition);
    }

    /**
     * Unknown rows are ignored. Otherwise the row is removed and its position reported, so a row
     * shown twice would need two calls.
     */
    private void deleteRow(EventRowInfo mostLikelyToBeDeleted) {
        int deletePosition = shownRows.indexOf(mostLikelyToBeDeleted);

        if (deletePosition < 0) {
            return;
        }

        shownRows.remove(deletePosition);
        notifyItemRemoved(deletePosition);
    }

    /**
     * Only rows present in allRows are removed. They leave both lists, so later filtering cannot
     * bring them back.
     */
    public final void removeRow(EventRowInfo row) {
        int index = allRows.indexOf(row);
        if (index < 0) {
            return;
        }
        allRows.remove(index);
        deleteRow(row);
    }

    /**
     * Maps filter types onto time statuses: FUTURE to UPCOMING and ONGOING to CURRENT. A null or
     * unlisted type returns null, which means no status filter.
     */
    private static EventListViewModel.EventTimeStatus timeStatusFor(EventListFilterLayout.FilterType filterType) {
        if (filterType == null) {
            return null;
        }

        switch (filterType) {
            case PAST:
                return EventListViewModel.EventTimeStatus.PAST;
            case FUTURE:
                return EventListViewModel.EventTimeStatus.UPCOMING;
            case ONGOING:
                return EventListViewModel.EventTimeStatus.CURRENT;
            case TESTING:
                return EventListViewModel.EventTimeStatus.TESTING;
        }

        return null;
    }

    /**
     * Gives every row in allRows an entry. With no status filter, all rows are visible, and then
     * matchSections overrides the header entries. With a status filter, only non-header rows of
     * that status are visible, so all headers hide.
     */
    private Map<EventRowInfo, Boolean> rowsForStatus() {
        Map<EventRowInfo, Boolean> newData = new HashMap<>();
        final EventListViewModel.EventTimeStatus statusFilter = timeStatusFor(filterType);

        if (statusFilter == null) {
            // Include everything
            for (EventRowInfo row : allRows) {
                newData.put(row, Boolean.TRUE);
            }
            // section headers are shown only where their section has rows
            newData.putAll(matchSections(allRows));
            return newData;
        }

        for (EventRowInfo row : allRows) {
            if (row.getTimeStatus() == statusFilter && row.type != EventRowInfo.Type.HEADER) {
                newData.put(row, Boolean.TRUE);
            } else {
                newData.put(row, Boolean.FALSE);
            }
        }
        return newData;
    }

    /**
     * HashMap order is unspecified, but insertRow finds each row's sorted slot itself, so the
     * processing order does not change the final list.
     */
    private void applyChanges(Map<EventRowInfo, Boolean> newData) {
        for (Map.Entry<EventRowInfo, Boolean> entry: newData.entrySet()) {
            if (entry.getValue()) {
                insertRow(entry.getKey());
            } else {
                deleteRow(entry.getKey());
            }

            if (listener != null) {
                listener.refresh();
            }
        }
    }

    /**
     * Returns null for a null map; otherwise the keys marked true, in the map's iteration order.
     */
    private static List<EventRowInfo> visibleRows(Map<EventRowInfo, Boolean> filterMap) {
        List<EventRowInfo> visibleRows;

        if (filterMap == null) {
            return null;
        }

        visibleRows = new ArrayList<>();

        for (Map.Entry<EventRowInfo, Boolean> entry : filterMap.entrySet()) {
            if (entry.getValue()) {
                visibleRows.add(entry.getKey());
            }
        }
        return visibleRows;
    }

    /**
     * Categories are seeded first because the comparator reads the static maps. The caller's row
     * list is sorted and changed in place, first by dropping a leading selected row and then by
     * adding headers. shownRows is reset to every row, so a filter set earlier takes effect again
     * only on the next setFilterText or setFilterType.
     */
    public final void updateRows(List<EventRowInfo> allRows, List<InvitationResponse.Category> categories) {
        seedCategories(categories);

        // Sort before injecting section groups
        List<EventRowInfo> pushRows = allRows;
        Collections.sort(pushRows, new InfoComparator());

        dropLeadingSelected(pushRows);

        this.allRows.clear();
        this.allRows.addAll(interleaveByOrder(pushRows));

        shownRows.clear();
        shownRows.addAll(this.allRows);
        notifyDataSetChanged();
    }

    /**
     * After sorting, rows of the selected category come first because it has the lowest built-in
     * order. Only the single first row is removed, and only if its status is SELECTED; an empty
     * list is left unchanged.
     */
    private static void dropLeadingSelected(List<EventRowInfo> pushRows) {
        if (!pushRows.isEmpty()) {
            if (pushRows.get(0).getTimeStatus() == EventListViewModel.EventTimeStatus.SELECTED) {
                pushRows.remove(0);
            }
        }
    }

    /**
     * Looks up its child views once, at creation, so onBindViewHolder only sets values. The same
     * holder type is used for header and row layouts.
     */
    public static final class EventViewHolder extends RecyclerModelAdapter.ViewHolder {
        public ImageView eventIcon;
        public View notInstalledOverlay;
        public TextView titleView;
        public TextView datesView;
        public TextView locationView;
        public TextView usernameView;

        public EventViewHolder(View view) {
            super(view);
            eventIcon = (ImageView) view.findViewById(R.id.eventIcon);
            notInstalledOverlay = view.findViewById(R.id.notInstalledOverlay);
            titleView = (TextView) view.findViewById(R.id.title);
            datesView = (TextView) view.findViewById(R.id.eventDates);
            locationView = (TextView) view.findViewById(R.id.eventLocation);
            usernameView = (TextView) view.findViewById(R.id.eventUsername);
        }
    }

    // 1 for section headers, 2 for event and invitation rows
    @Override
    public int getItemViewType(int position) {
        if (shownRows.get(position).type == EventRowInfo.Type.HEADER) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Walks the sorted items and, before each non-header item, inserts the first remaining header
     * of the same category. Used headers are removed from the candidates, so each header appears
     * once, before the first item of its section. For items [A 1001, B 1001, C 1002], the result
     * is [H1001, A, B, H1002, C].
     */
    private List<EventRowInfo> interleaveByOrder(List<EventRowInfo> items) {
        synchronized (this) {
            List<CategoryRowPair<InvitationResponse.Category, EventRowInfo>> rows = new ArrayList<>(categoryRows.values());
            int itemIdx = 0;

            Iterator<CategoryRowPair<InvitationResponse.Category, EventRowInfo>> categoryIt = rows.iterator();

            // The walk stops early once every candidate header has been placed or dropped.
            while (itemIdx < items.size() && !rows.isEmpty()) {
                EventRowInfo item = items.get(itemIdx);

                if (item.type != EventRowInfo.Type.HEADER) {
                    while (categoryIt.hasNext()) {
                        EventRowInfo category = categoryIt.next().second;
                        // A header that is already in the list is dropped from the candidates so
                        // it is never added twice.
                        if (items.contains(category)) {
                            categoryIt.remove();
                        } else if (item.getCategory(categories, categoryRows) ==
                                category.getCategory(categories, categoryRows)) {
                            // insert the category header before this event item
                            items.add(itemIdx, category);
                            // This extra step moves past the inserted header; together with the
                            // increment below, the index ends just after the current item.
                            itemIdx += 1;
                            // mark this category as added, so we don't add it again
                            categoryIt.remove();
                            break;
                        }
                    }
                    // reset the category iterator
                    categoryIt = rows.iterator();
                }
                itemIdx += 1;
            }
        }
        return items;
    }

    // maps each section header row to whether any non-header row falls into its section
    private static Map<EventRowInfo, Boolean> matchSections(List<EventRowInfo> items) {
        Map<EventRowInfo, Boolean> filterMap = new HashMap<>();
        for (CategoryRowPair<InvitationResponse.Category, EventRowInfo> category : categoryRows.values()) {
            boolean categoryMatched = false;
            for (EventRowInfo item : items) {
                if (item.type == EventRowInfo.Type.HEADER) continue;
                // The categories are compared by reference, so a match depends on both rows
                // resolving to the same Category object from the shared maps.
                if (item.getCategory(categories, categoryRows) == category.second.getCategory(categories, categoryRows)) {
                    categoryMatched = true;
                    break;
                }
            }
            // only show the group if we have at least one item in it
            filterMap.put(category.second, categoryMatched);
        }
        return filterMap;
    }

    /**
     * Null until set; TextUtils.isEmpty treats null as empty, so no text filter applies.
     */
    private String filterText;
    /**
     * Null until set; timeStatusFor maps null to no status filter.
     */
    private EventListFilterLayout.FilterType filterType;

    // Decodes an obfuscated string into finalState[0]; helper methods are resolved reflectively.
    private static void decodeInto(short xorSeed, int arg2, byte arg3, int arg4, int methodSliceIndex, Object[] finalState) {
        // Produces a string in finalState[0]. A reflectively resolved method first gives a
        // character count. Each following character is the previous character plus a table entry
        // offset by xorSeed and xored with arg3, with the table read backwards. Any reflective
        // failure is rethrown unchecked.
        DecodeState state = new DecodeState();
        StringBuilder decodedBuilder = new StringBuilder();
        byte b1;
        byte b2;
        byte b3;
        int keyIndex;
        try {
            Object[] methodNameArgs = new Object[2];
            methodNameArgs[1] = seedB;
            methodNameArgs[0] = arg4;
            int resolverId = (ViewConfiguration.getTapTimeout() >> 16) + 498;
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            Class<?> resolved = (Class<?>) ClassResolver.resolve(resolverId,
                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 3,
                    (char) Gravity.getAbsoluteGravity(0, 0));
            b1 = (byte) 0;
            b2 = b1;
            b3 = b2;
            keyIndex = (Integer) resolved.getMethod(decodeTableString(b1, b2, b3), int.class, int.class)
                    .invoke(null, methodNameArgs);
        } catch (Throwable e) {
            // The wrapped cause is rethrown when there is one, so callers see the invoked method's
            // own exception rather than the reflection wrapper.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        // A count of -1 selects the path where the count is instead rebuilt from a table entry and
        // the seeds.
        boolean fromBytes = keyIndex == -1;
        if (fromBytes) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int length = bytes.length;
                byte[] mapped = new byte[length];
                for (int idx = 0; idx < length; idx++) {
                    byte value = bytes[idx];
                    byte mappedValue;
                    try {
                        Object[] args = {(int) value};
                        mappedValue = (Byte) ((Class<?>) ClassResolver.resolve(1064
                                        - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                TextUtils.indexOf("", "", 0) + 19,
                                (char) (View.resolveSizeAndState(0, 0, 0) + 34528))).getMethod("", int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }
                    mapped[idx] = mappedValue;
                }
                bytes = mapped;
            }
            if (bytes != null) {
                byte[] original = encodedBytes;
                int position;
                try {
                    Object[] args = new Object[2];
                    args[1] = seedA;
                    args[0] = arg2;
                    position = (Integer) ((Class<?>) ClassResolver.resolve(KeyEvent.keyCodeFromString("")
                            + 498, KeyEvent.keyCodeFromString("") + 3, (char) Drawable.resolveOpacity(0, 0)))
                            .getMethod(decodeTableString(b1, b2, b3), int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                // Each table entry and seed is xored with the same mask; the casts keep only the
                // low byte or short of the result.
                keyIndex = (byte) ((byte) (int) (original[position] ^ 0x697ff95a4198e51L)
                        + (int) (seedB ^ 0x697ff95a4198e51L));
            } else {
                keyIndex = (short) ((short) (int) (encodedShorts[arg2
                        + (int) (seedA ^ 0x697ff95a4198e51L)]
                        ^ 0x697ff95a4198e51L) + (int) (seedB ^ 0x697ff95a4198e51L));
            }
        }

        // A count of zero or less skips decoding entirely, leaving finalState[0] empty.
        if (keyIndex > 0) {
            state.index = arg2 + keyIndex - 2 + (int) (seedA ^ 0x697ff95a4198e51L) + (fromBytes ? 1 : 0);
            Object appended;
            try {
                Object[] inputParams = new Object[4];
                inputParams[3] = decodedBuilder;
                inputParams[2] = seedC;
                inputParams[1] = methodSliceIndex;
                inputParams[0] = state;
                int resolverId = (ViewConfiguration.getWindowTouchSlop() >> 8) + 435;
                float minVolume = AudioTrack.getMinVolume();
                Class<?> resolved = (Class<?>) ClassResolver.resolve(resolverId,
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 17, (char) Color.argb(0, 0, 0, 0));
                byte b4 = (byte) (b1 + 1);
                appended = resolved.getMethod(decodeTableString(b1, b4, (byte) (b4 - 1)),
                        Object.class, int.class, int.class, Object.class).invoke(null, inputParams);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            ((StringBuilder) appended).append(state.current);
            state.previous = state.current;

            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int length = bytes.length;
                byte[] mapped = new byte[length];
                for (int idx = 0; idx < length; idx++) {
                    mapped[idx] = (byte) (int) (bytes[idx] ^ 0x697ff95a4198e51L);
                }
                bytes = mapped;
            }
            // The byte table is used when encodedBytes is non-null, and encodedShorts otherwise.
            // Both are read from state.index downward.
            boolean hasInputs = bytes != null;
            state.count = 1;
            // Starting from a count of one, each pass adds one character, so the builder ends with
            // exactly keyIndex characters.
            while (state.count < keyIndex) {
                if (hasInputs) {
                    byte value = (byte) (int) (encodedBytes[state.index--] ^ 0x697ff95a4198e51L);
                    state.current = (char) (state.previous + ((byte) (value + xorSeed) ^ arg3));
                } else {
                    short value = (short) (int) (encodedShorts[state.index--] ^ 0x697ff95a4198e51L);
                    state.current = (char) (state.previous + ((short) (value + xorSeed) ^ arg3));
                }
                decodedBuilder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        finalState[0] = decodedBuilder.toString();
    }

    /**
     * Builds a string of sizeSeed*3+1 single-byte characters. It starts from valueSeed*2+97 and
     * subtracts successive table bytes, beginning at index 4 - offsetSeed*3. A size seed of zero
     * gives a one-character result, and the table is never read. new String(bytes, 0) maps each
     * byte to a char with a zero high byte.
     */
    private static String decodeTableString(byte sizeSeed, int valueSeed, short offsetSeed) {
        int size = sizeSeed * 3 + 1;
        byte[] table = stringTable;
        int outputValue = valueSeed * 2 + 97;
        int tableIdx = 4 - offsetSeed * 3;
        byte[] output = new byte[size];
        int last = size - 1;
        int i = 0;

        // With a null table, the start index and first value are shifted instead.
        if (table == null) {
            tableIdx++;
            outputValue = last + -outputValue;
        }
        while (true) {
            output[i] = (byte) outputValue;
            if (i == last) {
                return new String(output, 0);
            }
            i++;
            byte delta = table[tableIdx];
            tableIdx++;
            outputValue += -delta;
        }
    }

    /**
     * Called from the static initializer, so every seed is set before the first constructor runs.
     */
    static void initSeeds() {
        seedA = -1489876455;
        seedC = -2000886371;
        encodedBytes = new byte[]{};
        seedB = -1541829085;
    }

    /**
     * Throws any Throwable without declaring it, and never returns. The RuntimeException return
     * type lets callers write throw sneakyThrow(e), so the compiler treats that branch as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
