package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

/**
 * This subclass keeps the List<BottomNavItem> type at runtime so Jackson can deserialize it.
 */
class BottomNavItemListType : TypeReference<List<BottomNavItem>>() {}
