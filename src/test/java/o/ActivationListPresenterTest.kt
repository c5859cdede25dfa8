package o

import com.prirero.android.models.ActivationInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 7: the activation list shows one button per page of the login configuration (a page's own
 * button title, else the type's label), the list title and text of the first page in the
 * configuration's texts, and a tapped button opens that page's screen.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationListPresenterTest {

    @After
    fun tearDown() {
        ActivationInfoStore.current = null
    }

    private class ListView : ActivationListContract.View {
        val buttons = mutableListOf<Triple<String, String, Int>>()
        val shown = mutableListOf<String>()
        var title: String? = null
        var description: String? = null
        override fun addButton(label: String, type: String, position: Int) { buttons += Triple(label, type, position) }
        override fun displayTitleText(title: String) { this.title = title }
        override fun displayDescriptionText(description: String) { this.description = description }
        override fun showActivationSsoFragment() { shown += "sso" }
        override fun showActivationThirdPartyLoginFragment() { shown += "tpl" }
        override fun showActivationEmailLoginFragment() { shown += "email" }
        override fun showActivationAccountLoginLandingFragment() { shown += "account" }
        override fun showActivationEventLoginFragment() { shown += "event" }
        override fun showActivationPublicLoginFragment() { shown += "public" }
    }

    private fun page(type: ActivationInfo.Type, buttonTitle: String? = null) = ActivationInfo.ActivationType().apply {
        this.type = type.id
        activationButtonTitle = buttonTitle
    }

    @Test
    fun listsThePagesAndOpensTheTappedOne() {
        ActivationInfoStore.current = ActivationInfo().apply {
            pages = listOf(
                page(ActivationInfo.Type.Standard, "Mail me a PIN").apply {
                    activationListTitle = "list.title"
                    text = "Choose how to sign in"
                },
                page(ActivationInfo.Type.Sso),
            )
            i18n = mapOf("list" to mapOf("title" to "Welcome"))
        }
        val view = ListView()
        val presenter = ActivationListPresenter(view)

        presenter.showActivations()
        presenter.addLabel(ActivationInfo.Type.Sso.id, 1)

        assertEquals(
            listOf(
                Triple("Mail me a PIN", "standard", 0),
                Triple("activation.sso_login_screen.activation_button_title", "sso", 1),
            ),
            view.buttons
        )
        assertEquals("Welcome", view.title)
        assertEquals("Choose how to sign in", view.description)
        assertEquals(listOf("sso"), view.shown)
        assertEquals(1, app.BaseActivationPresenter.getPageIndex())
    }
}
