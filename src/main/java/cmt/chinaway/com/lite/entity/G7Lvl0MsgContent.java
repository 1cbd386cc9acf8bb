/*
 * Overrides the parent's content and title accessors with its own unannotated fields, so values
 * set here bypass G7MsgContent's JSON-bound ones.
 */
package cmt.chinaway.com.lite.entity;

public class G7Lvl0MsgContent extends G7MsgContent {
	private String mContent;

	private String mTitle;

	@Override
	public String getContent() {
		return mContent;
	}

	@Override
	public String getTitle() {
		return mTitle;
	}

	@Override
	public void setContent(String content) {
		this.mContent = content;
	}

	@Override
	public void setTitle(String title) {
		this.mTitle = title;
	}
}
