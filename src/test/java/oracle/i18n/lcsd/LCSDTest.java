/*
 * Tests the detector end to end. run swaps System.out for a buffer, calls LCSDModels.main, or
 * LCSScan.main on a temporary file written in the given charset, and returns what was printed for
 * the tests to match. tells_charsets_apart instead drives LCSDetectionReader directly and checks
 * the top-ranked pair and the order of the ratios.
 */
package oracle.i18n.lcsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;
import org.junit.Test;

/**
 * Tests of LCSScan and LCSDModels and of the detection they rest on.
 */
public class LCSDTest {
  static final String french = "Hier, nous sommes allés au lac avec les enfants. Il faisait très beau, mais l'eau était froide.";
  static final String russian = "Вчера мы ездили с детьми на озеро. Погода была хорошая, но вода ещё была холодной, и мы вернулись домой.";

  /**
   * Runs LCSScan on the text saved in the charset, or LCSDModels without a
   * text, and returns what it printed.
   */
  static String run(String text, String charset, String... args) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true, "UTF-8"));
    try {
      if (text == null) {
        LCSDModels.main(args);
      } else {
        Path file = Files.write(Files.createTempFile("lcsd", ".txt"), text.getBytes(charset));
        // The arguments and the FILE= path are joined and then split at spaces, so no argument may
        // contain a space.
        LCSScan.main((String.join(" ", args) + " FILE=" + file).split(" "));
      }
    } finally {
      // Restored in finally so that an exception from main cannot leave later tests writing into
      // the buffer.
      System.setOut(out);
    }
    return printed.toString("UTF-8");
  }

  @Test
  public void lists_every_model() throws Exception {
    String printed = run(null, null);
    assertTrue(printed.startsWith(LCSDModels.banner));
    // 27 is the model count from Profile: 4 Western languages with 3 charsets each, Russian with
    // 4, Japanese with 3, and Greek, both Chinese and Korean with 2 each.
    assertEquals(27, Pattern.compile("(?m)^[A-Z ]+ [A-Z0-9]+$").matcher(printed).results().count());
  }

  @Test
  public void scans_a_text_file() throws Exception {
    String printed = run(french, "UTF-8", "RESULTS=3", "RATIO=YES");
    assertTrue(printed, printed.contains("Rank=1, Language=FRENCH, CharacterSet=AL32UTF8, Ratio="));
    assertTrue(printed.contains("Rank=3, "));
  }

  @Test
  public void scans_html_without_its_markup() throws Exception {
    // The attributes are full of English common words, so Russian can rank first only if the
    // markup is stripped.
    String tag = "<p class=\"the first part of this page\" title=\"and the title of it, for the reader\">";
    String printed = run(tag + tag + tag + russian + "</p>", "windows-1251", "FORMAT=HTML");
    assertTrue(printed, printed.contains("Rank=1, Language=RUSSIAN, CharacterSet=CL8MSWIN1251"));
  }

  @Test
  public void size_bounds_the_sample() throws Exception {
    String text = russian + " This is an English page that goes on and on.".repeat(200);
    // With SIZE=100 the sample ends inside the Russian text, whereas the full file is dominated by
    // the English tail.
    assertTrue(run(text, "windows-1251", "SIZE=100").contains("Language=RUSSIAN"));
    assertTrue(run(text, "windows-1251").contains("Language=ENGLISH"));
  }

  @Test
  public void tells_charsets_apart() throws Exception {
    String[][] cases = {
      {french, "ISO-8859-1", "FRENCH WE8ISO8859P1"},
      {russian, "KOI8-R", "RUSSIAN CL8KOI8R"},
      {"昨日、私たちは子供と湖へ行きましたが、水はまだ冷たかったです。", "EUC-JP", "JAPANESE JA16EUC"},
      {"昨天我們和孩子們去了湖邊。天氣很好，但是水還很冷。", "UTF-8", "TRADITIONAL CHINESE AL32UTF8"}};
    for (String[] c : cases) {
      LCSDResultSet result = new LCSDetectionReader(new ByteArrayInputStream(c[0].getBytes(c[1])), 8192).getResult();
      assertEquals(c[1], c[2], result.getORALanguage(1) + " " + result.getORACharacterSet(1));
      // Ratios follow rank order because LCSDResultSet sorts by descending score.
      assertTrue(result.getRatio(1) > 0 && result.getRatio(1) >= result.getRatio(2) && result.getRatio(2) >= result.getRatio(3));
    }
  }
}
