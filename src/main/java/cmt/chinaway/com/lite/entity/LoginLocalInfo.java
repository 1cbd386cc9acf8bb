/*
 * Saved login entry keyed by phone number, with a timestamp that orders entries newest first.
 */
package cmt.chinaway.com.lite.entity;

import java.util.Objects;

public class LoginLocalInfo implements Comparable<LoginLocalInfo> {
    // 密码
    public String pwd;

    // 手机号
    public String phone;

    // 记住密码
    public boolean isRemember;

    // 操作时间
    public long opTime;

    public LoginLocalInfo(String phone, String pwd, boolean isRemember) {
        this.pwd = pwd;
        this.phone = phone;
        this.isRemember = isRemember;
        // Stamps creation time in milliseconds, which compareTo uses for ordering.
        opTime = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || LoginLocalInfo.class != obj.getClass()) {
            return false;
        }

        LoginLocalInfo other = (LoginLocalInfo) obj;

        // Only phone decides equality, matching hashCode, so two entries for one number count as
        // duplicates; phone must be non-null here.
        return phone.equals(other.phone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(phone);
    }

    @Override
    public int compareTo(LoginLocalInfo another) {
        // Descending by opTime: with this at 200 and another at 100 the result is -1, so this
        // sorts first.
        if (another.opTime > this.opTime) {
            return 1;
        } else if (another.opTime < this.opTime) {
            return -1;
        }
        return 0;
    }

    /**
     * Leaves opTime at 0, which sorts after any stamped entry.
     */
    public LoginLocalInfo() {
    }
}
