package wannabe.newgui;

/**
 * The GRF text of the loaded shapes. The GRF window of the larger program is not part of this
 * project: the text goes to standard output.
 */
public class GRFCreator {

  /** the indent of a GRF line */
  public static String space = "  ";

  public static void putBox(String info) {
    System.out.println(info);
  }
}
