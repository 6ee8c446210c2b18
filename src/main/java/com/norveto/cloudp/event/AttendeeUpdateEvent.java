package com.norveto.cloudp.event;

/**
 * Posted when the attendee list of a meeting being created has changed.
 */
public class AttendeeUpdateEvent {
}
