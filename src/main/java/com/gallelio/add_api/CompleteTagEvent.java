/*
 * Mutable pair of strings, a message and an exit tag, that the constructor sets together and
 * getters and setters read or replace one at a time.
 */
package com.gallelio.add_api;

public class CompleteTagEvent {
    private String message;
    private String exit_tag;

    public CompleteTagEvent(String message, String exit_tag) {
        this.message = message;
        this.exit_tag = exit_tag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExit_tag() {
        return exit_tag;
    }

    public void setExit_tag(String exit_tag) {
        this.exit_tag = exit_tag;
    }
}
