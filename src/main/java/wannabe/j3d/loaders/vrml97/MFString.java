/*
 * Holds a list of strings from a VRML multi-value string field, parsed from quoted tokens, and
 * prints them with quotes and backslashes escaped. populate takes one quoted string or a bracketed
 * list of quoted strings. In the bracketed form the list object is only created when the first
 * string arrives. getString and toString read the stored values back, and toString joins them with
 * no separator.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.util.Vector;

import wannabe.j3d.ReaderTokenizer;

public class MFString extends VRMLType {
  Vector value;
  public MFString() {}

  public MFString(String newValue) {
    value = new Vector();
    value.addElement(newValue);
    }

  public MFString(String newValue1, String newValue2) {
    value = new Vector();
    value.addElement(newValue1);
    value.addElement(newValue2);
  }

  public void dump(PrintWriter o, String prefix) {
    if (value == null) {
     o.println(" []");
     return;
     }

    int size=value.size();
    String thisElement;

    // A single string prints on the same line without brackets; longer lists print one quoted
    // string per line, indented by the prefix twice.
    switch (size) {
      case 0:
          o.println(" []");
          return;
      case 1:
          thisElement = (String) value.elementAt(0);
          thisElement = escapeQuotes(thisElement);
          o.println("\""+thisElement+"\"");
          return;
      }
    int index;

    o.println(" [");
    for (index = 0; index < size; index++) {
      thisElement = (String) value.elementAt(index);
      thisElement = escapeQuotes(thisElement);
      o.println(prefix+prefix+"\""+thisElement+"\"");
      }
    o.println(prefix+"]");
  }

  /**
   * Puts a backslash before each double quote and backslash, so a"b becomes a\"b. The extra c++
   * steps over the escaped char so it is not matched again.
   */
  public String escapeQuotes(String stringToEscape)  {
    StringBuffer sb=new StringBuffer(stringToEscape);
    for(int c=0; c < sb.length(); c++) {
      if (sb.charAt(c) == '\"' || sb.charAt(c) == '\\') {
        sb.insert(c, '\\');
        c++;
      }
    }
    System.out.println(" el stringbuffer "+sb);
    return new String(sb);
  }

  public String getElement(int index) {
    return ((String)value.elementAt(index));
    }

  public String[] getString() {
    int size = value == null ? 0 : value.size();
    // An empty or never-filled list gives null rather than a zero-length array.
    if (size == 0) return null;
    String[] sa = new String[size];
    for (int i = 0; i < size; i++)
      sa[i] = getElement(i);
    return sa;
    }

  /**
   * Joins with no separator, so the list "a" "b" gives ab; an empty or unset list gives an empty
   * result.
   */
  public String toString () {
    String[] sa = getString ();
    String ret = "";
    for (int i = 0; sa != null && i < sa.length; i++)
      ret += sa[i];
    return ret;
  }


  public boolean populate(ReaderTokenizer st) {
    try {st.nextToken();}
    catch (Exception e) {
      System.out.println("error on line "+st.lineno());
      return false;
    }
    // A single quoted string replaces any earlier list with a list of one.
    if (st.ttype == '"') {              // sequence of one
      value = new Vector();
      value.addElement(st.sval);
      return true;
    }

    if (st.ttype != '[') {
      System.out.print("MFS 1: error on line "+st.lineno());
      System.out.println(" "+st.ttype);
      return false;
      }

    try {st.nextToken();}
      catch (Exception e) {
        System.out.println("MFS 2: error on line "+st.lineno()+ " "+st.ttype);
        return false;
    }

    while (st.ttype != ']') {    // terminate at ']'
      if (st.ttype != '"') {
          System.out.println("MFS 3: error on line "+st.lineno()+ " "+st.ttype);
          return false;
      }

      // The list is created only on the first string, so "[ ]" on a fresh object leaves value null
      // and dump prints []; strings from an earlier populate are kept and added to.
      if (value == null)
        value = new Vector();
      value.addElement(st.sval);
      try {st.nextToken();}
      catch (Exception e) {
          System.out.println("MFS 4: error on line "+st.lineno()+ " "+st.ttype);
          return false;
      }
    }
    return true;
  }
}
