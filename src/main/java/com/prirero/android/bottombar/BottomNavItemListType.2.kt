package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

/**
 * Subclassing keeps the List element type at runtime so Jackson can deserialize the items.
 */
private class BottomNavItemListType : TypeReference<List<BottomNavItem>>()
