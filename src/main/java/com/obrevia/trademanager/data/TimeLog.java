/*
 * Plain holder, with no mapping annotations, of a ticket id, a weight, a time text and the owning
 * user.
 */
package com.obrevia.trademanager.data;

import com.obrevia.trademanager.models.UserModel;

/**
 * Weighbridge data sent with the logout. A new log belongs to the current user.
 */
public class TimeLog {

    private int ticketId;
    private int weight;
    private User user;
    private String time = "";

    public TimeLog() {
        // The user is set when the object is built, so a log keeps that user even if the current
        // user changes later, unless setUser replaces it.
        user = UserModel.getUser();
    }

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
