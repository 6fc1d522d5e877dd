/*
 * Keeps the current operation state and loyalty page as process-wide static integers, with named
 * codes for the states.
 */
package com.valrevia.simsdk.util;

public class StateUtil
{

    public static final int READY = 0x00;

    public static final int CARD_BAN = 0x01;

    public static final int CARD_RECHARGE = 0x02;

    public static final int CARD_RECORD = 0x03;

    public static final int CASH_BAN = 0x04;

    public static final int CASH_RECHARGE = 0x05;

    public static final int CASH_RECORD = 0x06;

    public static final int CONNECTED = 0x07;

    public static final int DISCONNECTED = 0x08;

    public static final int CASH_DELETE = 0x0B;

    public static final int CARD_DELETE = 0x0C;

    public static final int CASH_ADD = 0x0D;

    public static final int CARD_ADD = 0x0E;

    public static final int HCT_ADD = 0x0F;

    public static final int HCT_DELETE = 0x10;

    private static final String TAG = StateUtil.class.getSimpleName();

    private static final boolean D = false;

    /**
     * Both start at 10 (0x0A), which matches none of the state codes above (0x00 to 0x08 and 0x0B
     * to 0x10), so a fresh process reports no known state until setCurState runs.
     */
    private static int curState = 10;
    private static int curLoyaltyPage = 10;

    public static int getCurState()
    {
        return curState;
    }

    public static void setCurState(int state)
    {
        // Accepts any int without checking it against the codes.
        curState = state;
    }

    public static int getCurLoyaltyPage()
    {
        return curLoyaltyPage;
    }

    public static void setCurLoyaltyPage(int page)
    {
        curLoyaltyPage = page;
    }


}
