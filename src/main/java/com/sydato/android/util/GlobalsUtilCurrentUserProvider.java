package com.sydato.android.util;

import com.sydato.models.User;
import com.sydato.persistence.CurrentUserProvider;
import com.sydato.persistence.util.GlobalsUtil;

/**
 * The signed-in user as held in {@link GlobalsUtil#CURRENT_USER}.
 */
public class GlobalsUtilCurrentUserProvider implements CurrentUserProvider {
    @Override
    public User getCurrentUser() {
        return GlobalsUtil.CURRENT_USER;
    }
}
