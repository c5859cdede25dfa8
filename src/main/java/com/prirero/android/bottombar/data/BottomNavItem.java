package com.prirero.android.bottombar.data;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.prirero.android.bottombar.BottomNavItemBadges;
import com.prirero.android.models.DataSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Job;

/**
 * One tab of the bottom bar, read from the bar's data source: title, icon, the actions a tap
 * dispatches and the tab's own badge source ("ds"), whose counts show on the tab.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BottomNavItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Receives the item's badge once the item has its position. */
    public interface OnBottomNavigationItemReload {
        void reloadBadge(int position, int value, boolean displayEmptyBadge);
    }

    @JsonProperty("title")
    private String title;

    @JsonProperty("img_url")
    private String imgUrl;

    @JsonProperty("actions")
    private List<Map<String, Object>> actions = new ArrayList<>();

    @JsonProperty("ds")
    private DataSource dataSource;

    @JsonProperty("display_empty_badge")
    private boolean displayEmptyBadge;

    @JsonIgnore
    private int position;

    @JsonIgnore
    private transient OnBottomNavigationItemReload reloadListener;

    @JsonIgnore
    private transient Job badgeLoad;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<Map<String, Object>> getActions() {
        return actions;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /**
     * Starts loading the item's badge source; each count it gives is reported to [listener]. An
     * item without a badge source reports nothing.
     */
    public void initBadge(OnBottomNavigationItemReload listener) {
        reloadListener = listener;
        if (dataSource != null) {
            badgeLoad = BottomNavItemBadges.loadBadge(this);
        }
    }

    /**
     * Reports a count of the badge source on the main thread, after the caller has given the item
     * its position; a listener removed before then gets nothing.
     */
    public void showBadge(int value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            OnBottomNavigationItemReload current = reloadListener;
            if (current != null) {
                current.reloadBadge(position, value, displayEmptyBadge);
            }
        });
    }

    public void unregisterItemReload() {
        reloadListener = null;
        if (badgeLoad != null) {
            badgeLoad.cancel(null);
            badgeLoad = null;
        }
    }
}
