package com.norveto.cloudp.event;

/**
 * Asks the main page to open an address-book page: a department (id, name), the search, the
 * terminals or a person's details (depId, id). edit opens it for selecting.
 */
public class ContactDepEvent {

    /**
     * Picks the page to open and so which fields are read: DEP_EVENT uses id and name,
     * CONTACT_EVENT uses depId and id.
     */
    public enum EVENT_TYPE {
        DEP_EVENT, DEP_SEARCH_EVENT, TERMINAL_EVENT, CONTACT_EVENT
    }

    private String id;
    private String name;
    private String depId;
    /**
     * Defaults to false, so the page opens for viewing unless this is set.
     */
    private boolean edit;
    private EVENT_TYPE type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public EVENT_TYPE getType() {
        return type;
    }

    public void setType(EVENT_TYPE type) {
        this.type = type;
    }
}
