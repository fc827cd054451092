package com.sydato.android.billing;

import com.sydato.models.User;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.util.GlobalsUtil;

/**
 * The signed-in user, as the app globals hold it, for attributing pings.
 */
public class GlobalsUtilUserProvider implements BillingUserProvider {
    @Override
    public boolean isLoggedIn() {
        return BaseSessionState.getInstance().isUserLoggedIn() && GlobalsUtil.CURRENT_USER != null;
    }

    @Override
    public Long getUserId() {
        User user = GlobalsUtil.CURRENT_USER;
        return user == null ? null : (long) user.getId();
    }
}
