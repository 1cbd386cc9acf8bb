package cmt.chinaway.com.jiedanbao;

/**
 * Ids of the data-binding layout variables (what the data-binding compiler would generate; it does
 * not run here). The values are the ones the bindings' setVariable methods test for.
 */
public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int presenter = 2;

  public static final int data = 3;

  public static final int dialog = 4;

  public static final int editable = 5;

  public static final int itemBinder = 6;

  public static final int itemPosition = 7;

  public static final int viewModel = 8;
}
