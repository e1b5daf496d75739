// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt):
// the account and customer-service parts keep what the app hands in, so that a test or a try plays the
// SDK's answers. It makes up no account and answers no login by itself.
package com.ss.union.game.sdk;

import android.app.Activity;

import com.ss.union.game.sdk.account.callback.IQueryAccountInfoCallback;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.customerSystem.callback.FindUnReadMessageCountCallback;

public class LGAccountManager {
    private static final AccountService accountService = new AccountService();
    private static final CustomerSystemService customerSystemService = new CustomerSystemService();

    public static AccountService getAccountService() {
        return accountService;
    }

    public static CustomerSystemService getCustomerSystemService() {
        return customerSystemService;
    }

    public static class AccountService {
        public LGGlobalLoginCallback globalLoginCallback;
        /** The activity that the last login prompt was opened on. */
        public Activity loginActivity;
        public IQueryAccountInfoCallback queryAccountInfoCallback;

        public void setGlobalLoginCallback(LGGlobalLoginCallback callback) {
            globalLoginCallback = callback;
        }

        public void loginNormal(Activity activity) {
            loginActivity = activity;
        }

        public void queryAccountInfo(IQueryAccountInfoCallback callback) {
            queryAccountInfoCallback = callback;
        }
    }

    public static class CustomerSystemService {
        public int pollingIntervalSecond;
        /** Set while unread-message polling runs. */
        public FindUnReadMessageCountCallback unreadMessageCountCallback;

        public void setPollingUnreadMessageIntervalSecond(int seconds) {
            pollingIntervalSecond = seconds;
        }

        public void startPollingUnreadMessageCount(FindUnReadMessageCountCallback callback) {
            unreadMessageCountCallback = callback;
        }
    }
}
