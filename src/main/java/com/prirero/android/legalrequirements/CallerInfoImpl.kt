package com.prirero.android.legalrequirements

import o.AnalyticsEvent

/** The analytics event of a legal documents request, named by the screen that asked for them. */
class CallerInfoImpl(val callerClassName: String) : AnalyticsEvent("legal_requirements_request")
