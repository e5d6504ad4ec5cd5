/*
 * Checks ReaderTokenizer by rendering each token sequence as one string and comparing it with the
 * expected text: signed and exponent numbers, numbers that run on into word characters, comments
 * and line ends, quoted strings and the default treatment of VRML-like input.
 */
package wannabe.j3d;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

public class ReaderTokenizerTest {

  /** the tokens as text: W<word> N<number> S<string> or the char itself */
  static String tokens(ReaderTokenizer st) {
    StringBuffer sb = new StringBuffer();
    // A line end shows up as a raw '\n' only when it is returned as a token, which is what the
    // end-of-line test relies on.
    while (st.nextToken() != ReaderTokenizer.TT_EOF) {
      if (st.ttype == ReaderTokenizer.TT_WORD)
        sb.append("W<" + st.sval + ">");
      else if (st.ttype == ReaderTokenizer.TT_NUMBER)
        sb.append("N<" + st.nval + ">");
      else if (st.ttype == '"')
        sb.append("S<" + st.sval + ">");
      else
        sb.append((char) st.ttype);
    }
    return sb.toString();
  }

  static String tokens(String text) {
    return tokens(new ReaderTokenizer(new StringReader(text)));
  }

  @Test
  public void numbersTakeSignFractionAndExponent() {
    // The comma is a separator and prints nothing, so 3E+2,4 gives 300.0 and 4.0 as two numbers.
    assertEquals("N<-0.0015>N<200.0>N<0.5>N<-0.5>N<5.0>N<300.0>N<4.0>", tokens("-1.5e-3 +2E2 .5 -.5 5. 3E+2,4"));
    // an e that no digit follows is not an exponent: the number runs on into a word
    assertEquals("W<1e>W<2e-x>", tokens("1e 2e-x"));
    // a sign or point alone is no number
    assertEquals("W<->W<+>.N<0.5>", tokens("- + ..5"));
  }

  @Test
  public void aNumberRunningOnIntoWordCharsIsAWord() {
    // as OBJ reads: '/' ordinary, '.' a word char
    ReaderTokenizer st = new ReaderTokenizer(new StringReader("01___Default 2nd 3d.mtl 8x8.png 1.5E3b 1/2/3 -2.5 1e-3 .5 1-2"));
    // With '/' ordinary, 1/2/3 splits into numbers and slashes; with '.' a word char, 3d.mtl stays
    // a single word.
    st.ordinaryChar('/');
    st.wordChars('.', '.');
    assertEquals("W<01___Default>W<2nd>W<3d.mtl>W<8x8.png>W<1.5E3b>N<1.0>/N<2.0>/N<3.0>N<-2.5>N<0.001>N<0.5>N<1.0>N<-2.0>",
        tokens(st));
    // A fresh tokenizer keeps its defaults, so '.' is not a word char and 3d.x splits into a word,
    // a '.' and a word.
    assertEquals("N<1.0>N<2.0>W<2nd>W<3d>.W<x>", tokens("1,2 2nd 3d.x"));
  }

  @Test
  public void endOfLineIsATokenOnlyWhenSignificant() {
    String text = "a 1\r\nb # comment\n\nc";
    assertEquals("W<a>N<1.0>W<b>W<c>", tokens(text));
    ReaderTokenizer st = new ReaderTokenizer(new StringReader(text));
    st.eolIsSignificant(true);
    // \r\n counts as one line end, the comment ends at its newline, and the blank line adds a
    // third, so the text spans 4 lines.
    assertEquals("W<a>N<1.0>\nW<b>\n\nW<c>", tokens(st));
    assertEquals(4, st.lineno());
  }

  @Test
  public void vrmlDefaults() {
    assertEquals("W<DEF>W<my-Box_1>W<Transform>{W<children>[W<Shape>{}]}W<ROUTE>W<a>.W<b>",
        tokens("#VRML V2.0 utf8\nDEF my-Box_1 Transform { children [ Shape { } ] } # end\nROUTE a.b"));
    // A backslash escapes a quote or a backslash inside a string, and a quote right after a word
    // starts a new string.
    assertEquals("S<say \"hi\" \\ now>W<x>S<y>", tokens("\"say \\\"hi\\\" \\\\ now\" x\"y\""));
    assertEquals("W<0x1F>W<0XfF>N<17.0>W<\u00e91>", tokens("0x1F 0XfF 017 \u00e91"));
  }
}
