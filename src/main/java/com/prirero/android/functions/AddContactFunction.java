/*
 * Opens the system contact editor, prefilled from this function's parameters. It first asks for
 * the contacts permission if the tracker says one is needed and it is not granted. It then reads
 * the seven optional string parameters and starts an insert intent for a result.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Optional;

import o.AnalyticsTracker;
import o.ContactsPermissionRequest;

/**
 * Parameters from Spec:
 * Parameter Key	Description
 * fname	        Optional. String. First name.
 * lname	        Optional. String. Surname.
 * company	        Optional. String. Company name.
 * position	        Optional. String. Position at the company;
 * phone	        Optional. String. Phone number.
 * email	        Optional. String. Email.
 * notes	        Optional. String. Notes.
 */
class AddContactFunction extends PrireRoFunction {

    /**
     * Parameter keys read from getParameters(). They match the keys listed in the class comment.
     */
    private static final String firstNameKey = "fname";
    private static final String lastNameKey = "lname";
    private static final String companyKey = "company";
    private static final String positionKey = "position";
    private static final String phoneKey = "phone";
    private static final String emailKey = "email";
    private static final String notesKey = "notes";

    @Override
    public void execute(final Fragment fragment) {
        final AnalyticsTracker mAnalyticsTracker = AnalyticsTracker.getInstance();
        final ContactsPermissionRequest contactsPermissionRequest = new ContactsPermissionRequest();
        // A permission request is only issued when one is needed and not yet granted. In every
        // branch, execute still goes on to build and start the intent.
        if (mAnalyticsTracker.needsPermission(contactsPermissionRequest)) {
            if (!AnalyticsTracker.isGranted()) {
                mAnalyticsTracker.requestPermission(contactsPermissionRequest);
            }
        }

        Map<String, Object> parameters = this.getParameters();

        // Each missing or null parameter becomes an empty string. Any non-string value is
        // converted with toString, so every extra put on the intent is a non-null String.
        String firstName = Optional.ofNullable(parameters.get(firstNameKey)).
                map(Object::toString).orElse("");

        String lastName = Optional.ofNullable(parameters.get(lastNameKey)).
                map(Object::toString).orElse("");

        String company = Optional.ofNullable(parameters.get(companyKey)).
                map(Object::toString).orElse("");

        String position = Optional.ofNullable(parameters.get(positionKey)).
                map(Object::toString).orElse("");

        String phone = Optional.ofNullable(parameters.get(phoneKey)).
                map(Object::toString).orElse("");

        String email = Optional.ofNullable(parameters.get(emailKey)).
                map(Object::toString).orElse("");

        String notes = Optional.ofNullable(parameters.get(notesKey)).
                map(Object::toString).orElse("");

        // The name extra joins the first and last names with a space. With both missing it is a
        // single space, and with only "Ann" given it is "Ann ". The phone is tagged as a work
        // number.
        fragment.startActivityForResult(
                new Intent(ContactsContract.Intents.Insert.ACTION).
                        setType(ContactsContract.RawContacts.CONTENT_TYPE).
                        putExtra(ContactsContract.Intents.Insert.NAME, firstName + " " + lastName).
                        putExtra(ContactsContract.Intents.Insert.COMPANY, company).
                        putExtra(ContactsContract.Intents.Insert.JOB_TITLE, position).
                        putExtra(ContactsContract.Intents.Insert.PHONE, phone).
                        putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK).
                        putExtra(ContactsContract.Intents.Insert.EMAIL, email).
                        putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).
                        putExtra(ContactsContract.Intents.Insert.NOTES, notes).
                        putExtra("finishActivityOnSaveCompleted", true), 27083);

    }

}
