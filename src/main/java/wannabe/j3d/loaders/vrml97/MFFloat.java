/*
 * Holds a list of Float values from a VRML multi-value float field and prints it or turns it into
 * text. populate takes either one bare number, stored as a list of one, or a bracketed list of
 * numbers. dump and toString share one layout. Zero or one value goes on a single line, and longer
 * lists are wrapped at eleven values per line.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.util.Vector;

import wannabe.j3d.ReaderTokenizer;

public class MFFloat extends VRMLType {
  Vector value;
  public MFFloat() {}

  public MFFloat(float[] newValue) {
    value = new Vector();
    for (int i = 0; i < newValue.length; i++)
      value.addElement(new Float(newValue[i]));
    }

  public void dump(PrintWriter o, String prefix) {
    if (value == null) {
      o.println(" []");
      return;
      }
    int size=value.size();
    switch (size) {
      case 0:
          o.println(" []");
          return;
      case 1:
          o.println(" [ "+value.elementAt(0)+" ]");
          return;
      }
    int count = 0;
    int index;
    Float thisElement;

    o.println(" [");
    o.print(prefix);
    for (index = 0; index < size; index++) {
      thisElement = (Float) value.elementAt(index);
      o.print(String.valueOf(thisElement)+" ");
      // count is tested before it increments, so the break comes after values 11, 22 and so on:
      // with 25 values the lines hold 11, 11 and 3.
      if (count++ == 10) {
        count = 0;
        o.println();
        o.print(prefix);
        }
      }
    o.println();
    o.println(prefix+"]");
    }

  public String toString() {
    String str = " [";
    if (value == null) {
      str = " []";
      return str;
      }
    int size=value.size();
    switch (size) {
      case 0:
          str = " []";
          return str;
      case 1:
          str = " [ "+value.elementAt(0)+" ]";
          return str;
      }
    int count = 0;
    int index;
    Float thisElement;

    for (index = 0; index < size; index++) {
      thisElement = (Float) value.elementAt(index);
      str += String.valueOf(thisElement)+" ";
      // Wraps the same way as dump, but puts no prefix on the new line.
      if (count++ == 10) {
        count = 0;
        str += "\n";
        }
      }
    str += "\n";
    str += "]";
    return str;
    }


  public boolean populate(ReaderTokenizer st) {
    value = new Vector();
    try {st.nextToken();}
    catch (Exception e) {
      System.out.println("error on line "+st.lineno());
      return false;
    }
    // A single bare number stands for a one-element list, with no brackets.
    if (st.ttype == ReaderTokenizer.TT_NUMBER) {              // sequence of one
      value.addElement(new Float(st.nval));

      if (debug)
        System.out.println("1 returning from MFFloat");

      return true;
      }
    if (st.ttype != '[') {
      System.out.print("error on line "+st.lineno());
      System.out.println(" "+st.ttype);
      return false;
      }
    try {st.nextToken();}
    catch (Exception e) {
      System.out.println("error on line "+st.lineno());
    }
    // Inside brackets every token up to ']' must be a number token. Any other token stops parsing
    // and returns false.
    while (st.ttype != ']') {    // terminate at ']'
      if (st.ttype != ReaderTokenizer.TT_NUMBER) {
          System.out.print("error on line "+st.lineno());
          System.out.println(" "+st.ttype);
          return false;
      }
      value.addElement(new Float(st.nval));
      try {st.nextToken();}
      catch (Exception e) {
        System.out.println("error on line "+st.lineno());
      }
    }

    if (debug)
      System.out.println("2 returning from MFFloat");

    return true;
  }
}
