/*
 * Holds a list of SFColor values parsed from a VRML token stream and prints it back in bracketed
 * form. populate accepts a bare color, read as a list of one, or a bracketed list of any length
 * including empty. Each element parses its own numbers through SFColor.populate. The value
 * constructors build a one-element list, while the no-arg form leaves the list null until populate
 * runs, and getSize needs it filled.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.util.Vector;

import wannabe.j3d.ReaderTokenizer;

public class MFColor extends VRMLType {
  Vector value;
  public MFColor() {}

  public MFColor(float r, float g, float b) {
    SFColor tempColor = new SFColor(r,g,b);
    initMFColor(tempColor);
  }

  public MFColor(SFColor newValue) {
    initMFColor(newValue);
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

    int i;
    o.println(" [");
    SFColor s;

    for (i = 0; i < value.size(); i++) {
      s = (SFColor) value.elementAt(i);
      s.dump(o, prefix+"     ");
      }
    o.println(prefix+"]");
    }

  public SFColor getElement(int index) {
    return ((SFColor)value.elementAt(index));
    }

  public int getSize() {
    return value.size();
    }

  private void initMFColor(SFColor newValue) {
    value = new Vector();
    value.addElement(newValue);
    }

  public boolean populate(ReaderTokenizer st) {
    value = new Vector();

    try {st.nextToken();}
    catch (Exception e) {
      System.out.println("error on line "+st.lineno()+" "+e);
      return false;
    }
    // A number where a list is expected is pushed back, so SFColor.populate reads it as the first
    // component of a single color.
    if (st.ttype == ReaderTokenizer.TT_NUMBER) {              // sequence of one
      st.pushBack();
      SFColor newValue = new SFColor();
      newValue.populate(st);
      value.addElement(newValue);
      return true;
      }

    if (st.ttype != '[') {
      System.out.print("error on line "+st.lineno());
      System.out.println(" - Expected ']'");
      return false;
      }
    // Peek: a ']' right after '[' ends an empty list, and any other token goes back for SFColor to
    // read, so the loop starts.
    try {
      st.nextToken();
      if (st.ttype != ']')  // sequence could be empty
        st.pushBack();
    } catch (Exception e) {
      System.out.println("error on line "+st.lineno()+" "+e);
    }
    while (st.ttype != ']') {    // terminate at ']'
      SFColor newValue = new SFColor();
      if (!newValue.populate(st))
        return false;
      value.addElement(newValue);
      // Same peek after each color: ']' ends the loop, otherwise the token is returned for the
      // next color to read.
      try {
        st.nextToken();
        if (st.ttype != ']')  // sequence could be empty
          st.pushBack();
      } catch (Exception e) {
        System.out.println("error on line " +st.lineno() + " "+ e);
      }
    }
    return true;
  }
}
