/*
 * Holds one typed, named field declaration read from a VRML token stream, and prints it. populate
 * reads a type word and creates the matching VRMLType by class name through its no-arg
 * constructor. It then reads the field name and lets that type parse its own value from the same
 * tokenizer, so the tokens must come in that order. Parse errors print a message and return false
 * or null rather than throwing.
 */
package wannabe.j3d.loaders.vrml97;

import java.io.PrintWriter;

import wannabe.j3d.ReaderTokenizer;

public class Declaration implements Cloneable {
  String fieldName;
  VRMLType fieldType;
  /**
   * Set by the instance initializer to the runtime class name, which dump prints first.
   */
  String myName = null;
  String IS = null;
  boolean debug = false;

  {myName = this.getClass().getName();};

  public void Debug(String s) {
    if (debug)
      System.out.println(s);
  }

  /**
   * Moves the tokenizer on by one token; an exception while reading is printed and turned into
   * false, so callers only test the result.
   */
  public boolean advance(ReaderTokenizer st) {
    try {st.nextToken();}
    catch (Exception e) {
      System.out.println(e); return false;
      }
    return true;
    }

  /**
   * Copies the declaration and gives the copy its own clone of fieldType, so populating one does
   * not change the other's value; a null fieldType throws inside the try and yields null.
   */
  public Object clone() {
    try {
      Declaration copy = (Declaration)super.clone();
      copy.fieldType = (VRMLType)fieldType.clone();
      return copy;
    } catch (Exception e) {
      System.out.println(e); return null;
      }
    }

  public void dump(PrintWriter o, String prefix) {
    Class typeClass;
    typeClass = fieldType == null ? null : fieldType.getClass();
    String typeName = typeClass == null ? null : typeClass.getName();
    o.print(prefix + myName+ " " + typeName + " " + fieldName+ " ");
    if (fieldType == null)
      o.println("NULL");
    else {
      fieldType.dump(o," ");
      }
    }

  /**
   * Same output as dump without the class and type names, so it starts with the field name.
   */
  public void dumpPartial(PrintWriter o, String prefix) {
    o.print (prefix + fieldName + " ");
    if (fieldType == null)
      o.println("NULL");
    else {
      fieldType.dump(o," ");
      }
    }

  public String getName() {
    return fieldName;
    }

  public VRMLType getType() {
    return fieldType;
    }

  /**
   * Returns a copy of the next token when it is a word, else null after printing the line number.
   */
  public String getWord(ReaderTokenizer st) {
    if (!advance(st)) return null;
    if (st.ttype != ReaderTokenizer.TT_WORD) {
      System.out.println("syntax error on line "+st.lineno());
      return null;
      }
    else
      return new String(st.sval);
    }

  public boolean populate(ReaderTokenizer st) {
    if (!advance(st)) return false;
    if (st.ttype != ReaderTokenizer.TT_WORD) {
       System.out.println("error on line "+st.lineno());
       return false;
    }
    try {
      // For example, the tokens MFFloat key [ 0 1 ] create an MFFloat here, set fieldName to key,
      // and MFFloat.populate then reads [ 0 1 ].
      fieldType = (VRMLType) (Class.forName(VRMLNodeManager.myPackage+st.sval).newInstance());
      if (fieldType == null) {
         System.out.println("Invalid type: \"" + st.sval + "\"on line "+st.lineno());
         return false;
      }
    } catch (Exception e) {System.out.println(e); return false;}
    if ((fieldName = getWord(st))==null) return false;
    return fieldType.populate(st);
    }
  }
