/*
 * Declares the operations one object must provide so callers can reach login, payment, device
 * queries, analytics events, user agreements, language and game lifecycle through a single type.
 * Results come back as strings, ints or doubles, and the void methods return nothing to the
 * caller.
 */
package com.obtato.utils;

//--------------------------------------------------------------------------
// description :blz interface
//--------------------------------------------------------------------------
public interface AppInterface
{
    public String   Login(String data);
    public void     IggLogin();
    public String   GetIggId();
    public String   GetIggServerInfo();
    public String   GetEndPoint();
    public int      GetVersionCode();
    public String   GetVersionName();
    public void     GuestLogin();
    public void     Logout();
    public void     ExitGame();
    /**
     * Order, server, product and role details are separate arguments; price travels as a string,
     * while currency, purchase count and currency amount are numbers.
     */
    public void     Pay(final String orderId, final String serverId, final String serverName, final String productId, final String productName,
                        final String productDesc, final String price, final String extra, final String roleId, final String roleName,
                        final String roleLevel, final String cpOrderId, final int currency,
                        final int orderNumPurchase, final double orderCurrencyAmount, final String orderChPurchase);

    /**
     * Takes the price in cents as an int plus a fallback price as a double, and returns a double.
     */
    public double GetProductRealPrice(final int priceInCent, final String productId, final double defaultPrice);
    public int     QuerySDKInt();
    public String   QueryVersion();//版本号
    /**
     * Takes one string; PermissionChecker.QueryPermissions reads such a string as a ';'-separated
     * list of permission names.
     */
    public void     QueryPermissions(String permission);
    public String   QueryImei();
    public int      QueryBatteryCapacity();//电量
    public String   QueryTelephoneNo();//手机号码
    public void     OnUnityMessage(String message, String host);    
    //-------------------------------------------------------------------
    //OpenServiceSystem 远程客服系统
    public void     OpenServiceSystem( int ltype);

    public int      OnGetLanguage();

    public void     SetLanguage( String language);

    public void     HideSplash();

    public void     TerminateGame();

    /**
     * Each Facebook and AppsFlyer event call has an overload that takes only the event name.
     */
    public void     SendFBEvents(String event, String parame);
    
    public void     SendFBEvents(String event);

    public void     SendAFEvents(String event, String parame);

    public void     SendAFEvents(String event);

    public void     SendAgreeMentEvents(int rst);

    public void     RequestAgreement();

    public String   OnShowAgreeMent();

    public void     OnIGGDialog();

    /**
     * createTime and updateTime are longs, while levels, balance and ids travel as strings.
     */
    public void     UploadGameData(int eventType,
                                    String serverId, String serverName, String roleId, String roleName,
                                    String roleLevel, String vipLevel, String partyId, String partyName, String balance,
                                    long createTime, long updateTime);


    public void     OnBindEquipment();

    public void     OnBindIgg();

};
