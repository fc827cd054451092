package com.sydato.persistence;

import com.sydato.models.User;

/**
 * Tells who is signed in; null when nobody is.
 */
public interface CurrentUserProvider {
    User getCurrentUser();
}
