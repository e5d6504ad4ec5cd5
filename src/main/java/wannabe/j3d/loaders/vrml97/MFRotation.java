/*
 * Holds a list of SFRotation values parsed from a VRML token stream and prints them inside
 * brackets. populate takes a bare rotation as a list of one, or a bracketed list. After each
 * element it peeks for ']' and pushes any other token back, so SFRotation.populate reads its own
 * numbers.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.util.Vector;

import wannabe.j3d.ReaderTokenizer;

public class MFRotation extends VRMLType {
  Vector value;
  public MFRotation() {}

  public MFRotation(SFRotation newValue) {
    value = new Vector();
    value.addElement(newValue);
    }

  public void dump(PrintWriter o, String prefix) {
    if (value == null) {
      o.println(" []");
      return;
    }
    if (value.size() == 0) {
      o.println(" []");
      return;
    }
    o.println(" [");
    for (int i = 0; i < value.size(); i++) {
      SFRotation s = (SFRotation) value.elementAt(i);
      s.dump(o, prefix+"     ");
    }
    o.println(prefix+"]");
  }

  public boolean populate(ReaderTokenizer st) {
    value = new Vector();

    try {st.nextToken();}
    catch (Exception e) {
      System.out.println("error on line "+st.lineno()+" "+e);
      return false;
    }
    // A number where a list is expected is pushed back so it becomes the first number of one
    // rotation.
    if (st.ttype == ReaderTokenizer.TT_NUMBER) {
      st.pushBack();
      SFRotation newValue = new SFRotation();
      newValue.populate(st);
      value.addElement(newValue);
      return true;
      }

    if (st.ttype != '[') {
        System.out.print("error on line "+st.lineno());
         System.out.println(" - Expected ']'");
        return false;
    }
    // A ']' straight after '[' leaves the list empty; otherwise the token is returned for the
    // first rotation.
    try {
      st.nextToken();
      if (st.ttype != ']')
          st.pushBack();
    } catch (Exception e) {
        System.out.println("error on line "+st.lineno()+" "+e);
    }
    while (st.ttype != ']') {
      SFRotation newValue = new SFRotation();
      if (!newValue.populate(st))
        return false;
      value.addElement(newValue);
      try {
        st.nextToken();
        if (st.ttype != ']')
          st.pushBack();
      } catch (Exception e) {
        System.out.println("error on line "+st.lineno()+" "+e);
      }
    }
    return true;
  }
}
