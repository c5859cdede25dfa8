/*
 * Binds live-voting flags from JSON fields: whether voting is enabled, the fallback session id,
 * and whether the nav-bar button shows. Every accessor except isDefaultSessionValid returns its
 * field directly. That method first runs a check over data fetched by reflection, keeping the data
 * and the time it was fetched in static fields of a class returned by ClassResolver.resolve. It
 * throws when the two values in that data differ; otherwise it reports whether the fallback id is
 * non-empty.
 */
package com.prirero.android.models.navdocsections;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import o.CipherKeyHolder;
import o.DatadogGlideModule;
import o.ClassResolver;

/**
 * Live voting settings from a navdoc section
 */
@JsonAutoDetect(setterVisibility=JsonAutoDetect.Visibility.NONE,
	getterVisibility=JsonAutoDetect.Visibility.NONE,
	isGetterVisibility=JsonAutoDetect.Visibility.NONE)
public class LiveVotingSettings implements Serializable {
	private static final long serialVersionUID = -2497436862680890772L;


	@JsonProperty("enabled")
	boolean mEnabled;

	@JsonProperty("fallback_interactivesessionid")
	String mDefaultSessionId;

	@JsonProperty("navbar_item")
	boolean mShowVotingButton;


	/**
	 *
	 * @return {@code true} when the 'enabled' flag is set. Otherwise, returns {@code false}.
	 */
	public boolean isEnabled() {
		return mEnabled;
	}

	/**
	 *
	 * @return {@code true} when a non-empty fallback session id is set
	 */
	public boolean isDefaultSessionValid() {
		// Every throwable raised below, checked or not, reaches the outer catch and is rethrown
		// unchanged through sneakyThrow, so the method declares none.
		try {
			Object[] checkData;
			loaded: {
				// A cached check result is reused while it is younger than 1850 ms
				refresh: {
					try {
						int resolverId = Color.alpha(0) + 111;
						float complexToFloat = TypedValue.complexToFloat(0);
						long lastCheckTime = ((Class) ClassResolver.resolve(resolverId,
								16 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
								(char) (KeyEvent.getMaxKeyCode() >> 16))).getField("write").getLong(null);
						// A stored time of -1, or one older than the allowed age, leaves the
						// refresh block and falls through to fetching new data.
						if (lastCheckTime == -1L) {
							break refresh;
						}
						if (lastCheckTime + 1850L < (Long) Class.forName("android.os.SystemClock")
								.getDeclaredMethod("elapsedRealtime").invoke(null)) {
							break refresh;
						}
					} catch (Exception e) {
						// A reflection failure while reading the cache time becomes a
						// RuntimeException with no message.
						throw new RuntimeException();
					}
					// A fresh enough cache is reused, and break loaded jumps straight to the
					// comparison.
					checkData = (Object[]) ((Class) ClassResolver.resolve(111
							- (ViewConfiguration.getJumpTapTimeout() >> 16), 16 - TextUtils.indexOf("", "", 0),
							(char) Color.blue(0))).getField("AudioAttributesCompatParcelizer").get(null);
					break loaded;
				}
				// The application Context is obtained through ActivityThread.currentApplication.
				// Without one, the check is skipped and only the session id test runs.
				Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
						.invoke(null, (Object[]) null);
				if (context != null) {
					context = context.getApplicationContext();
				}
				if (context == null) {
					return !TextUtils.isEmpty(mDefaultSessionId);
				}
				int identityHashCode = System.identityHashCode(this);
				try {
					// The static method gets the context, this object's identity hash and 4, and
					// returns the new check data.
					Object[] args = new Object[3];
					args[2] = 4;
					args[1] = identityHashCode;
					args[0] = context;
					checkData = (Object[]) Class.forName("okhttp3.internal.cache.CacheStrategy$Companion")
							.getMethod("IconCompatParcelizer", Context.class, int.class, int.class).invoke(null, args);
				} catch (Throwable e) {
					// Reflective invoke wraps errors, so the cause is unwrapped and rethrown to
					// give the caller the original exception.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				((Class) ClassResolver.resolve(111 - (ViewConfiguration.getTapTimeout() >> 16),
						15 - TextUtils.lastIndexOf("", '0'), (char) ExpandableListView.getPackedPositionGroup(0L)))
						.getField("AudioAttributesCompatParcelizer").set(null, checkData);
				// The time is recorded only after the new data has been stored, so a failed fetch
				// leaves the earlier time in place.
				long elapsedTime;
				try {
					elapsedTime = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
							.invoke(null);
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long checkTime = elapsedTime;
				((Class) ClassResolver.resolve(111 - TextUtils.getTrimmedLength(""), Color.blue(0) + 16,
						(char) (ViewConfiguration.getScrollDefaultDelay() >> 16))).getField("write").set(null, checkTime);
			}
			// Both entries must be int arrays with at least one element: index 1 is compared as
			// the expected value and index 0 as the actual one.
			int expectedValue = ((int[]) checkData[1])[0];
			int actualValue = ((int[]) checkData[0])[0];
			// On a mismatch, two detail objects are built from the data and a DatadogGlideModule
			// is constructed with both values, CipherKeyHolder.key and the details. Then a
			// RuntimeException carrying the actual value is thrown.
			if (actualValue != expectedValue) {
				List details = new ArrayList<>();
				Object firstDetail;
				try {
					Object[] args = {checkData};
					float length = PointF.length(0.0F, 0.0F);
					firstDetail = ((Class) ClassResolver.resolve((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1172,
							(ViewConfiguration.getTapTimeout() >> 16) + 22, (char) (-16777216 - Color.rgb(0, 0, 0))))
							.getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				details.add(firstDetail);
				Object secondDetail;
				try {
					Object[] args = {checkData};
					secondDetail = ((Class) ClassResolver.resolve(1172 - KeyEvent.normalizeMetaState(0),
							22 - Color.alpha(0), (char) (MotionEvent.axisFromString("") + 1)))
							.getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				details.add(secondDetail);
				new DatadogGlideModule(actualValue, expectedValue, CipherKeyHolder.key, details);
				throw new RuntimeException(String.valueOf(actualValue));
			}
			// Reached when the values match or no context was found.
			return !TextUtils.isEmpty(mDefaultSessionId);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public boolean isShowVotingButton() {
		return mShowVotingButton;
	}

	public String getDefaultSessionId() {
		return mDefaultSessionId;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
		// return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
