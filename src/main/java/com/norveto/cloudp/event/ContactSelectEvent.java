package com.norveto.cloudp.event;

/**
 * Posted when the contact selection is done (finish) and the selected contacts should be handed
 * on.
 */
public class ContactSelectEvent {
    private boolean finish;

    /**
     * Only a true finish makes AddApointmentFragment return to itself and reload its attendees.
     */
    public ContactSelectEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
