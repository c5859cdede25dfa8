/*
 * Holds the views each activation page hands over in onCreateView and offers operations on them
 * that do nothing for a missing view, so pages with different layouts can answer the same
 * presenter calls. It also builds form rows at runtime and tags every input with its field id, so
 * getValueFromViewWithTag and showErrorOnTextInputFieldWithTag can find it again in the form
 * container. Legal requirement check boxes read and write the accepted ids in the legal
 * requirements manager and then call onPolicyCheckBoxClicked. Dialogs go through the parent
 * fragment manager and navigation through this fragment's NavController; subclasses must call
 * super.onViewCreated so accepted event policies reach installEvent.
 */
package com.prirero.android.activation.activationpage;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.dialogs.NoInternetDialog;
import com.prirero.android.eventlist.EventListFragment;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.fragments.sync.data.SyncParams;
import com.prirero.android.legalrequirements.data.LegalRequirement;
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog;
import com.prirero.android.models.ActivationInfo;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.ActivationEditText;
import o.ActivationValueAdapter;
import o.AppComponents;
import o.DialogLauncher;

/**
 * The base of the activation pages (landing, activation list, email, public, third-party, SSO, event and account
 * login, password pages): the page's title, description, button and progress bar, the legal requirement
 * check boxes, form fields built from the login configuration, the dialogs, and the ways to the other
 * activation screens (ItemSource.ActivationView's showActivation...Fragment).
 */
public abstract class ActivationPageFragment extends Fragment {

    /**
     * Each of these views is set by the subclass in onCreateView and stays null on pages that do
     * not pass it, in which case the matching methods below do nothing.
     */
    private Button button;
    private ProgressBar progressBar;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private TextView noticesTextView;
    private LinearLayout policyContainer;
    /**
     * Unlike the other views, the form container is never checked for null: addTextInputField,
     * addSpinnerInputField, getValueFromViewWithTag, showErrorOnTextInputFieldWithTag, prepareForm
     * and resetErrors all need setFormContainer to have been called first.
     */
    private LinearLayout formContainer;

    /** The adapters of the select fields, by field id. */
    protected final Map<String, ActivationValueAdapter> activationSpinnerDataAdapters = new HashMap<>();

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setTitleTextView(TextView titleTextView) {
        this.titleTextView = titleTextView;
    }

    public void setDescriptionTextView(TextView descriptionTextView) {
        this.descriptionTextView = descriptionTextView;
    }

    public void setNoticesTextView(TextView noticesTextView) {
        this.noticesTextView = noticesTextView;
    }

    public void setPolicyContainer(LinearLayout policyContainer) {
        this.policyContainer = policyContainer;
        // Forced to vertical so every policy block added later stacks below the previous one.
        policyContainer.setOrientation(LinearLayout.VERTICAL);
    }

