/*
 * Holds one message category row (its name, a numeric type and an unread count), with an enum of
 * the known categories and their indexes.
 */
package cmt.chinaway.com.lite.module.main.entity;

public class MsgTypeEntity {

    public enum MsgType{
        SYSTEM("系统消息",1),
        WALLET("钱包消息",2);
        private String name;
        private int  index;
        MsgType(String  name,int index){
            this.name=name;
            this.index=index;
        }
        /**
         * Scans the constants in declaration order and returns the name of the first one whose
         * index matches. For example, 2 yields the WALLET name, while 3 matches nothing and yields
         * an empty string, never null.
         */
        public static String getName( int index){
            for (MsgType c : MsgType.values()) {
                if (c.getIndex() == index) {
                    return c.name;
                }
            }
            return "";
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
    private String mMsgName;
    /**
     * A plain int: the setter stores any value as given, without checking it against MsgType.
     */
    private int mMsgType;
    private int  mUnreadCnt;

    public String getMsgName() {
        return mMsgName;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public int getUnreadCnt() {
        return mUnreadCnt;
    }

    public void setMsgName(String msgName) {
        this.mMsgName = msgName;
    }

    public void setMsgType(int msgType) {
        this.mMsgType = msgType;
    }

    public void setUnreadCnt(int unreadCnt) {
        this.mUnreadCnt = unreadCnt;
    }
}
