/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), a vendor jar that Maven
 * does not serve: the account types a registration names.
 */
package com.tendcloud.tenddata;

public class TDAccount {

    public enum AccountType {
        WEIXIN
    }
}
