/*
 * Nav screen that inflates the document layout and wraps it in a DocumentNavContext bound to this
 * fragment and its navDoc. It returns that context's view as the fragment's view. A reload request
 * does nothing.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.DocumentNavDoc;
import com.prirero.givdemo15.R;

import o.DocumentNavContext;

public class DocumentNavFragment extends NavFragment<DocumentNavDoc, DocumentNavContext> {

    public DocumentNavFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // called when the fragment needs to create a user interface for itself.

        ViewGroup fragmentLayout = (ViewGroup) inflateFragmentView(inflater, container, R.layout.fragment_document_nav);
        navView = new DocumentNavContext(this, navDoc, fragmentLayout);
        // Returns the view held by the context, not fragmentLayout directly, so the fragment shows
        // whatever view DocumentNavContext exposes.
        return navView.getView();
    }

    @Override
    protected void onReloadTriggered() {

    }
}
