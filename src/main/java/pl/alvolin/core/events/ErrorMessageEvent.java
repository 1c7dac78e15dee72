/*
 * Event carrying a user-facing error message. The resource-id constructors resolve the text at
 * once through the application context, so the message is fixed when the event is built.
 */
package pl.alvolin.core.events;

import android.support.annotation.StringRes;

import pl.alvolin.core.AlvoLinApplication;

public class ErrorMessageEvent {

    private String message;

    public ErrorMessageEvent(String message) {
        this.message = message;
    }

    public ErrorMessageEvent(@StringRes int string) {
        this(AlvoLinApplication.getAppContext().getString(string));
    }

    public ErrorMessageEvent(@StringRes int string, Object...formatArgs) {
        this(AlvoLinApplication.getAppContext().getString(string, formatArgs));
    }

    public String getMessage() {
        return message;
    }
}
