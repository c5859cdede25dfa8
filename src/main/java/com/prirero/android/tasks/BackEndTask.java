/*
 * Base for background tasks whose failures reach onError. An ExecutionException is unwrapped once,
 * a BackEndException goes to showError, which reports it unless showErrors is false, and anything
 * else goes to ErrorReporter.handle.
 */
package com.prirero.android.tasks;

import com.prirero.android.concurrent.AsyncTask;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import o.ErrorReporter;

public abstract class BackEndTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>{
    private boolean showErrors = true;

    @Override
    public void onError(Throwable throwable) {

        // Only one level is unwrapped, so a BackEndException nested deeper is handled as a generic
        // error.
        if (throwable instanceof ExecutionException){
            throwable = throwable.getCause();
        }

        if (throwable instanceof BackEndException){
            showError((BackEndException) throwable);
        } else {
            ErrorReporter.handle(throwable);
        }
    }

    public void showError(BackEndException e) {
        if (showErrors) {
            ErrorReporter.show("An error at communicating to REST service: ", e);
        }
    }

    public static class BackEndException extends IOException {

        private static final long serialVersionUID = 3720441522555284487L;

        public final int code;
        public final String message;

        public BackEndException(String message, Throwable cause){
            // The cause-taking constructor fixes the code at 1136. The super message is the code,
            // a semicolon and the text: code 404 and "Not found" give "404; Not found", while the
            // message field keeps only "Not found".
            super(1136 + "; " + message, cause);
            this.code = 1136;
            this.message = message;
        }

        public BackEndException(int code, String message){
            super(code + "; " + message);
            this.code = code;
            this.message = message;
        }
    }
}
