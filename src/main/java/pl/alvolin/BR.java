/*
 * Integer ids for binding fields. Each value is the index of the same name in DataBinderMapper's
 * name table, so both must change together.
 */
package pl.alvolin;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int controller = 2;

  public static final int data = 3;

  public static final int info = 4;

  public static final int listener = 5;

  public static final int name = 6;

  public static final int presenter = 7;

  public static final int progress = 8;

  public static final int selected = 9;
}
