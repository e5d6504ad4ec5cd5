/*
 * Stores a VRML multi-value integer field in a growable int array and prints it or turns it into
 * text. populate reads either one bare number or a bracketed list of numbers. Each one is appended
 * through addElement after whatever the array already holds. Callers read values with getElement
 * and getSize, or take the backing array from getValue.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;

import wannabe.j3d.ReaderTokenizer;

public class MFInt32 extends VRMLType {

/* Values are kept in a plain int[] array ("array") that grows in
   steps of 1000, with "arrayCount" holding the number of used slots.
*/

  int arrayCount = 0;
  int arraySize = 1000;
  int[] array = new int[arraySize];

  /**
   * When every slot is used, the array is replaced by one 1000 slots larger with the old values
   * copied in; adding the 1001st value moves 1000 ints into a 2000-slot array.
   */
  private void addElement(int value) {
    if (arrayCount == arraySize) {
      int[] newArray = new int[arraySize+1000];
      System.arraycopy (array, 0, newArray, 0, arraySize);
      array = newArray;
      arraySize += 1000;
      }
    array[arrayCount++] = value;
    }

  public void dump(PrintWriter o, String prefix) {
    if (arrayCount == 0) {
      o.println(" []");
      return;
    }
    o.println(" [");
    int count = 0;
    int index;
    o.print(prefix + "    ");
    for (index = 0; index < arrayCount; index++) {
      int thisElement = array[index];
      o.print(String.valueOf(thisElement)+" ");
      // Eleven values per line, since count is checked before it increments; each new line repeats
      // the prefix plus four spaces.
      if (count++ == 10) {
        count = 0;
        o.println();
        o.print(prefix + "    ");
        }
      }
    o.println();
    o.println(prefix+"]");
    }

  public String toString() {
    if (arrayCount == 0) {
      return " []";
      }

    int count = 0;
    int index;
    String str = " [";
    str += "    ";
    for (index = 0; index < arrayCount; index++)  {
      int thisElement = array[index];
      str += String.valueOf(thisElement)+" ";
      if (count++ == 10) {
        count = 0;
        str += "\n";
        }
      }
    str += "\n";
    str +=  "]";
    return str;
    }


  public int getElement(int index) {
    return array[index];
    }

  public int getSize() {
    return arrayCount;
    }

  /**
   * Returns the backing array itself, whose length is arraySize, not the value count; only the
   * first getSize() entries hold parsed values, and the slots after them were never written and
   * stay zero.
   */
  public int[] getValue() {
    return array;
    }

  public boolean populate(ReaderTokenizer st) {
    try {st.nextToken();}
    catch (Exception e) {
      System.out.println("error on line "+st.lineno());
      return false;
    }
    if (st.ttype == ReaderTokenizer.TT_NUMBER) {       // sequence of one, or empty
      // A lone -1 stores nothing; any other bare number is cast to int and stored as the only
      // value.
      if (st.nval == -1)
        return true;          // empty sequence

      addElement((int)st.nval);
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
    while (st.ttype != ']') {    // terminate at ']'
      if (st.ttype != ReaderTokenizer.TT_NUMBER) {
          System.out.print("error on line "+st.lineno());
          System.out.println(" "+st.ttype);
          return false;
      }
      // nval is a double, so the cast drops any fraction: 2.7 becomes 2.
      addElement((int)st.nval);
      try {st.nextToken();}
      catch (Exception e) {
        System.out.println("error on line "+st.lineno());
      }
    }
    return true;
  }
}
