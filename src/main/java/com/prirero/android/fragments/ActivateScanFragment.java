/*
 * Abstract scan screen that shows the action bar with a translated title and sorts scanned text
 * into an invitation or an activation code. runScanEvents picks the case from the text and passes
 * the result to one of two abstract callbacks that subclasses implement. isActivationScanFragment
 * is set on every resume, before the superclass resume runs.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.givdemo15.R;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import o.Logger;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import common.ScanNavView;
import o.Translations;
import o.AppEnvironment;

public abstract class ActivateScanFragment extends ScanNavFragment {

	public ActivateScanFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		hasToolbar = false;
		View fragmentView = inflateFragmentView(inflater, container, R.layout.fragment_activate_scan);
		navView = new ScanNavView(this, navDoc, fragmentView);
		return fragmentView;
	}

	@Override
	public void onResume() {
		isActivationScanFragment = true;

		AppCompatActivity activity = (AppCompatActivity) requireActivity();
		ActionBar ab = activity.getSupportActionBar();
		if (ab != null){
			ab.show();
		}

		super.onResume();
	}

	@Override
	public boolean providesOptionsMenu() {
		return true;
	}

	@Override
	public void setNavMenu() {
		super.setNavMenu();
		AppCompatActivity activity = (AppCompatActivity) requireActivity();
		ActionBar ab = activity.getSupportActionBar();
		if (ab != null){
			ab.setTitle(Translations.translate("instantiation.scan.title"));
		}
	}

	@Override
	protected void runScanEvents(String content) {
		String defaultAppUri = AppEnvironment.INSTANCE.scheme();
		// Text containing "invite" that has both the email and the invitationToken query
		// parameters goes to onInvitationEmailScanned. If either parameter is missing, the raw
		// text falls through to onActivationCodeScanned.
		if (content.contains("invite")) {
			String email = Uri.parse(content).getQueryParameter("email");
			String invitationToken = Uri.parse(content).getQueryParameter("invitationToken");

			if (email != null && invitationToken != null) {
				onInvitationEmailScanned(invitationToken, email);
				return;
			}
		} else if (content.startsWith(defaultAppUri)) {
			content = content.replace(defaultAppUri + "://act?", "");
		} else {
			String activationCode = getCodeFromUrl(content); // URL carrying a "code" query parameter
			if (activationCode != null) {
				// When the URL has no "code" parameter or cannot be parsed, the scanned text
				// itself is used as the code.
				content = activationCode;
			}
		}
		onActivationCodeScanned(content);
	}

	public abstract void onActivationCodeScanned(String code);
	public abstract void onInvitationEmailScanned(String invitationToken, String email);

	protected String getCodeFromUrl(String urlString) {
		try {
			URL url = new URL(urlString);
			String query = url.getQuery();
			if (query == null) {
				return null;
			}
			String[] queryParts = query.split("&");
			Map<String, String> queryParams = new HashMap<>();
			for (String part : queryParts) {
				queryParams.put(part.split("=")[0], part.split("=")[1]);
			}
			return queryParams.get("code");
		} catch (Exception e) {
			Logger.warn(TAG, "Impossible to parse url with activation code", e);
		}
		return null;
	}
}
