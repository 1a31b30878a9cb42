/*
 * Mutable holder for a calendar event: title, id, location, start and end, all-day flag,
 * attendees, reminder and recurrence rule. Times, reminder and rule are plain strings, and nothing
 * checks that the end comes after the start.
 */
package app.model2;

import java.util.ArrayList;

public final class EventDetails {

    private String endTime;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when it was never set.
     */
    private Boolean allDay;

    private String location;

    private String startTime;

    private String eventId;

    private ArrayList<String> attendees;

    /**
     * The reminder is kept as text, with no unit or format imposed here.
     */
    private String reminder;

    private String eventTitle;

    /**
     * Stored verbatim; nothing here parses or expands the rule.
     */
    private String recurrenceRule;

    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the stored list, not a copy, so this object and its callers share edits.
     */
    public final ArrayList<String> getAttendees() {
        return this.attendees;
    }

    public final void setAttendees(ArrayList<String> attendees) {
        this.attendees = attendees;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final String getEventTitle() {
        return this.eventTitle;
    }

    public final void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public final Boolean getAllDay() {
        return this.allDay;
    }

    public final void setAllDay(Boolean allDay) {
        this.allDay = allDay;
    }

    public final String getRecurrenceRule() {
        return this.recurrenceRule;
    }

    public final void setRecurrenceRule(String recurrenceRule) {
        this.recurrenceRule = recurrenceRule;
    }

    public final String getReminder() {
        return this.reminder;
    }

    public final void setReminder(String reminder) {
        this.reminder = reminder;
    }

}
