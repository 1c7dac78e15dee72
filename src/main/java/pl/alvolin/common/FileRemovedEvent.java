/*
 * EventBus message carrying the NapiFile whose movie file was deleted, posted only after a
 * successful removal.
 */
package pl.alvolin.common;

import pl.alvolin.core.model.NapiFile;

public class FileRemovedEvent {

    NapiFile removedFile;

    public FileRemovedEvent(NapiFile removedFile) {
        this.removedFile = removedFile;
    }

    public NapiFile getRemovedFile() {
        return removedFile;
    }
}
