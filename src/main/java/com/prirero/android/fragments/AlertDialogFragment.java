/*
 * Dialog built from a list of button specs, each a map holding a "title" and a "target". Titles
 * are rendered with mMappings. A click runs any subclass hook, builds a function from the target
 * and executes it against the parent nav fragment or, if none is set, against the dialog itself.
 * Without a button list the dialog shows either a single button or a translated dismiss button,
 * and either one only closes the dialog. onCreateDialog reads the fields when it runs, so the
 * setters must be called before the dialog is created.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import common.FunctionFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import o.Logger;
import o.TemplateRenderer;
import o.Translations;

public class AlertDialogFragment extends DialogFragment {
	protected static final String TAG = AlertDialogFragment.class.getSimpleName();

	protected String mTitle;
	protected String mMessage;
	protected boolean mBeforeStart;
	protected RenderValues mMappings = new RenderValues();
	protected List<Map<String, Object>> mButtons;
	protected String mSingleButtonText;
	private Fragment parentNavFragment;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final ButtonListener listener = new ButtonListener();
		final RenderValues mappings = mMappings;
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());

		if (!TextUtils.isEmpty(mTitle)) {
			builder.setTitle(mTitle);
		}
		if (!TextUtils.isEmpty(mMessage)) {
			builder.setMessage(mMessage);
		}
		// Entry 0 maps to the negative button, entry 1 to neutral and entry 2 to positive, and
		// ButtonListener uses the same mapping. Entries past the third are ignored. An empty list
		// gives a dialog with no buttons.
		if (mButtons != null) {
			try {
				if (mButtons.size() > 0) {
					Object pTitle = mButtons.get(0).get("title");
					String posTitle = TemplateRenderer.render(pTitle != null ? pTitle.toString() : "", mappings);
					builder.setNegativeButton(posTitle, listener);
				}
				if (mButtons.size() > 1) {
					Object nTitle = mButtons.get(1).get("title");
					String neuTitle = TemplateRenderer.render(nTitle != null ? nTitle.toString() : "", mappings);
					builder.setNeutralButton(neuTitle, listener);
				}
				if (mButtons.size() > 2) {
					Object nTitle = mButtons.get(2).get("title");
					String negTitle = TemplateRenderer.render(nTitle != null ? nTitle.toString() : "", mappings);
					builder.setPositiveButton(negTitle, listener);
				}
			} catch (Exception e) {
				Logger.warn(TAG, "Unable to add buttons to dialog", e);
			}
		} else if (mSingleButtonText != null) {
			// The single button and the default button have their own dismiss-only listeners, so
			// ButtonListener, which reads mButtons, is never attached when mButtons is null.
			builder.setNeutralButton(mSingleButtonText, (dialogInterface, i) -> dialogInterface.dismiss());
		} else {
			builder.setNegativeButton(Translations.getInstance().translate("general.dismiss"), (dialogInterface, i) -> dialogInterface.dismiss());
		}

		return builder.create();
	}

	@Override
	public void onDestroyView() {
		// For a retained instance, clearing the dismiss message stops the view teardown during a
		// configuration change from dismissing the dialog.
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}

	public void setButtons(List<Map<String, Object>> buttons) {
		mButtons = buttons;
	}


	/**
	 * Passing true also makes the dialog non-cancelable. Passing false later does not make it
	 * cancelable again.
	 */
	public void setBeforeStart(boolean beforeStart) {
		mBeforeStart = beforeStart;
		if (beforeStart) {
			setCancelable(false);
		}
	}

	public void setMessage(String message) {
		mMessage = message;
	}

	public void setSingleButton(String buttonTitle) {
		this.mSingleButtonText = buttonTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setParentNavFragment(Fragment parentNavFragment) {
		this.parentNavFragment = parentNavFragment;
	}

	public Fragment getParentNavFragment() {
		return parentNavFragment;
	}

	/**
	 * Subclass hooks, each called before the clicked button's target function is built and run.
	 */
	protected void onNegativeButtonClick(DialogInterface dialog) {
	}

	protected void onNeutralButtonClick(DialogInterface dialog) {
	}

	protected void onPositiveButtonClick(DialogInterface dialog) {
	}

	/**
	 * Click handler for the buttons built from mButtons; it maps the clicked button back to its
	 * spec by the same index order.
	 */
	final class ButtonListener implements DialogInterface.OnClickListener {
		private AlertDialogFragment owner;

		public ButtonListener() {
			owner = AlertDialogFragment.this;
		}

		@Override
		public final void onClick(final DialogInterface dialog, int view) {
			Map<String, Object> buttonSpec = null;

			switch (view) {
				case DialogInterface.BUTTON_NEGATIVE:
					owner.onNegativeButtonClick(dialog);
					buttonSpec = owner.mButtons.get(0);
					break;
				case DialogInterface.BUTTON_POSITIVE:
					owner.onPositiveButtonClick(dialog);
					buttonSpec = owner.mButtons.get(2);
					break;
				case DialogInterface.BUTTON_NEUTRAL:
					owner.onNeutralButtonClick(dialog);
					buttonSpec = owner.mButtons.get(1);
					break;
			}

			if (buttonSpec != null) {
				try {
					Object target = buttonSpec.get("target");
					PrireRoFunction function;

					if (target instanceof Map) {
						// A map target is built directly. Any other target is rendered as a
						// template with mMappings and then parsed as a string together with the
						// before-start flag. A null target renders as "".
						function = FunctionFactory.fromMap((Map) target).build();
					} else {
						String targetStr = TemplateRenderer.render(target == null ? "" : target.toString(), owner.mMappings);
						function = FunctionFactory.fromString(targetStr, owner.mBeforeStart).build();
					}

					// Runs against the parent nav fragment when one is set, and against this
					// dialog otherwise.
					function.execute(owner.parentNavFragment != null ? owner.parentNavFragment : owner);
					// Announce that a before-start function without UI has run
					if (function.isBeforeStartFunctionWithoutUi()){
						Intent intent = new Intent("before_start_executed");
						LocalBroadcastManager.getInstance(owner.getActivity()).sendBroadcast(intent);
					}

				} catch (Exception e) {
					Logger.warn(TAG, "Unable to execute button template!", e);
				}
			}

			// Reached on every click, so the dialog always closes after a button press.
			dialog.dismiss();
		}
	}
}
