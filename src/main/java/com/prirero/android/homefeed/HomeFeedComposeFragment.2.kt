package com.prirero.android.homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewModelScope
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.launch
import o.AppTheme
import o.LocalAppColors
import o.LocalNavTheme
import o.formatFullName
import o.getAvatarUrl
import org.joda.time.DateTime

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    private var cacheKeys = "" to ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Rotates the keys: the old second key becomes first and a new timestamped key becomes
        // second, e.g. ("", "AVATAR_t1") then ("AVATAR_t1", "AVATAR_t2"), so each view creation
        // gets a fresh key.
        cacheKeys = cacheKeys.copy(cacheKeys.second, "AVATAR_" + DateTime.now())
        // Ties the composition to the fragment's view lifecycle rather than window detachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val nav = ThemeHelper.get().themeConfig.getNav(navDoc)
            CompositionLocalProvider(
                LocalAppColors provides AppTheme.colors,
                LocalNavTheme provides nav,
            ) {
                Row {
                    avatarContent(navDoc, nav)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // load only once the event is known and reloading is not suppressed
        if (viewModel.eventHolder.event != null && !viewModel.skipReload.get()) {
            val loaderState = viewModel.loaderState.value

            val navDoc = viewModel.navDoc!! as BlocksListNavDoc
            val isSwipeToRefreshAvailable = navDoc.isPullToRefreshEnabled
            val parallaxPhotoUrl = navDoc.parallaxHeader?.imageUrl
            // The `!!` relies on the non-null event check above.
            val avatarUrl = "${viewModel.eventHolder.event!!.pid}-photo/photo".getAvatarUrl(AppTheme.baseUrl(), false)

            val sourceLoadAction = loaderState.copy(
                shouldEventuallyScrollToTop = true,
                isSwipeToRefreshAvailable = isSwipeToRefreshAvailable,
                coverUrl = parallaxPhotoUrl,
                avatarUrl = avatarUrl,
                authorName = formatFullName("${viewModel.eventHolder.event!!.userFirstName} ${viewModel.eventHolder.event!!.userLastName}"),
            )

            viewModel.loaderState.value = sourceLoadAction
            viewModel.sourceLoader = SourceLoader
                .forDataSource((viewModel.navDoc!! as BlocksListNavDoc).dataSource, (viewModel.navDoc!! as BlocksListNavDoc).id)

            // Clears the old items and disables load-more before the new load starts, so stale
            // rows don't show and paging can't start mid-reload.
            viewModel.loaderState.value = viewModel.loaderState.value.copy(
                items = null,
                recyclerLoadMoreListener = null,
                shouldEventuallyScrollToTop = true,
                canFetchMore = false,
            )

            // Stored so onStop and onDestroyView can cancel it.
            viewModel.job = viewModel.viewModelScope.launch {
                viewModel.loadData(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // keep loading across configuration changes
        if (activity?.isChangingConfigurations == false) {
            viewModel.job?.cancel()
            viewModel.job = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels even during configuration changes, unlike onStop.
        viewModel.job?.cancel()
        viewModel.job = null
    }
}
