package com.prirero.android.patched

import android.os.Bundle
import android.os.Parcel
import com.prirero.android.models.FiltersDocument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The filter choices a list screen keeps in a FiltersDocument (this map) come back when its arguments are parcelled. */
@RunWith(RobolectricTestRunner::class)
class ArrayMapTest {
    @Test
    fun filterChoicesSurviveTheArgumentsBeingParcelled() {
        val filters = FiltersDocument().apply { setChoiceSelected(0, 2, true); setChoiceSelected(1, 3, true) }
        val parcel = Parcel.obtain()
        Bundle().apply { putSerializable("filter", filters) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = Bundle.CREATOR.createFromParcel(parcel).getSerializable("filter") as FiltersDocument
        assertEquals(mapOf(0 to setOf(2), 1 to setOf(3)), restored.selectedFilterChoices.toMap())
    }
}
