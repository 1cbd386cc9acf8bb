/*
 * Callbacks for updating a host's title bar: the title with a right menu and image, plus left and
 * right buttons, each tied to a JavaScript callback name.
 */
package cmt.chinaway.com.lite.jsapp.activity;

public interface TitleChangeListner {
    void onTitleChange(String title,String rightMenuTitle,Boolean hideWhenNoMessage, String imgUrl);
    void setLeftBarItem(Boolean leftBtnHidden, String leftBtnIcon, String jsCallBack);
    void setRightBarItem(String rightBtnText, Boolean rightBtnHidden, String rightBtnTextColor, String jsCallBack);
}
