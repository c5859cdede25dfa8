/*
 * Lets Jackson convert data into the generic List<BottomNavItem> type.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

internal class BottomNavItemListType : TypeReference<List<BottomNavItem>>()
