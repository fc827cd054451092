package com.sydato.attendees;

import com.sydato.models.User;

import java.util.List;

/**
 * Told each time a user list's rows were added or removed, with the users now shown (null for
 * rows without one).
 */
public interface LoadingFinishedListener {
    void onFinished(List<User> users);
}
