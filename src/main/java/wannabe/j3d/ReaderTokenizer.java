package wannabe.j3d;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

/**
 * Splits a text into words, numbers, quoted strings and single chars, like
 * java.io.StreamTokenizer, with its own codes: word -101, number -102, end of input -103, and
 * '\n' for an end of line when it is significant. Its defaults are VRML97's lexical rules.
 */
public class ReaderTokenizer {

  public static final int TT_WORD = -101;
  public static final int TT_NUMBER = -102;
  public static final int TT_EOF = -103;
  public static final int TT_EOL = '\n';

  /** char types */
  public static final int ORDINARY = 0;
  public static final int WHITESPACE = 1;
  public static final int WORD = 2;
  public static final int QUOTE = 3;
  public static final int COMMENT = 4;

  public int ttype = -4;
  public String sval;
  public double nval;

  private PushbackReader in;
  private int[] types = new int[256];
  private boolean eolSignificant = false;
  private boolean pushedBack = false;
  private int line = 1;

  public ReaderTokenizer(Reader r) {
    in = new PushbackReader(r, 4);
    wordChars('a', 'z');
    wordChars('A', 'Z');
    wordChars('0', '9');
    wordChars('_', '_');
    wordChars('-', '-');
    wordChars('+', '+');
    wordChars(128, 255);
    whitespaceChars(0, ' ');
    whitespaceChars(',', ',');
    commentChar('#');
    quoteChar('"');
  }

  public void wordChars(int low, int hi) {
    setTypes(low, hi, WORD);
  }

  public void whitespaceChars(int low, int hi) {
    setTypes(low, hi, WHITESPACE);
  }

  public void ordinaryChar(int c) {
    setTypes(c, c, ORDINARY);
  }

  public void commentChar(int c) {
    setTypes(c, c, COMMENT);
  }

  public void quoteChar(int c) {
    setTypes(c, c, QUOTE);
  }

  public void eolIsSignificant(boolean flag) {
    eolSignificant = flag;
  }

  /** @return the type of the char, to give back later to setType */
  public int charType(char c) {
    return c < 256 ? types[c] : WORD;
  }

  public void setType(char c, int type) {
    setTypes(c, c, type);
  }

  private void setTypes(int low, int hi, int type) {
    for (int i = Math.max(low, 0); i <= hi && i < 256; i++)
      types[i] = type;
  }

  public void pushBack() {
    pushedBack = true;
  }

  public int lineno() {
    return line;
  }

  private int read() {
    try {
      return in.read();
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  private void unread(int c) {
    if (c < 0)
      return;
    try {
      in.unread(c);
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    }
  }

  private int peek() {
    int c = read();
    unread(c);
    return c;
  }

  private int typeOf(int c) {
    return c < 256 ? types[c] : WORD;
  }

  private static boolean isDigit(int c) {
    return c >= '0' && c <= '9';
  }

  /** @return the type of the next token, also left in ttype */
  public int nextToken() {
    if (pushedBack) {
      pushedBack = false;
      return ttype;
    }
    sval = null;
    int c = read();
    while (true) {
      if (c < 0)
        return ttype = TT_EOF;
      if (c == '\r' || c == '\n') {
        if (c == '\r' && peek() == '\n')
          read();
        line++;
        if (eolSignificant)
          return ttype = TT_EOL;
        c = read();
      } else if (typeOf(c) == WHITESPACE) {
        c = read();
      } else if (typeOf(c) == COMMENT) {
        while (c >= 0 && c != '\n' && c != '\r')
          c = read();
      } else
        break;
    }

    if (startsNumber(c))
      return readNumber(c);

    if (typeOf(c) == WORD)
      return readWord(new StringBuffer(), c);

    if (typeOf(c) == QUOTE) {
      int quote = c;
      StringBuffer sb = new StringBuffer();
      c = read();
      while (c >= 0 && c != quote) {
        if (c == '\\') {
          c = read();
          if (c < 0)
            break;
        }
        if (c == '\n')
          line++;
        sb.append((char) c);
        c = read();
      }
      sval = sb.toString();
      return ttype = quote;
    }

    return ttype = c;
  }

  /** the word chars from c on, after the text already in sb */
  private int readWord(StringBuffer sb, int c) {
    while (c >= 0 && (typeOf(c) == WORD)) {
      sb.append((char) c);
      c = read();
    }
    unread(c);
    sval = sb.toString();
    return ttype = TT_WORD;
  }

  /** a digit, or a sign or a point before a digit */
  private boolean startsNumber(int c) {
    if (isDigit(c))
      return true;
    if (c != '-' && c != '+' && c != '.')
      return false;
    int next = read();
    boolean number = isDigit(next);
    if (!number && next == '.' && c != '.') {
      int after = peek();
      number = isDigit(after);
    }
    unread(next);
    return number;
  }

  private int readNumber(int c) {
    StringBuffer sb = new StringBuffer();
    if (c == '-' || c == '+') {
      sb.append((char) c);
      c = read();
    }
    while (isDigit(c)) {
      sb.append((char) c);
      c = read();
    }
    if (c == '.') {
      sb.append('.');
      c = read();
      while (isDigit(c)) {
        sb.append((char) c);
        c = read();
      }
    }
    if (c == 'e' || c == 'E') {
      int sign = read();
      int digit = sign;
      if (sign == '-' || sign == '+')
        digit = read();
      if (isDigit(digit)) {
        sb.append((char) c);
        if (digit != sign)
          sb.append((char) sign);
        c = digit;
        while (isDigit(c)) {
          sb.append((char) c);
          c = read();
        }
      } else {
        unread(digit);
        if (digit != sign)
          unread(sign);
      }
    }
    // run on into a word char other than a sign, it is a word such as 2nd, 8x8.png or 0x1F
    if (c >= 0 && typeOf(c) == WORD && c != '-' && c != '+')
      return readWord(sb, c);
    unread(c);
    nval = Double.parseDouble(sb.toString());
    return ttype = TT_NUMBER;
  }
}
