/*
 * Extends AppLockDialogFragment, so the screen is not cancelable and counts as showing until
 * dismissed. onCreateView fills the title and hint from AppLockManager's properties through the
 * translator, adds the forgotten-code menu entry and wires the Done key to checkPassword, which
 * compares the entry with the stored lock code. sendResetEmailTap stores a fresh reset code and
 * then posts it to the server on a coroutine tied to the view's lifecycle, reporting the outcome
 * in the alert line.
 */
package com.prirero.android.lock.app.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.prirero.android.lock.app.AppLockDialogFragment
import com.prirero.android.databinding.FragmentAppLockBinding
import androidx.lifecycle.lifecycleScope
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.lock.app.reset.ResetLockDialog
import common.LocaleUtils
import core.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import o.AppEnvironment
import o.AppLockManager
import o.AppServices
import o.ErrorReporter
import o.PrefsLockRepository
import o.ServerConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The app lock screen (fragment_app_lock): asks for the lock code and closes once the code the user set is entered.
 * Its toolbar's forgotten-code entry shows ResetLockDialog as this screen's child, whose OK calls [sendResetEmailTap].
 */
class ShowLockFragment : AppLockDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentAppLockBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppLockBinding.inflate(inflater, container, false)
        this.binding = binding
        val properties = AppLockManager.getInstance().properties
        binding.headerLayout.title = translator.translate(properties.lockTitle)
        binding.passwordTextInputLayout.hint = translator.translate("app_lock.label.password")
        // The dialog is shown in childFragmentManager, so this screen is its parent fragment;
        // returning true marks the click handled.
        binding.headerLayout.menu.add(translator.translate("app_lock.label.forgotten_password")).setOnMenuItemClickListener {
            ResetLockDialog.newInstance().show(childFragmentManager, "reset_lock_dialog")
            true
        }
        binding.password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) checkPassword()
            actionId == EditorInfo.IME_ACTION_DONE
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun checkPassword() {
        // With no view there is nothing to check.
        val binding = binding ?: return
        val entered = binding.password.text?.toString() ?: ""
        val lockData = AppServices.lockRepository().lockData
        // A missing stored lock counts as a wrong code; otherwise PrefsLockRepository.matches
        // compares the stored value with the entry.
        if (lockData != null && PrefsLockRepository.matches(lockData.lockPassword, entered)) {
            dismiss()
        } else {
            // A wrong code keeps the screen open and shows the translated error in the alert line;
            // the entered text stays in the field.
            binding.alert.text = translator.translate("app_lock.error.password_wrong")
            binding.alert.visibility = View.VISIBLE
        }
    }

    /**
     * The forgotten-code dialog's OK: a new reset code is kept as "appId;code" under "resetAppCode" (the reset link's
     * token is checked against it, AppLockManager.handleReset) and the brand server is asked to mail the reset link.
     */
    fun sendResetEmailTap() {
        // Hides any earlier message before the new attempt.
        binding?.alert?.visibility = View.GONE
        // A random UUID string in 8-4-4-4-12 hex groups, such as
        // 123e4567-e89b-12d3-a456-426614174000.
        val code = UUID.randomUUID().toString()
        val appId = AppInfo.instance.getAppId()
        // For app id A and code C the stored value is "A;C"; each tap overwrites the previous
        // value, so only the newest code is kept.
        AppServices.preferences("appLockPreferences").edit().putString("resetAppCode", "$appId;$code").apply()
        // The appId and code match the stored pair; branding, scheme and the current language go
        // along with them.
        val body = mapOf<String, Any>("appId" to appId, "code" to code, "branding" to AppEnvironment.branding(),
            "scheme" to AppEnvironment.scheme(), "language" to LocaleUtils.language())
        // POSTs JSON to the configured base URL plus "/app-lock/reset"; the request is built on
        // the main thread, and only the call runs on IO.
        val request = Request.Builder().url(ServerConfig.baseUrl() + "/app-lock/reset")
            .post(ObjectMapperFactory.getObjectMapper().writeValueAsString(body).toRequestBody("application/json".toMediaType()))
            .build()
        // viewLifecycleOwner's scope cancels this coroutine when the view is destroyed; reading
        // viewLifecycleOwner throws if no view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // sent is true only for a 2xx status; use closes the response afterwards.
            val sent = try {
                withContext(Dispatchers.IO) { AppServices.httpClient().newCall(request).execute().use { it.isSuccessful } }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other error is reported and counts as not sent.
                ErrorReporter.report(e)
                false
            }
            // The view may be gone by now; binding is then null and nothing is shown.
            binding?.alert?.apply {
                text = translator.translate(if (sent) "app_lock.forgot_password.email_sent" else "app_lock.forgot_password.email_failed")
                visibility = View.VISIBLE
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}
