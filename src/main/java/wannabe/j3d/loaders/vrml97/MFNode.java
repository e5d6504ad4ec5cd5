/*
 * Holds a list of VRML nodes parsed from a token stream and prints it. populate hands each node's
 * opening word to the inherited nodeManager, which builds the VRMLNode from the tokenizer. A bare
 * node becomes a list of one, and a bracketed list may hold many. dump writes a lone node that has
 * a USE name as a USE reference, and otherwise asks each node to print itself.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;
import java.util.Vector;

import wannabe.j3d.ReaderTokenizer;

public class MFNode extends VRMLType {
  Vector value;

  public void Debug(String s) {
    if (debug)
      System.out.println("MFNode: "+s);
    }

  public void dump(PrintWriter o, String prefix) {
    if (value == null) {
      o.println(" []");
      return;
      }
    int size=value.size();
    // A single node with a USE name prints only that reference; a single node without one falls
    // through to the bracketed form, like longer lists.
    switch (size) {
      case 0:
          o.println(" []");
          return;
      case 1:
          VRMLNode p = (VRMLNode) value.elementAt(0);
          String useName = p.getUSE();
          if (useName != null) {
            o.println("USE "+useName);
            return;
            }
      }
    o.println(" [");
    VRMLNode s;

    for (int i = 0; i < value.size(); i++) {
      s = (VRMLNode) value.elementAt(i);
      s.dump(o, prefix+"  ");
      }
    o.println(prefix+"]");
    }

  public VRMLNode getElement(int index) {
    return (VRMLNode)value.elementAt(index);
    }

  public int getSize() {
    return value.size();
    }


  public boolean populate(ReaderTokenizer st) {
    // Each populate starts a new list, dropping nodes from any earlier call.
    value = new Vector();
    try {st.nextToken();}
    catch (Exception e) {
      System.out.println("error on line "+st.lineno());
      return false;
    }
    // Any token other than '[' is taken to start one node, with its word passed as the node type.
    if (st.ttype != '[') {
      VRMLNode newValue = nodeManager.createNode(st,st.sval);
      if (newValue == null)
        return false;
      value.addElement(newValue);
      return true;
      }
    try {st.nextToken();}
    catch (Exception e) {
        System.out.println("error on line "+st.lineno());
        return false;
    }
    // Inside brackets each entry must begin with a word token. A node that createNode skips (null)
    // is left out.
    while (st.ttype != ']') {    // terminate at ']'
      if (st.ttype != ReaderTokenizer.TT_WORD) {
          System.out.print("MF 2: error on line "+st.lineno());
          System.out.println(" "+st.ttype);
          return false;
      }
      VRMLNode newValue = nodeManager.createNode(st,st.sval);
      if (newValue != null)
        value.addElement(newValue);
      try {st.nextToken();}
      catch (Exception e) {
        System.out.println("error on line "+st.lineno());
        return false;
      }
      if (st.ttype == ']')    // terminate at ']'
        break;
    }
    return true;
  }
}
