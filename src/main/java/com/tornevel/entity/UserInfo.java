/*
 * Mutable login result holding the UID, user name, token and the isQGPay flag. PaymentTest shows
 * that a true isQGPay sends the payment to plugins instead of vivo.
 */
package com.tornevel.entity;

public class UserInfo {
    private String UID;
    private String userName;
    private String token;
    private boolean isQGPay;

    public String getUID() { return UID; }
    public void setUID(String UID) { this.UID = UID; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public boolean getIsQGPay() { return isQGPay; }
    public void setIsQGPay(boolean isQGPay) { this.isQGPay = isQGPay; }
}
