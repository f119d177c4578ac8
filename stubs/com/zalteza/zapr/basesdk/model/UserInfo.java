// Stand-in for the renamed Zapr base SDK (com.zalteza.zapr.basesdk.model.UserInfo).
package com.zalteza.zapr.basesdk.model;

public class UserInfo {
    private String gender;
    private int yob;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getYob() {
        return yob;
    }

    public void setYob(int yob) {
        this.yob = yob;
    }
}
