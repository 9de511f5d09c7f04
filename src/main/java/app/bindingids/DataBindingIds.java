/*
 * Integer ids for the bindable variables and properties, with _all as zero.
 */
package app.bindingids;

public class DataBindingIds {
  public static final int _all = 0;

  public static final int features = 1;

  public static final int item = 2;

  public static final int professionalSkills = 3;
}
