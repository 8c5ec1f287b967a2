package oracle.i18n.lcsd;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * This class detects the language and character set of an HTML sample with
 * its markup left out.
 */
public class LCSDetectionHTMLReader extends LCSDetectionReader {

  /**
   * Reads at most size bytes from the stream as the sample and detects it.
   */
  public LCSDetectionHTMLReader(InputStream is, int size) throws IOException {
    super(is, size);
  }

  /**
   * Returns the sample without its tags, cut out byte for byte: '<' and '>'
   * are the same bytes in every character set of the profile.
   */
  @Override
  byte[] get_text(byte[] sample) {
    // ISO-8859-1 maps each byte to one char and back, so bytes outside tags come back unchanged
    // whatever the charset.
    String bytes = new String(sample, StandardCharsets.ISO_8859_1);
    // A tag becomes a space so the words on either side stay apart. A '<' that is never closed
    // drops the rest of the sample.
    return bytes.replaceAll("<[^>]*>?", " ").getBytes(StandardCharsets.ISO_8859_1);
  }
}
