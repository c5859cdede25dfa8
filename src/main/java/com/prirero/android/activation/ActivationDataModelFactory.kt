package com.prirero.android.activation

import com.prirero.android.activation.data.ActivationDataModel
import o.AppServices as ServiceLocator
internal class ActivationDataModelFactory private constructor() : () -> ActivationDataModel {
    companion object {
        val instance = ActivationDataModelFactory()
    }

    override fun invoke(): ActivationDataModel {
        val locator = ServiceLocator
        return locator.activationDataModel()
    }
}
