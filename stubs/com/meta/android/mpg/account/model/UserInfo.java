// Stand-in for the Meta game SDK's user model: the fields that essad reads.
package com.meta.android.mpg.account.model;

public class UserInfo {
    public String uid;
    public String sid;
    public String userName;
    public String userIcon;
    public boolean isGuest;
    public boolean isRealName;
    public boolean bindPhone;
    public int age;
}