    public void setFormContainer(LinearLayout formContainer) {
        this.formContainer = formContainer;
        // Forced to vertical so each added field row stacks below the last in the order it was
        // added.
        formContainer.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Returns false both when the button is disabled and when the page never set a button.
     */
    public boolean isButtonEnabled() {
        return button != null && button.isEnabled();
    }

    public void displayTitleText(String title) {
        if (titleTextView != null) titleTextView.setText(title);
    }

    public void displayDescriptionText(String description) {
        if (descriptionTextView != null) descriptionTextView.setText(description);
    }

    public void displayButtonText(String text) {
        if (button != null) button.setText(text);
    }

    /**
     * ColorStateList.valueOf applies one colour to every state, so pressed and disabled buttons
     * keep the same tint.
     */
    public void setButtonColor(int buttonColor) {
        if (button != null) button.setBackgroundTintList(ColorStateList.valueOf(buttonColor));
    }

    public void setButtonFontColor(int buttonFontColor) {
        if (button != null) button.setTextColor(buttonFontColor);
    }

    public void showButton() {
        if (button != null) button.setVisibility(View.VISIBLE);
    }

    /**
     * GONE also removes the button's space from the layout, unlike INVISIBLE.
     */
    public void hideButton() {
        if (button != null) button.setVisibility(View.GONE);
    }

    public void enableButton() {
        if (button != null) button.setEnabled(true);
    }

    public void disableButton() {
        if (button != null) button.setEnabled(false);
    }

    public void showProgressBar() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    /**
     * Does nothing on pages without a notices view; otherwise it makes the view visible, and
     * nothing in this class hides it again. LinkMovementMethod is what makes link spans respond to
     * taps.
     */
    public void showNoticesHtml(CharSequence html) {
        if (noticesTextView == null) return;
        noticesTextView.setVisibility(View.VISIBLE);
        noticesTextView.setText(html);
        noticesTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showNoticesHtml(String html) {
        // Compact mode separates block elements with single line breaks before the result goes to
        // the CharSequence overload.
        showNoticesHtml(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    /**
     * Each call appends a new block of check boxes, so calling it twice shows every requirement
     * twice.
     */
    public void addPrireRoPolicies(ArrayList<LegalRequirement> legalRequirements) {
        if (policyContainer != null) policyContainer.addView(createPrireRoPolicyView(legalRequirements));
    }

    /**
     * One check box per legal requirement; checking one stores it as accepted (unchecking withdraws it) and tells
     * the page (onPolicyCheckBoxClicked).
     */
    public View createPrireRoPolicyView(ArrayList<LegalRequirement> legalRequirements) {
        LinearLayout policies = new LinearLayout(requireContext());
        policies.setOrientation(LinearLayout.VERTICAL);
        for (LegalRequirement requirement : legalRequirements) {
            CheckBox checkBox = new CheckBox(requireContext());
            String text = requirement.getText() == null ? "" : requirement.getText();
            if (requirement.getLink() != null) {
                String label = requirement.getLinkLabel() == null ? requirement.getLink() : requirement.getLinkLabel();
                text = text + " <a href=\"" + requirement.getLink() + "\">" + label + "</a>";
            }
            checkBox.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));
            checkBox.setMovementMethod(LinkMovementMethod.getInstance());
            // Starts checked when the requirement's id is already stored as accepted, so a
            // requirement accepted on an earlier visit stays ticked.
            checkBox.setChecked(AppComponents.INSTANCE.getLegalRequirementsManager().getAppLegalRequirementsAcceptedIds()
                    .contains(requirement.getId()));
            // Registered after setChecked, so setting the initial state neither stores anything
            // nor calls onPolicyCheckBoxClicked. Each toggle copies the stored ids, adds or
            // removes this id, and stores the whole set back; re-adding a present id or removing
            // an absent one leaves the set unchanged.
            checkBox.setOnCheckedChangeListener((view, checked) -> {
                Set<String> accepted = new HashSet<>(
                        AppComponents.INSTANCE.getLegalRequirementsManager().getAppLegalRequirementsAcceptedIds());
                if (checked) accepted.add(requirement.getId()); else accepted.remove(requirement.getId());
                AppComponents.INSTANCE.getLegalRequirementsManager().storeAppLegalRequirementsAcceptedIds(accepted);
                onPolicyCheckBoxClicked();
            });
            policies.addView(checkBox);
        }
        return policies;
    }

    /** A legal requirement was checked or unchecked: pages with a presenter let it update the button. */
    public void onPolicyCheckBoxClicked() {
    }

    /** A labelled text field whose input (an ActivationEditText) carries the field id as its tag. */
    public View createTextInputFieldWithLabel(ActivationInfo.Field.FieldType fieldType, String id, String label,
                                              String placeholder) {
        LinearLayout field = new LinearLayout(requireContext());
        field.setOrientation(LinearLayout.VERTICAL);
        // A label row is added only for a non-empty label; addTextInputField passes null, so its
        // fields show only the placeholder hint.
        if (label != null && !label.isEmpty()) {
            TextView labelView = new TextView(requireContext());
            labelView.setText(label);
            field.addView(labelView);
        }
        TextInputLayout inputLayout = new TextInputLayout(requireContext());
        // The layout is tagged with the id plus ":layout" and the edit text with the bare id, so
        // findViewWithTag(id) reaches the input and id + ":layout" reaches the layout that shows
        // errors. For two fields sharing an id, each lookup finds only one of them.
        inputLayout.setTag(id + ":layout");
        ActivationEditText editText = new ActivationEditText(requireContext());
        editText.setTag(id);
        editText.setHint(placeholder);
        // Email, Number and Phone get matching keyboards; every other field type falls back to
        // plain text.
        editText.setInputType(inputTypeOf(fieldType));
        inputLayout.addView(editText);
        field.addView(inputLayout);
        return field;
    }

    /** A labelled spinner of the field's values, tagged with the field id. */
    public View createSpinnerInputField(String id, List<ActivationInfo.Value> values, String label) {
        LinearLayout field = new LinearLayout(requireContext());
        field.setOrientation(LinearLayout.VERTICAL);
        TextView labelView = new TextView(requireContext());
        labelView.setText(label);
        field.addView(labelView);
        Spinner spinner = new Spinner(requireContext());
        // The spinner carries the bare id as its tag, the same key under which its adapter is
        // stored.
        spinner.setTag(id);
        ActivationValueAdapter adapter = new ActivationValueAdapter(this, values);
        // Stored by id so getValueFromViewWithTag can map the selected position back to a value; a
        // later spinner with the same id replaces the stored adapter.
        activationSpinnerDataAdapters.put(id, adapter);
        spinner.setAdapter(adapter);
        field.addView(spinner);
        return field;
    }

    private static int inputTypeOf(ActivationInfo.Field.FieldType fieldType) {
        switch (fieldType) {
            case Email:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case Number:
                return InputType.TYPE_CLASS_NUMBER;
            case Phone:
                return InputType.TYPE_CLASS_PHONE;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    // The form of the login configuration's page (public and third-party login), in the form container.

    public void addTextInputField(ActivationInfo.Field.FieldType fieldType, String id, String placeholder) {
        formContainer.addView(createTextInputFieldWithLabel(fieldType, id, null, placeholder));
    }

    public void addSpinnerInputField(String id, List<ActivationInfo.Value> values, String label) {
        formContainer.addView(createSpinnerInputField(id, values, label));
    }

    /**
     * Returns the typed text for a text input, or the selected value's identifier for a spinner.
     * It returns an empty string when no view has the tag, when the spinner has no stored adapter,
     * or when the value or its identifier is null.
     */
    public String getValueFromViewWithTag(String id) {
        View view = formContainer.findViewWithTag(id);
        if (view instanceof ActivationEditText) {
            return String.valueOf(((ActivationEditText) view).getText());
        }
        if (view instanceof Spinner && activationSpinnerDataAdapters.containsKey(id)) {
            ActivationInfo.Value value = activationSpinnerDataAdapters.get(id).getValues()
                    .get(((Spinner) view).getSelectedItemPosition());
            return value == null || value.identifier == null ? "" : value.identifier;
        }
        return "";
    }

    public void showErrorOnTextInputFieldWithTag(String id, String errorMessage) {
        // An id with no matching layout leaves every field unchanged.
        TextInputLayout inputLayout = formContainer.findViewWithTag(id + ":layout");
        if (inputLayout != null) inputLayout.setError(errorMessage);
    }

    /** The fields are laid out as they are added. */
    public void prepareForm() {
        formContainer.setVisibility(View.VISIBLE);
    }

    public void resetErrors() {
        resetErrors(formContainer);
    }

    /**
     * Walks the whole subtree depth-first, because each TextInputLayout sits inside a field row
     * rather than directly in the container. Descent stops at a TextInputLayout, so its own
     * children are not searched.
     */
    private static void resetErrors(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextInputLayout) ((TextInputLayout) child).setError(null);
            else if (child instanceof ViewGroup) resetErrors((ViewGroup) child);
        }
    }

    // Dialogs

    public void show(String title, String message, String positiveButtonLabel, String negativeButtonLabel) {
        // Both buttons only dismiss, so the dialog reports no choice back to the page.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonLabel, (dialog, which) -> dialog.dismiss());
        // The negative button appears only for a non-empty label, so passing null or "" gives a
        // one-button dialog.
        if (negativeButtonLabel != null && !negativeButtonLabel.isEmpty()) {
            builder.setNegativeButton(negativeButtonLabel, (dialog, which) -> dialog.dismiss());
        }
        builder.create().show();
    }

    public void showDialog(String title, String message, String positiveButtonLabel, String negativeButtonLabel,
                           Object additionalArg) {
        show(title, message, positiveButtonLabel, negativeButtonLabel);
    }

    /** A backend error: its message (the i18n key, else the general activation help) with its code. */
    public void showBackEndErrorDialog(int errorCode, String i18nKey) {
        DialogLauncher.show(getParentFragmentManager(), errorCode,
                i18nKey == null ? "instantiation.activation_assistance" : i18nKey, null, null);
    }

    public void showToastMessage(String message) {
        // LENGTH_LONG keeps the message on screen for the longer of the two standard toast
        // durations.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showNoInternetDialog() {
        new NoInternetDialog().show(getParentFragmentManager(), "no_internet_dialog");
    }

    /** An EventPolicyDialog accepted on this page (also one recreated with it) installs its code's event. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is tied to the view's lifecycle owner. The fragment result API delivers a
        // result only while that owner is at least started, and holds a result set earlier until
        // then. A subclass that skips super.onViewCreated never installs the event.
        getParentFragmentManager().setFragmentResultListener(EventPolicyDialog.REQUEST_KEY, getViewLifecycleOwner(),
                (key, result) -> installEvent(result.getString(EventPolicyDialog.ACTIVATION_CODE)));
    }

    /** The legal requirements of a typed code: once accepted, the code's event is installed. */
    public void showEventPolicyDialog(String activationCode, ArrayList<LegalRequirement> legalRequirements) {
        EventPolicyDialog dialog = EventPolicyDialog.newInstance();
        Bundle arguments = new Bundle();
        arguments.putSerializable("legal_requirements", legalRequirements);
        // The listener above reads the code from the result under this same ACTIVATION_CODE key.
        arguments.putString(EventPolicyDialog.ACTIVATION_CODE, activationCode);
        dialog.setArguments(arguments);
        dialog.show(getParentFragmentManager(), "event_policy_dialog");
    }

    // Navigation

    public NavController navController() {
        // findNavController walks up from this fragment to its NavHostFragment and throws if the
        // fragment is not inside one.
        return NavHostFragment.findNavController(this);
    }

    /**
     * With clearBackStack, everything up to and including nav_graph is popped, so the new page is
     * the only entry. With addToBackStack false, the current page is popped and replaced. With
     * addToBackStack true, nothing is popped. clearBackStack wins when both flags are true.
     */
    public void showFragment(int id, Bundle bundle, boolean addToBackStack, boolean clearBackStack) {
        NavOptions.Builder options = new NavOptions.Builder();
        if (clearBackStack) {
            options.setPopUpTo(R.id.nav_graph, true);
        } else if (!addToBackStack && navController().getCurrentDestination() != null) {
            options.setPopUpTo(navController().getCurrentDestination().getId(), true);
        }
        navController().navigate(id, bundle, options.build());
    }

    /**
     * Each page opened through here is pushed on top of the current one with an empty bundle, so
     * back returns to the page that opened it.
     */
    private void showPage(int id) {
        showFragment(id, new Bundle(), true, false);
    }

    public void showActivationSsoFragment() {
        showPage(R.id.fragment_sso);
    }

    public void showActivationThirdPartyLoginFragment() {
        showPage(R.id.fragment_third_party);
    }

    public void showActivationEmailLoginFragment() {
        showPage(R.id.fragment_email_login);
    }

    public void showActivationAccountLoginLandingFragment() {
        showPage(R.id.fragment_account_login_landing);
    }

    public void showActivationEventLoginFragment() {
        showPage(R.id.fragment_event_login);
    }

    public void showActivationPublicLoginFragment() {
        showPage(R.id.fragment_public_login);
    }

    public void showActivationUniversalLoginFragment() {
        showPage(R.id.fragment_universal_login);
    }

    public void showActivationWithScanFragment() {
        showPage(R.id.fragment_activation_with_scan);
    }

    public void showActivationListPageFragment() {
        showPage(R.id.fragment_activation_list);
    }

    /** The event list of the account an activation signed in, with nothing to go back to. */
    public void showEventListFragment(String email) {
        NavDirections direction = EventListFragment.navDirection(false);
        direction.getArguments().putString("new_account", email);
        // Popping nav_graph inclusive leaves the event list as the only entry, so back leaves the
        // app instead of returning to the activation pages.
        navController().navigate(direction, new NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build());
    }

    /** Installs the event of an activation code (the sync screen). */
    public void installEvent(String activationCode) {
        navController().navigate(SyncFragment.navActionFor(activationCode, SyncParams.Companion.openedFromEventList(false), null));
    }
}
