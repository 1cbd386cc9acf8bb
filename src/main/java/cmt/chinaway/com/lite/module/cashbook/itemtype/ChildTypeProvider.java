/*
 * Lets an expandable-list adapter report a numeric layout type for any child position.
 */
package cmt.chinaway.com.lite.module.cashbook.itemtype;

public interface ChildTypeProvider {
    int getChildType(int groupPosition, int childPosition);
}
