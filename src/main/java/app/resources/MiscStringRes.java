/*
 * Holds one id, read at run time because it is not final.
 */
package app.resources;

public abstract class MiscStringRes {
   public static int str_selected = 2131886081;
}
