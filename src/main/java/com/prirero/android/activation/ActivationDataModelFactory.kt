/*
 * Singleton factory that builds a new ActivationDataModel over a new LoginDataSource on each call;
 * the view model invokes it lazily to obtain its readers.
 */
package com.prirero.android.activation

import com.prirero.android.activation.data.ActivationDataModel
import o.LoginDataSource
internal class ActivationDataModelFactory private constructor() : () -> ActivationDataModel {
    companion object {
        val instance = ActivationDataModelFactory()
    }

    override fun invoke(): ActivationDataModel {
        return ActivationDataModel(LoginDataSource())
    }
}
