package o

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

/** The scroll state of the spotman menu's list, remembered across recompositions (OnCreateViewContent). */
@Composable
fun provideLogoContentDescription(): LazyListState = rememberLazyListState()
