package cmt.chinaway.com.lite.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    /**
     * 浅拷贝一个List
     */
    public static <T> List<T> copyList(ArrayList<T> oldList) {
        // Always returns a new list, empty for a null or empty input. The elements themselves are
        // shared.
        ArrayList<T> newList;
        if (isEmptyCollection(oldList)) {
            newList = new ArrayList<>(0);
        } else {
            newList = new ArrayList<>(oldList);
        }

        return newList;
    }


    /**
     * Checks if is empty text
     *
     * @param text string to check
     * @return true if is empty text
     */
    public static boolean isEmptyText(final CharSequence text) {
        return null == text || 0 == text.length();
    }


    /**
     * 判断集合 {@code collection} 是否为 {@code null} 或空.
     *
     * @param collection 目标集合
     * @return 若结合为 {@code null}或空则返回 {@code true} ，否则返回 {@code false}
     */
    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Checks if is not empty text
     *
     * @param text string to check
     * @return true if is not empty text
     */
    public static boolean isNotEmptyText(final CharSequence text) {
        return !CollectionUtils.isEmptyText(text);
    }

    /**
     * 判断集合 {@code collection} 是否为 {@code null} 或空.
     *
     * @param collection 目标集合
     * @return 若结合为 {@code null}或空则返回 {@code false} ，否则返回 {@code true}
     */
    public static boolean isNotEmptyCollection(Collection<?> collection){
        return !CollectionUtils.isEmptyCollection(collection);
    }

    public static String join(List<? extends Object> objectList) {
        return joinWithSeparator(objectList, ",");
    }

    public static String joinLimited(List<? extends Object> objectList, int limit,String separator){
        if(isEmptyCollection(objectList)){
            return "";
        }

        // Over the limit, only the first limit items are joined, followed by "...". For example,
        // ["a","b","c"] with limit 2 and "/" gives "a/b...".
        if(objectList.size() > limit){
            return joinWithSeparator(objectList.subList(0,limit), separator) + "...";
        }
        else{

            return joinWithSeparator(objectList, separator);
        }
    }

    /**
     * @param objectList 待join的对象list
     * @param separator join分隔符
     * @return join后的字符串
     */
    public static String joinWithSeparator(List<? extends Object> objectList, String separator) {
        StringBuilder builder = new StringBuilder();

        if (isNotEmptyCollection(objectList)) {
            for (int i = 0; i < objectList.size(); i++) {
                Object item = objectList.get(i);
                if (item != null) {
                    String text = item.toString();
                    // Null elements and elements with empty toString are skipped. [a, null, "", b]
                    // with "," gives "a,b".
                    if (!isEmptyText(text)) {
                        builder.append(text).append(separator);
                    }
                }
            }
        }

        String result = builder.toString();
        // Drops the trailing separator left by the loop.
        if (result.endsWith(separator)) {
            result = result.substring(0, result.length() - separator.length());
        }
        return result;
    }

    public static ArrayList<String> splitToList(String text) {
        if (isEmptyText(text)) {
            return new ArrayList<>();
        }
        // 支持中英文逗号
        String[] split = text.split(",|，");
        return new ArrayList<>(Arrays.asList(split));
    }

    /**
     * Returns a mutable list.
     */
    public static <T> ArrayList<T> singletonList(T object){
        ArrayList<T> objects = new ArrayList<T>();
        objects.add(object);
        return objects;
    }
}
